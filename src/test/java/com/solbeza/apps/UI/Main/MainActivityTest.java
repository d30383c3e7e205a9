/*
 * Checks MainActivity's bottom tabs and its back key under Robolectric. In the start state and
 * after a tap on each of the five tabs, only the matching page fragment is shown and only the
 * matching label carries the accent colour. The back key starts the home screen instead of closing
 * the activity.
 */
package com.solbeza.apps.UI.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solbeza.apps.AppTest;
import com.solbeza.apps.R;
import com.solbeza.apps.UI.Main.Home.HomeFragment;
import com.solbeza.apps.UI.Main.Member.MemberFragment;
import com.solbeza.apps.UI.Main.Publication.PublicationFragment;
import com.solbeza.apps.UI.Main.RegProgramme.RegProgrammeFragment;
import com.solbeza.apps.UI.Main.Shopping.ShoppingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void eachTabShowsItsPageAndMarksOnlyItself() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.cl_home, R.id.cl_reservation, R.id.cl_qrcode, R.id.cl_shopping, R.id.cl_member};
        int[] labels = {R.id.tv_home, R.id.tv_reservation, R.id.tv_reg_programme, R.id.tv_shopping, R.id.tv_member};
        Class<?>[] pages = {HomeFragment.class, PublicationFragment.class, RegProgrammeFragment.class, ShoppingFragment.class, MemberFragment.class};
        int accent = activity.getColor(R.color.colorAccent);
        // i = -1 checks the state before any tap, where Math.max makes the home page the expected
        // one; i = 0 then taps home itself.
        for (int i = -1; i < tabs.length; i++) {
            if (i >= 0) {
                activity.findViewById(tabs[i]).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            int shown = Math.max(i, 0);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                for (int j = 0; j < pages.length; j++) {
                    // The exact class must match, so fragments of other classes on the manager are
                    // ignored.
                    if (pages[j] == f.getClass()) {
                        // Each page fragment is hidden unless it is the expected one; for example,
                        // after the third tap (i = 2) only RegProgrammeFragment is visible.
                        assertEquals(j != shown, f.isHidden());
                    }
                }
            }
            for (int j = 0; j < labels.length; j++) {
                TextView label = activity.findViewById(labels[j]);
                assertEquals(j == shown, label.getCurrentTextColor() == accent);
            }
        }
    }

    @Test
    public void backKeyGoesHomeAndKeepsTheActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // true means the key was consumed. The intent started has ACTION_MAIN with CATEGORY_HOME,
        // and the activity is not finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
    }
}
