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
import com.solbeza.apps.NetWork.respond.Home2Data;
import com.solbeza.apps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the home page list: a headline's thumb and title.
 */
public class HomeDownAdapter extends RecyclerView.Adapter<HomeDownAdapter.ViewHolder> {
    private Context context;
    private OnItemClickListener listener;
    private List<Home2Data.ToutiaozixunBean.ItemBeanXX> datas = new ArrayList<>();

    public HomeDownAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setDatas(List<Home2Data.ToutiaozixunBean.ItemBeanXX> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_down, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Home2Data.ToutiaozixunBean.ItemBeanXX item = datas.get(position);
        holder.tv_title.setText(item.getTitle());
        Glide.with(context).load("https://qiniu.hqjmimg.hqjm.cn/" + item.getThumb()).into(holder.iv_pic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(holder.getAdapterPosition(), holder.itemView);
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
        ImageView iv_pic;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_pic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
