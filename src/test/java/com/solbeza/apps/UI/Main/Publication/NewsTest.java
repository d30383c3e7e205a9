/*
 * Checks the news tabs of MainActivity against the stub server. Each test starts from MainActivity
 * on the cl_reservation tab with the server's request record cleared. fragment walks the fragment
 * tree breadth-first to find a page by class and its "key" argument. list waits for a RecyclerView
 * to fill, and tap reads the "id" extra of the activity a click starts. The tests cover banner and
 * list contents, refresh and load-more on the type-10 grid, the detail screen, error toasts,
 * leaving before replies and rebuilding the tab.
 */
package com.solbeza.apps.UI.Main.Publication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solbeza.apps.AppTest;
import com.solbeza.apps.R;
import com.solbeza.apps.UI.Main.MainActivity;
import com.solbeza.apps.UI.Main.RegProgramme.RegProgrammeFragment;
import com.solbeza.apps.UI.Splash.HtmlWebActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

public class NewsTest extends AppTest {
    /**
     * Type id for each news page key: key "k" asks TypeId=TYPES[k-1], so key "1" asks TypeId=4 and
     * key "6" asks TypeId=9.
     */
    static final String[] TYPES = {"4", "3", "1", "2", "8", "9"};
    MainActivity main;

    @Before
    public void open() {
        // Clears what StubServer recorded before MainActivity starts, so request counts such as
        // asked(...) == 1 cover only this test.
        StubServer.requests.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles after the tab click so the tab and its child pages exist before fragment()
        // searches them.
        main.findViewById(R.id.cl_reservation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page of that class, among the tabs and the pages they hold. */
    Fragment fragment(Class<?> cls, String key) {
        // A copy, so that appending children does not touch the manager's own list.
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        // An index loop over a growing list walks tabs first, then the pages they hold; an
        // iterator would throw ConcurrentModificationException on addAll.
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            // A null key takes the first fragment of the class. Otherwise the fragment needs
            // arguments, or getString throws.
            if (f.getClass() == cls && (key == null || key.equals(f.getArguments().getString("key")))) {
                return f;
            }
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        // With no match, the test fails with the class and key in the message.
        throw new AssertionError(cls + key);
    }

    View page(Class<?> cls, String key) {
        return fragment(cls, key).getView();
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static RecyclerView list(View page, int rows) {
        RecyclerView rv = page.findViewById(R.id.rv_content);
        // Waits for the exact count and at least one child, so rows are laid out before holders
        // are asked for.
        await(() -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() > 0);
        return rv;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String tap(Activity from, View v) {
        v.performClick();
        // If the click started no activity, getNextStartedActivity gives null and this throws.
        return shadowOf(from).getNextStartedActivity().getStringExtra("id");
    }

    static String tapRow(Activity from, RecyclerView rv, int i) {
        return tap(from, rv.findViewHolderForAdapterPosition(i).itemView);
    }

    static ViewPager pager(Banner b) {
        // The indexes rely on Banner adding its ViewPager first and its title TextView second.
        return (ViewPager) b.getChildAt(0);
    }

    static String title(Banner b) {
        return ((TextView) b.getChildAt(1)).getText().toString();
    }

    @Test
    public void newsTabsAskTheirTypeFillBannerAndListAndOpenDetails() {
        for (int k = 1; k <= 6; k++) {
            String t = TYPES[k - 1];
            Banner b = page(PubItemFragment.class, "" + k).findViewById(R.id.banner);
            // Waits for exactly one first-page request (pageSize=10) of that type and for the
            // banner's adapter to be set.
            await(() -> asked("TypeId=" + t + "&", "pageSize=10") == 1 && pager(b).getAdapter() != null);
            assertEquals(3, pager(b).getAdapter().getCount());
            // Page 0's title holds " t-1 ", for example " 4-1 " for key "1"; the message shows the
            // real title.
            assertTrue(title(b), title(b).contains(" " + t + "-1 "));
        }
        View p = page(PubItemFragment.class, "1");
        Banner b = p.findViewById(R.id.banner);
        assertEquals("102", tap(main, pager(b).getChildAt(1)));
        for (int i = 0; i < 3; i++) {
            // setCurrentItem fires onPageSelected, so the title follows: page i shows " 4-(i+1) ".
            pager(b).setCurrentItem(i, false);
            assertTrue(title(b).contains(" 4-" + (i + 1) + " "));
        }
        RecyclerView rv = list(p, 7);
        for (int i = 0; i < 7; i++) {
            RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(i);
            // Rows off screen have no holder and are skipped.
            if (vh != null) {
                // Row i shows item i+4 of type 4, so row 0 is "4-4" and opens "104", and row 6
                // opens "110".
                assertTrue(text(vh.itemView, R.id.tv_title).contains(" 4-" + (i + 4) + " "));
            }
        }
        assertEquals("104", tapRow(main, rv, 0));
        synchronized (StubServer.hold) {
            pull(p, -300);
            // While the next page loads, a row still opens its own news.
            assertEquals("110", tapRow(main, rv, 6));
        }
        // The load-more reply must come from exactly one pageSize=20 request and leave 20 rows.
        await(() -> asked("TypeId=4&", "pageSize=20") == 1 && rv.getAdapter().getItemCount() == 20);
    }

    @Test
    public void gridRefreshStaysOnTypeTenAndLoadsMore() {
        main.findViewById(R.id.cl_qrcode).performClick();
        View p = page(RegProgrammeFragment.class, null);
        RecyclerView rv = list(p, 10);
        // An array cell, so the anonymous observer can increment it.
        int[] changes = {0};
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Baseline of TypeId=1 requests; the refresh below must not add any.
        int typeOne = asked("TypeId=1&");
        synchronized (StubServer.hold) {
            // A positive pull with the grid at its top is a refresh.
            pull(p, 300);
            // Until the reply the grid is empty, so no row stands for an item no longer listed.
            assertEquals(0, rv.getAdapter().getItemCount());
        }
        // First-page requests for type 10 reach two (the first load and the refresh), and the
        // adapter reports two whole-set changes.
        await(() -> asked("TypeId=10&", "pageSize=10") == 2 && changes[0] == 2);
        assertEquals(typeOne, asked("TypeId=1&"));
        list(p, 10);
        assertTrue(text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title).contains(" 10-1 "));
        // Advances the main looper 2 seconds so delayed tasks from the refresh, such as the
        // layout's finish, run before the load-more pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pull(p, -300);
        await(() -> asked("TypeId=10&", "pageSize=20") == 1);
        // Scrolls to the top so that position 0 has a holder.
        list(p, 20).scrollBy(0, -100000);
        assertEquals("163", tapRow(main, rv, 0));
    }

    HtmlWebActivity detail(int row) {
        // Row r of the key "1" list is news 100+r+4, so detail(1) opens 105, as the name and body
        // below expect.
        list(page(PubItemFragment.class, "1"), 7).findViewHolderForAdapterPosition(row).itemView.performClick();
        return next(main, HtmlWebActivity.class);
    }

    @Test
    public void detailShowsTheTappedNewsAndReacts() {
        HtmlWebActivity d = detail(1);
        View w = d.getWindow().getDecorView();
        await(() -> text(w, R.id.tv_name).length() > 0);
        assertEquals("单机 4-5 更新", text(w, R.id.tv_name));
        assertEquals("小编", text(w, R.id.tv_biaoqian));
        assertEquals("2026-01-06 10:45", text(w, R.id.tv_date));
        assertEquals("资讯详情", text(w, R.id.tv_title));
        // The body is passed through loadDataWithBaseURL and read back from the WebView's shadow.
        assertEquals("<p>正文105</p>", shadowOf((WebView) d.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data);
        for (int id : new int[]{R.id.iv_xing, R.id.iv_zan}) {
            ImageView iv = d.findViewById(id);
            iv.performClick();
            // After a tap, each icon must show a bitmap whose Robolectric description contains
            // "_colora".
            await(() -> iv.getDrawable() instanceof BitmapDrawable
                    && shadowOf(((BitmapDrawable) iv.getDrawable()).getBitmap()).getDescription().contains("_colora"));
        }
        EditText ed = d.findViewById(R.id.ed_name);
        ed.setText("好");
        ed.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Sending clears the field.
        assertEquals("", ed.getText().toString());
        d.findViewById(R.id.iv_back).performClick();
        assertTrue(d.isFinishing());
    }

    @Test
    public void failedAndErrorRepliesToastAndKeepThePage() {
        // Waits for both lists' first load so the failures below hit only later requests.
        list(page(PubItemFragment.class, "1"), 7);
        View grid = page(RegProgrammeFragment.class, null);
        RecyclerView rv = grid.findViewById(R.id.rv_content);
        await(() -> rv.getAdapter().getItemCount() == 10);
        // With the server down, the detail request fails, its toast names the host, and the
        // activity stays open.
        StubServer.stop();
        try {
            HtmlWebActivity d = detail(0);
            await(() -> toast().contains("news.example/"));
            assertFalse(d.isFinishing());
        } finally {
            // Restarts in finally, so later steps and tests have a server even if this part fails.
            StubServer.start();
        }
        // With errorStatus 500, both the detail and a grid refresh must toast "code=500" with
        // their own host; the status is reset in finally.
        StubServer.errorStatus = 500;
        try {
            HtmlWebActivity d = detail(1);
            await(() -> toast().contains("code=500") && toast().contains("news.example/"));
            assertFalse(d.isFinishing());
            main.findViewById(R.id.cl_qrcode).performClick();
            list(grid, 10);
            pull(grid, 300);
            await(() -> toast().contains("code=500") && toast().contains("news.sample.example/"));
        } finally {
            StubServer.errorStatus = 0;
        }
        settle();
    }

    @Test
    public void leavingBeforeTheRepliesDoesNotCrash() {
        // Setup, the tab click and destroy all happen while StubServer.hold is held; settle runs
        // only after it is released.
        synchronized (StubServer.hold) {
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
            c.get().findViewById(R.id.cl_reservation).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            c.pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void newsPagesComeBackWhenTheTabIsRebuilt() {
        list(page(PubItemFragment.class, "1"), 7);
        // 6 matches the six news pages listed in TYPES.
        rebuild(fragment(PublicationFragment.class, null), 6);
    }
}
