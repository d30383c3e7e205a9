/*
 * Cycles a TextView through a list of strings on its own message queue. setList stores the list,
 * and startScroll shows the first entry and posts the Runnable. The Runnable advances the text and
 * reposts itself every 3000 ms until the view detaches.
 */
package com.solbeza.apps.UI.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * One-line text that shows the texts of its list one after another, the next every 3 s, looping.
 */
public class ScrollTextView extends TextView {
    private List<String> list;
    private int index;

    private Runnable next = new Runnable() {
        @Override
        public void run() {
            // With three texts the index runs 0, 1, 2, 0.
            index = (index + 1) % list.size();
            setText(list.get(index));
            postDelayed(this, 3000);
        }
    };

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void startScroll() {
        // Removing any pending step first keeps repeated calls from running two loops at once.
        removeCallbacks(next);
        if (list == null || list.isEmpty()) {
            return;
        }
        index = 0;
        setText(list.get(0));
        postDelayed(next, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
