// Stand-in for the youth Banner 1.x library, written for this project: a ViewPager with one
// ImageView per image (loaded through the ImageLoader), the current page's title over the
// bottom, and optional auto-play every delay ms while attached. The XBanner stand-in builds on it.
package com.youth.banner;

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

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Child 0 is the ViewPager and child 1 the title TextView, an order the tests read by index. Page
 * i here is image i with no wrap-around copies, and auto-play wraps by modulo. The youth Banner
 * 1.x instead pads its pager with one extra page at each end for endless looping.
 */
public class Banner extends FrameLayout {
    private final ViewPager vp_banner;
    private final TextView tv_title;
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private List<?> images = new ArrayList<>();
    private List<String> titles;
    private boolean autoPlay;
    private int delayTime = 2000;
    private int count;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 0) {
                vp_banner.setCurrentItem((vp_banner.getCurrentItem() + 1) % count);
            }
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        vp_banner = new ViewPager(context);
        addView(vp_banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        vp_banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv_title = new TextView(context);
        tv_title.setTextColor(Color.WHITE);
        tv_title.setBackgroundColor(0x66000000);
        tv_title.setPadding(pad, pad / 2, pad, pad / 2);
        tv_title.setSingleLine(true);
        tv_title.setVisibility(GONE);
        addView(tv_title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    // Style and indicator gravity are accepted but not drawn: this stand-in has no indicator.
    public void setBannerStyle(int bannerStyle) {
    }

    public void setIndicatorGravity(int gravity) {
    }

    // Takes effect at once: auto-play starts (once there are pages) or stops.
    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        removeCallbacks(task);
        if (autoPlay && count > 0) {
            postDelayed(task, delayTime);
        }
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setBannerTitles(List<String> titles) {
        this.titles = titles;
    }

    // Builds one page per image (again on every call) and shows the first one.
    public void start() {
        final List<ImageView> pages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView iv_page = new ImageView(getContext());
            iv_page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickPage(v, position);
                }
            });
            loadPage(iv_page, i);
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
        showTitle(0);
        isAutoPlay(autoPlay);
    }

    // The XBanner stand-in loads and reports its pages its own way.
    protected void loadPage(ImageView page, int position) {
        if (imageLoader != null) {
            imageLoader.displayImage(getContext(), images.get(position), page);
        }
    }

    protected void clickPage(View page, int position) {
        if (listener != null) {
            listener.OnBannerClick(position);
        }
    }

    private void showTitle(int position) {
        boolean show = titles != null && position < titles.size();
        tv_title.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            tv_title.setText(titles.get(position));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAutoPlay(autoPlay);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(task);
        super.onDetachedFromWindow();
    }
}
