package com.solbeza.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the app's tests: the stand-in server answers the app's URLs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** What the app threw off the main thread, where it would crash the app. */
    static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
    }

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    /** Idles the main looper until the screen has OkHttp's answer. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until no OkHttp thread is at work, then fails on what any of them threw. */
    public static void settle() {
        await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("OkHttp") && t.getState() == Thread.State.RUNNABLE));
        assertEquals("[]", crashes.toString());
    }

    /** Drags the finger dy px over the refresh layout of the page; up at the end of the list. */
    public static void pull(View page, int dy) {
        RecyclerView rv = page.findViewById(R.id.rv_content);
        if (dy < 0) {
            rv.scrollBy(0, 100000);
        }
        View srf = page.findViewById(R.id.srf_content);
        float y = srf.getHeight() / 2f;
        srf.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 5; i++) {
            srf.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y + dy * i / 5f, 0));
        }
        srf.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /** Rebuilds the view of a page, as leaving and coming back may, and waits for its pager's pages. */
    public static void rebuild(Fragment page, int pages) {
        FragmentManager fm = page.getParentFragmentManager();
        fm.beginTransaction().detach(page).commitNow();
        fm.beginTransaction().attach(page).commitNow();
        ViewPager vp = page.getView().findViewById(R.id.vp_content);
        await(() -> vp.getChildCount() == pages);
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The requests the stand-in server got whose path and query contain every part. */
    public static int asked(String... parts) {
        int n = 0;
        for (String r : new ArrayList<>(StubServer.requests)) {
            boolean all = true;
            for (String part : parts) {
                all &= r.contains(part);
            }
            n += all ? 1 : 0;
        }
        return n;
    }
}
