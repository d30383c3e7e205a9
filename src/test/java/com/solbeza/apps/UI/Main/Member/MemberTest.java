/*
 * Checks the member and messages entries of MainActivity against the stub server. Helpers open a
 * bottom tab and tap an entry on its page, read TextViews, and check a TabLayout's titles before
 * handing back its ViewPager adapter. The tests use next, asked, await, pull, settle and rebuild
 * from AppTest. They follow message rows to NotificationActivity and the posts entry through empty
 * pages and an identity dialog. They also follow the franchise entry through five news categories,
 * load-more and a detail tap, and check that leaving before replies do not crash.
 */
package com.solbeza.apps.UI.Main.Member;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbeza.apps.AppTest;
import com.solbeza.apps.R;
import com.solbeza.apps.UI.Main.Home.DetailsActivity;
import com.solbeza.apps.UI.Main.Home.ShenFenActivity;
import com.solbeza.apps.UI.Main.MainActivity;
import com.solbeza.apps.UI.Main.Publication.Pputitem2Fragment;
import com.solbeza.apps.UI.Main.Publication.Put2Activity;
import com.solbeza.apps.UI.Main.Shopping.FabuActivity;
import com.solbeza.apps.UI.Main.Shopping.ShoppingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

public class MemberTest extends AppTest {

