/*
 * Renders franchise news titles as rows of item_zixun2; BasicAdapter inflates them, counts them
 * and forwards taps by position, and bind sets only the title. The listener receives just a
 * position and a view, so it reads an item's id or link from its own list at that position.
 */
package com.solbeza.apps.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeza.apps.NetWork.respond.ZiXun2Data;
import com.solbeza.apps.R;

/**
 * Franchise news rows: one title per row.
 */
public class ZiXun2Adapter extends BasicAdapter<ZiXun2Data.ResultBean, ZiXun2Adapter.ViewHolder> {

    public ZiXun2Adapter(Context context, OnItemClickListener listener) {
        super(context, listener, R.layout.item_zixun2);
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, ZiXun2Data.ResultBean item) {
        holder.tv_title.setText(item.getTitle());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
