/*
 * Binds news items from the GetNewsList answer to rows: the public constructor uses
 * item_zixun_home, while the protected one lets a subclass such as ZiXunAdapter reuse the same
 * binding with another layout. Either way newViewHolder looks up tv_title and iv_img, and bind
 * sets the title and loads news_img1 unchanged through Glide.
 */
package com.solbeza.apps.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solbeza.apps.NetWork.respond.ZiXunTopData;
import com.solbeza.apps.R;

/**
 * News list rows: title beside the item's image.
 */
public class ZiXunHomeAdapter extends BasicAdapter<ZiXunTopData.DataBean, ZiXunHomeAdapter.ViewHolder> {

    public ZiXunHomeAdapter(Context context, OnItemClickListener listener) {
        // The default layout goes through the protected constructor, so both paths share one
        // setup.
        this(context, listener, R.layout.item_zixun_home);
    }

    /**
     * The same news items shown in another row layout, holding tv_title and iv_img too.
     */
    protected ZiXunHomeAdapter(Context context, OnItemClickListener listener, int layout) {
        super(context, listener, layout);
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, ZiXunTopData.DataBean data) {
        holder.tv_title.setText(data.getNews_title());
        Glide.with(context).load(data.getNews_img1()).into(holder.iv_img);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView iv_img;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_img = itemView.findViewById(R.id.iv_img);
        }
    }
}
