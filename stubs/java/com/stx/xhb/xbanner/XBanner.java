// Stand-in for the XBanner library, written for this project: a ViewPager with one ImageView
// per model (loaded through the XBannerAdapter), the current page's tip over the bottom when
// tips are given, and auto-play every 5 seconds between startAutoPlay and stopAutoPlay.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private static final int INTERVAL = 5000;
    private final ViewPager vp_banner;
    private final TextView tv_tip;
    private XBannerAdapter adapter;
    private OnItemClickListener listener;
    private List<String> tips;
    private int count;
    private boolean playing;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 0) {
                vp_banner.setCurrentItem((vp_banner.getCurrentItem() + 1) % count);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        vp_banner = new ViewPager(context);
        addView(vp_banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        vp_banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv_tip = new TextView(context);
        tv_tip.setTextColor(Color.WHITE);
        tv_tip.setBackgroundColor(0x66000000);
        tv_tip.setPadding(pad, pad / 2, pad, pad / 2);
        tv_tip.setSingleLine(true);
        tv_tip.setVisibility(GONE);
        addView(tv_tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // Builds one page per model (again on every call) and shows the first one.
    public void setData(List<?> models, List<String> tips) {
        this.tips = tips;
        final List<ImageView> pages = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            final Object model = models.get(i);
            ImageView iv_page = new ImageView(getContext());
            iv_page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(XBanner.this, model, v, position);
                    }
                }
            });
            if (adapter != null) {
                adapter.loadBanner(this, model, iv_page, i);
            }
            pages.add(iv_page);
        }
        count = pages.size();
        vp_banner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showTip(0);
    }

    public void startAutoPlay() {
        playing = true;
        removeCallbacks(task);
        postDelayed(task, INTERVAL);
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(task);
    }

    private void showTip(int position) {
        boolean show = tips != null && position < tips.size();
        tv_tip.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            tv_tip.setText(tips.get(position));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(task);
        super.onDetachedFromWindow();
    }
}
