package com.solbeza.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeza.apps.NetWork.respond.ZiXun2Data;
import com.solbeza.apps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Franchise news rows: one title per row.
 */
public class ZiXun2Adapter extends RecyclerView.Adapter<ZiXun2Adapter.ViewHolder> {

    private Context context;
    private OnItemClickListener listener;
    private List<ZiXun2Data.ResultBean> datas = new ArrayList<>();

    public ZiXun2Adapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps a copy, since callers go on changing their own list, some of it off the main thread.
     */
    public void setDatas(List<ZiXun2Data.ResultBean> datas) {
        this.datas = new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_zixun2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tv_title.setText(datas.get(position).getTitle());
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

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
