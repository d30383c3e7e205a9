/*
 * Runs MainActivity under Robolectric and waits until the home list has items from StubServer. It
 * then walks the whole view tree and prints the text of each visible TextView, one per line.
 */
package com.solbeza.apps;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeza.apps.UI.Main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (mvn test -Pstart): the host creates the launcher activity, and what its first
 * screen shows is printed once the stand-in server has answered.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_down_item);
        // await keeps idling the main looper, so the network answer reaches the adapter on the
        // main thread; the wait fails after 10 s.
        await(() -> list.getAdapter().getItemCount() > 0);
        StringBuilder screen = new StringBuilder();
        texts(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    private static void texts(View view, StringBuilder screen) {
        // A view with no visible area on screen is skipped together with all its children.
        if (!view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
