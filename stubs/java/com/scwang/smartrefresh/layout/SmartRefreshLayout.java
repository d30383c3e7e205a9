// Stand-in for the SmartRefreshLayout 1.x library, written for this project: a FrameLayout
// around one content view. Pulling down while the content is at its top, or up while it is at
// its bottom, moves the content with the finger; releasing past 60dp calls onRefresh or
// onLoadMore, and finishRefresh/finishLoadMore put the content back after the given delay.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int threshold;
    private final int maxDrag;
    private SimpleMultiPurposeListener listener;
    private View footer;
    private float downY;
    // 1 while pulling down (refresh), -1 while pulling up (load more), 0 when not dragging.
    private int direction;
    // True from a release past the threshold until the finish delay has passed.
    private boolean busy;

    private final Runnable reset = new Runnable() {
        @Override
        public void run() {
            busy = false;
            View content = content();
            if (content != null) {
                content.setTranslationY(0);
            }
            if (footer != null) {
                footer.setVisibility(GONE);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * density);
        maxDrag = (int) (150 * density);
    }

    public void setRefreshFooter(View footer) {
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, threshold, Gravity.BOTTOM));
    }

    public void setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        this.listener = listener;
    }

    @Override
    public void finishRefresh(int delayMs) {
        postDelayed(reset, delayMs);
    }

    @Override
    public void finishLoadMore(int delayMs) {
        postDelayed(reset, delayMs);
    }

    private View content() {
        View child = getChildAt(0);
        return child == footer ? null : child;
    }

    // Starts a drag once the finger has moved past the slop towards a side the content cannot
    // scroll to any more.
    private boolean startDrag(float y) {
        float dy = y - downY;
        View content = content();
        if (busy || Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0 && (content == null || !content.canScrollVertically(-1))) {
            direction = 1;
        } else if (dy < 0 && (content == null || !content.canScrollVertically(1))) {
            direction = -1;
            if (footer != null) {
                footer.setVisibility(VISIBLE);
            }
        }
        return direction != 0;
    }

    private int offset(float y) {
        int dy = (int) (y - downY);
        return direction > 0 ? Math.max(0, Math.min(dy, maxDrag)) : Math.min(0, Math.max(dy, -maxDrag));
    }

    private void follow(float y) {
        int offset = offset(y);
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (direction > 0 && listener != null) {
            listener.onHeaderMoving(null, true, offset / (float) threshold, offset, threshold, maxDrag);
        }
    }

    private void release(int offset) {
        if (Math.abs(offset) < threshold) {
            reset.run();
            return;
        }
        busy = true;
        View content = content();
        if (content != null) {
            content.setTranslationY(direction * threshold);
        }
        if (listener != null) {
            if (direction > 0) {
                listener.onRefresh(this);
            } else {
                listener.onLoadMore(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            direction = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && direction == 0) {
            startDrag(ev.getY());
        }
        return direction != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                direction = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (direction != 0 || startDrag(ev.getY())) {
                    follow(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (direction != 0) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP ? offset(ev.getY()) : 0);
                }
                direction = 0;
                break;
        }
        return true;
    }
}
