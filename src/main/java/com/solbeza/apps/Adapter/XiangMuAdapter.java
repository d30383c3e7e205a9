/*
 * Lists a category's brands: each ResultBean becomes a row of item_xiang_mu, with BasicAdapter
 * handling inflation, tap forwarding and the count, and bind writing title and amount as text and
 * loading the thumb. Unlike the home rows, the thumb goes to Glide unchanged, so it has to be a
 * full image address already.
 */
package com.solbeza.apps.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solbeza.apps.NetWork.respond.XiangMuData;
import com.solbeza.apps.R;

/**
 * Rows of a category's brand list: thumb, title and investment amount.
 */
public class XiangMuAdapter extends BasicAdapter<XiangMuData.ResultBean, XiangMuAdapter.ViewHolder> {

    public XiangMuAdapter(Context context, OnItemClickListener listener) {
        super(context, listener, R.layout.item_xiang_mu);
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, XiangMuData.ResultBean item) {
        holder.tv_title.setText(item.getTitle());
        // amount is a String, shown exactly as it was parsed, with no number formatting.
        holder.tv_amount.setText(item.getAmount());
        // Glide.with(context) uses the context handed to the constructor.
        Glide.with(context).load(item.getThumb()).into(holder.iv_pic);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_amount;
        ImageView iv_pic;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            iv_pic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
