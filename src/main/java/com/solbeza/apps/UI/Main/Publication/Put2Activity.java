package com.solbeza.apps.UI.Main.Publication;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solbeza.apps.R;
import com.solbeza.apps.UI.Basic.BasicActivity;

/**
 * Franchise news screen: a title bar over one put2Fragment.
 */
public class Put2Activity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put2);

        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("加盟资讯");

        // Only on a fresh start: after a restore the fragment manager brings the old one back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_frame, new put2Fragment()).commit();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
