/*
 * Turns the home page's headline items into list rows: BasicAdapter inflates item_home_down,
 * forwards taps by position and counts the rows, newViewHolder looks up the row's two views once,
 * and bind fills them for each position. The thumb is loaded through Glide only after the fixed
 * image host is put in front of it.
 */
package com.solbeza.apps.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solbeza.apps.NetWork.respond.Home2Data;
import com.solbeza.apps.R;

/**
 * Rows of the home page list: a headline's thumb and title.
 */
public class HomeDownAdapter extends BasicAdapter<Home2Data.ToutiaozixunBean.ItemBeanXX, HomeDownAdapter.ViewHolder> {

    public HomeDownAdapter(Context context, OnItemClickListener listener) {
        super(context, listener, R.layout.item_home_down);
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, Home2Data.ToutiaozixunBean.ItemBeanXX item) {
        holder.tv_title.setText(item.getTitle());
        // The thumb value is used as a path after the image host, the same way HomeFragment builds
        // its banner images; Glide.with(context) uses the context given to the constructor.
        Glide.with(context).load("https://qiniu.hqjmimg.hqjm.cn/" + item.getThumb()).into(holder.iv_pic);
    }

    /**
     * Caches the view lookups, so a recycled row skips findViewById on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView iv_pic;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_pic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