    /**
     * Robolectric's main looper runs queued tasks only when told to, so clicks that post work or
     * commit fragments need this before their views can be read.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the bottom tab, then the entry inside the page of that class. */
    static MainActivity open(int tab, Class<?> page, int entry) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // for the tab click.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(tab).performClick();
        // Lets the tab's fragment attach and get a view before the fragments are searched.
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The class must match exactly, so a subclass of page is not clicked; if no fragment
            // matches, nothing is clicked and no error is raised here.
            if (f.getClass() == page) {
                f.getView().findViewById(entry).performClick();
            }
        }
        return a;
    }

    static String text(View v, int id) {
        // Throws NullPointerException if id is not found and ClassCastException if it is not a
        // TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static FragmentPagerAdapter pages(Activity a, String... titles) {
        TabLayout tl = a.findViewById(R.id.tl_my_article_title);
        // Count first, then each title in order, so a missing, extra or reordered tab fails here.
        assertEquals(titles.length, tl.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tl.getTabAt(i).getText().toString());
        }
        // The pager's adapter must be a FragmentPagerAdapter, or the cast throws.
        return (FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.vp_content)).getAdapter();
    }

    @Test
    public void messageRowsOpenNotificationOfTheirType() {
        // rows[i] pairs with types[i]: ll_baoxiu must open the first type and ll_wuye the second.
        int[] rows = {R.id.ll_baoxiu, R.id.ll_wuye};
        String[] types = {"系统通知", "用户交流"};
        for (int i = 0; i < 2; i++) {
            // A fresh MainActivity for each row, so the second check does not depend on the first
            // one's navigation.
            MainActivity a = open(R.id.cl_shopping, ShoppingFragment.class, rows[i]);
            NotificationActivity n = next(a, NotificationActivity.class);
            assertEquals(types[i], text(n.getWindow().getDecorView(), R.id.tv_title));
            // The empty text is "暂无" followed by the type, for example "暂无用户交流" for the second
            // row.
            assertEquals("暂无" + types[i], text(n.getWindow().getDecorView(), R.id.tv_text));
        }
    }

    @Test
    public void myPostsShowsFourEmptyPagesAndAsksForIdentity() {
        FabuActivity f = next(open(R.id.cl_member, MemberFragment.class, R.id.ll_fabu), FabuActivity.class);
        assertEquals("我的发布", text(f.getWindow().getDecorView(), R.id.tv_title));
        FragmentPagerAdapter ad = pages(f, "帖子", "资讯", "评论", "方案");
        String[] empty = {"暂无帖子记录", "暂无资讯记录", "暂无评论记录", "暂无方案记录"};
        for (int i = 0; i < 4; i++) {
            // Reads each page through getItem(i).getView(), which needs that page's view to exist
            // at this point.
            assertEquals(empty[i], text(ad.getItem(i).getView(), R.id.tv_text));
        }
        View send = ad.getItem(1).getView().findViewById(R.id.tv_send);
        send.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Cancel path first: after btn_neg the dialog is gone and no activity may have been
        // started.
        d.findViewById(R.id.btn_neg).performClick();
        idle();
        assertFalse(d.isShowing());
        assertNull(shadowOf(f).getNextStartedActivity());
        // A second tap must show a new dialog; btn_pos then dismisses it and ShenFenActivity must
        // be the next activity started.
        send.performClick();
        d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btn_pos).performClick();
        idle();
        assertFalse(d.isShowing());
        next(f, ShenFenActivity.class);
    }

    @Test
    public void franchiseNewsPagesListTheirCategoryAndOpenDetails() {
        String[] cats = {"1", "2", "13", "14", "15"};
        // Request counts per category are taken before the activity opens, so each page can be
        // shown to add exactly one request.
        int[] was = new int[5];
        for (int i = 0; i < 5; i++) {
            // The trailing & keeps the pattern for category 1 from being a prefix of 13, 14 or 15.
            was[i] = asked("/newslist", "category=" + cats[i] + "&");
        }
        Put2Activity p = next(open(R.id.cl_member, MemberFragment.class, R.id.ll_jiameng), Put2Activity.class);
        FragmentPagerAdapter ad = pages(p, "今日头条", "创业须知", "加盟政策", "产品展示", "店铺欣赏");
        int[] sizes = {5, 6, 5, 6, 4};
        RecyclerView[] rv = new RecyclerView[5];
        View first = ad.getItem(0).getView();
        for (int i = 0; i < 5; i++) {
            Pputitem2Fragment page = (Pputitem2Fragment) ad.getItem(i);
            rv[i] = page.getView().findViewById(R.id.rv_content);
            // A copy of i, so the lambda captures an effectively final value.
            int k = i;
            // Waits per page until its list holds the expected count, for example 6 rows for
            // category "2".
            await(() -> rv[k].getAdapter().getItemCount() == sizes[k]);
            assertEquals(was[i] + 1, asked("/newslist", "category=" + cats[i] + "&"));
        }
        String[] heads = {"创业故事 1-", "开店经验 2-", "行业动态 13-", "加盟指南 14-", "政策解读 15-"};
        for (int i = 0; i < 5; i++) {
            // Measures and lays out by hand at 1080x3000 so rows get view holders;
            // findViewHolderForAdapterPosition gives null for positions not laid out.
            rv[i].measure(0, 0);
            rv[i].layout(0, 0, 1080, 3000);
            // Only page 0 checks all five rows, the others row 0. With i=0 and k=2 the expected
            // title is "创业故事 1-3 加盟开店那些事".
            for (int k = 0; k < (i == 0 ? 5 : 1); k++) {
                View row = rv[i].findViewHolderForAdapterPosition(k).itemView;
                assertEquals(heads[i] + (k + 1) + " 加盟开店那些事", text(row, R.id.tv_title));
            }
        }
        // Load-more asks for the next page, which holds no more of category 1.
        pull(first, -300);
        // Exactly one request must carry both category=1 and page 2, and the count of 5 rows must
        // not change after it.
        await(() -> asked("/newslist", "category=1&", "&p=2&") == 1);
        settle();
        assertEquals(5, rv[0].getAdapter().getItemCount());
        // Scrolls back to the top so that position 2 is laid out and has a holder.
        rv[0].scrollBy(0, -100000);
        // Position 2 is the third item, so the extras carry 2013 in the url and "1-3" in the
        // title.
        rv[0].findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        Intent go = shadowOf(p).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), go.getComponent().getClassName());
        assertEquals("https://mip.hqjm.cn/news/2013.html", go.getStringExtra("url"));
        assertEquals("创业故事 1-3 加盟开店那些事", go.getStringExtra("title"));
        rebuild(p.getSupportFragmentManager().getFragments().get(0), 5);
        p.findViewById(R.id.iv_back).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void leavingFranchiseNewsBeforeTheRepliesDoesNotCrash() {
        // Setup through destroy all happen while the test holds StubServer.hold. settle runs only
        // after the monitor is released, so whatever the requests lead to happens after the
        // activity is gone.
        synchronized (StubServer.hold) {
            ActivityController<Put2Activity> c = Robolectric.buildActivity(Put2Activity.class).setup();
            idle();
            c.pause().stop().destroy();
        }
        settle();
    }
}
