/*
 * Drives the home tab and the screens opened from it under Robolectric, against StubServer
 * answers. The home list and the banner each open DetailsActivity for their own item, and an error
 * reply on a category screen only shows a toast. A category leads through InfosZiXUnActivity and
 * its confirm dialog to the identity check, whose saved preferences are checked. Started
 * activities are read back from the shadow and, where needed, built by next().
 */
package com.solbeza.apps.UI.Main.Home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solbeza.apps.AppTest;
import com.solbeza.apps.R;
import com.solbeza.apps.UI.Main.MainActivity;
import com.solbeza.apps.UI.Main.Publication.ChangJiaInfoActivity;
import com.solbeza.apps.UI.Main.RegProgramme.InfosZiXUnActivity;
import com.solbeza.apps.utils.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

public class HomeTest extends AppTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the home tab and returns the HomeFragment's view; fails when no such fragment is
     * attached.
     */
    private static View home(MainActivity a) {
        a.findViewById(R.id.cl_home).performClick();
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return f.getView();
        }
        throw new AssertionError("no HomeFragment");
    }

    private static View row(RecyclerView rv, int i) {
        // Scrolling first makes the row bound, so findViewHolderForAdapterPosition does not return
        // null for rows that were off screen.
        rv.scrollToPosition(i);
        idle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String title(View v) {
        return ((TextView) v.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void homeBannerAndListOpenTheirOwnItemInDetails() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = home(a);
        RecyclerView rv = page.findViewById(R.id.rv_down_item);
        await(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(8, rv.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            View r = row(rv, i);
            // Rows hold news items 5 to 12: row 0 is item 5, and its title contains " 5 ".
            assertTrue(title(r).contains(" " + (i + 5) + " "));
            r.performClick();
            Intent in = shadowOf(a).getNextStartedActivity();
            assertEquals(DetailsActivity.class.getName(), in.getComponent().getClassName());
            // The url extra is the news page with the same item number, and the title extra equals
            // the row's title.
            assertEquals("https://mip.hqjm.cn/news/" + (i + 5) + ".html", in.getStringExtra("url"));
            assertEquals(title(r), in.getStringExtra("title"));
        }
        // The banner's first child is its ViewPager, with one page per slide.
        ViewPager vp = (ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(4, vp.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            vp.setCurrentItem(i, false);
            idle();
            View slide = null;
            for (int c = 0; c < vp.getChildCount(); c++) {
                // The slide whose left edge equals the pager's scroll offset is the one on screen.
                if (vp.getChildAt(c).getLeft() == vp.getScrollX()) slide = vp.getChildAt(c);
            }
            slide.performClick();
            Intent in = shadowOf(a).getNextStartedActivity();
            // Banner slides hold items 1 to 4, just before the list's items.
            assertEquals("https://mip.hqjm.cn/news/" + (i + 1) + ".html", in.getStringExtra("url"));
            assertTrue(in.getStringExtra("title").contains(" " + (i + 1) + " "));
        }
        View r = row(rv, 2);
        r.performClick();
        // Unlike the loop above, this builds the started activity, so its title bar and the
        // WebView's loaded url can be checked; row 2 is item 7.
        DetailsActivity d = next(a, DetailsActivity.class);
        assertEquals(title(r), title(d.getWindow().getDecorView()));
        WebView web = d.findViewById(R.id.web);
        assertEquals("https://mip.hqjm.cn/news/7.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void categoryErrorReplyToastsAndKeepsTheScreen() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = home(a);
        // Waits for the home page's own requests first, so the 502 status only hits the category
        // screen's request.
        settle();
        StubServer.errorStatus = 502;
        try {
            page.findViewById(R.id.ll_1).performClick();
            ChangJiaInfoActivity c = next(a, ChangJiaInfoActivity.class);
            await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("code=502"));
            assertFalse(c.isFinishing());
        } finally {
            // Reset in finally so later tests get normal answers even when an assertion fails.
            StubServer.errorStatus = 0;
        }
    }

    @Test
    public void categoryToMatchDetailToIdentityCheck() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Counts earlier matching requests so the check below sees exactly one new one; the
        // trailing "&" keeps a tradeid of 50 from matching.
        int before = asked("tradeid=5&");
        home(a).findViewById(R.id.ll_2).performClick();
        ChangJiaInfoActivity c = next(a, ChangJiaInfoActivity.class);
        assertEquals(2, c.getIntent().getIntExtra("index", 0));
        assertEquals("美容", title(c.getWindow().getDecorView()));
        RecyclerView rv = c.findViewById(R.id.rv_content);
        await(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(before + 1, asked("tradeid=5&"));
        assertEquals(6, rv.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            assertEquals("母婴加盟 5-" + (i + 1) + " 品牌", title(row(rv, i)));
        }
        row(rv, 3).performClick();
        InfosZiXUnActivity m = next(c, InfosZiXUnActivity.class);

        ViewGroup ss = m.findViewById(R.id.ss_layout);
        // Children 0 and 2 of the vote bar are its two count texts; two left taps and one right
        // tap should show "2" and "1".
        TextView left = (TextView) ss.getChildAt(0), right = (TextView) ss.getChildAt(2);
        left.performClick();
        left.performClick();
        right.performClick();
        assertEquals("2", left.getText().toString());
        assertEquals("1", right.getText().toString());

        ViewPager vp = m.findViewById(R.id.vp_contents);
        assertEquals("让球", vp.getAdapter().getPageTitle(0));
        assertEquals("总进球", vp.getAdapter().getPageTitle(1));
        List<RecyclerView> lists = new ArrayList<>();
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof InfosZiXUnActivity.InfoItemFragment) lists.add(f.getView().findViewById(R.id.rv_content));
        }
        assertEquals(2, lists.size());
        for (RecyclerView l : lists) assertEquals(12, l.getAdapter().getItemCount());

        RecyclerView odds = lists.get(0);
        // Row 0 of the first list opens the confirm dialog; its cancel button closes the dialog
        // and starts nothing.
        row(odds, 0).performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertTrue(dlg.isShowing());
        dlg.findViewById(R.id.btn_neg).performClick();
        idle();
        assertFalse(dlg.isShowing());
        assertNull(shadowOf(m).getNextStartedActivity());
        row(odds, 5).performClick();
        dlg = ShadowDialog.getLatestDialog();
        // The confirm button on row 5's dialog starts ShenFenActivity.
        dlg.findViewById(R.id.btn_pos).performClick();
        ShenFenActivity s = next(m, ShenFenActivity.class);

        SharedPreferences prefs = s.getSharedPreferences(PreferencesUtil.NAME, Activity.MODE_PRIVATE);
        ((EditText) s.findViewById(R.id.ed_name)).setText("张三");
        // With the ID field still empty, submit shows a toast, writes nothing and keeps the screen
        // open.
        s.findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals("请填写姓名和身份证号", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getAll().isEmpty());
        assertFalse(s.isFinishing());
        ((EditText) s.findViewById(R.id.ed_id_card)).setText("110101199001011234");
        s.findViewById(R.id.tv_submit).performClick();
        // Read right after the click with no idle, because apply() updates the in-memory
        // preferences at once.
        assertEquals("张三", prefs.getString("name", null));
        assertEquals("110101199001011234", prefs.getString("id_card", null));
        assertTrue(s.isFinishing());
    }
}
