package com.solbeza.apps.UI.Basic;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solbeza.apps.R;

/**
 * Base of every screen. The app draws under a transparent status bar; the view view_system_bar at
 * the top of a layout stands in for the bar.
 */
public abstract class BasicActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Safe from any thread: the toast is shown on the main thread.
     */
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BasicActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setBarHeight() {
        setSystemBarHeight();
    }

    /**
     * Gives view_system_bar the status bar's height.
     */
    public void setSystemBarHeight() {
        View bar = findViewById(R.id.view_system_bar);
        if (bar != null) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            bar.getLayoutParams().height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
            bar.requestLayout();
        }
    }

    /**
     * Lets the content reach the top edge.
     */
    public void setNoSystemBar() {
        View bar = findViewById(R.id.view_system_bar);
        if (bar != null) {
            bar.getLayoutParams().height = 0;
            bar.requestLayout();
        }
    }

    public void setSystemBarColor(Drawable drawable) {
        View bar = findViewById(R.id.view_system_bar);
        if (bar != null) {
            bar.setBackground(drawable);
        }
    }

    /**
     * true gives dark status-bar icons, false light ones.
     */
    public void setBlackTextStatusBar(boolean black) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(black ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
