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
import com.solbeza.apps.NetWork.respond.XiangMuData;
import com.solbeza.apps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a category's brand list: thumb, title and investment amount.
 */
public class XiangMuAdapter extends RecyclerView.Adapter<XiangMuAdapter.ViewHolder> {
    private Context context;
    private OnItemClickListener listener;
    private List<XiangMuData.ResultBean> datas = new ArrayList<>();

    public XiangMuAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setDatas(List<XiangMuData.ResultBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_xiang_mu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        XiangMuData.ResultBean item = datas.get(position);
        holder.tv_title.setText(item.getTitle());
        holder.tv_amount.setText(item.getAmount());
        Glide.with(context).load(item.getThumb()).into(holder.iv_pic);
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
