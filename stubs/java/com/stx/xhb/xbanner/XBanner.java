// Stand-in for the XBanner library, written for this project: the youth Banner stand-in's pager,
// with one ImageView per model loaded through the XBannerAdapter, the current page's tip over the
// bottom when tips are given, and auto-play every 5 seconds between startAutoPlay and stopAutoPlay.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.youth.banner.Banner;

import java.util.List;

public class XBanner extends Banner {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private XBannerAdapter adapter;
    private OnItemClickListener listener;
    private List<?> models;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDelayTime(5000);
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // Builds one page per model (again on every call) and shows the first one.
    public void setData(List<?> models, List<String> tips) {
        this.models = models;
        setImages(models);
        setBannerTitles(tips);
        start();
    }

    public void startAutoPlay() {
        isAutoPlay(true);
    }

    public void stopAutoPlay() {
        isAutoPlay(false);
    }

    @Override
    protected void loadPage(ImageView page, int position) {
        if (adapter != null) {
            adapter.loadBanner(this, models.get(position), page, position);
        }
    }

    @Override
    protected void clickPage(View page, int position) {
        if (listener != null) {
            listener.onItemClick(this, models.get(position), page, position);
        }
    }
}
