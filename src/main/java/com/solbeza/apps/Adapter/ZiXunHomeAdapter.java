package com.solbeza.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solbeza.apps.NetWork.respond.ZiXunTopData;
import com.solbeza.apps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * News list rows: title beside the item's image.
 */
public class ZiXunHomeAdapter extends RecyclerView.Adapter<ZiXunHomeAdapter.ViewHolder> {

    private Context context;
    private OnItemClickListener listener;
    private int layout;
    private List<ZiXunTopData.DataBean> datas = new ArrayList<>();

    public ZiXunHomeAdapter(Context context, OnItemClickListener listener) {
        this(context, listener, R.layout.item_zixun_home);
    }

    /**
     * The same news items shown in another row layout, holding tv_title and iv_img too.
     */
    protected ZiXunHomeAdapter(Context context, OnItemClickListener listener, int layout) {
        this.context = context;
        this.listener = listener;
        this.layout = layout;
    }

    /**
     * Keeps a copy, since callers go on changing their own list, some of it off the main thread.
     */
    public void setDatas(List<ZiXunTopData.DataBean> datas) {
        this.datas = new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        ZiXunTopData.DataBean data = datas.get(position);
        holder.tv_title.setText(data.getNews_title());
        Glide.with(context).load(data.getNews_img1()).into(holder.iv_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(position, holder.itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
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
