package com.solbeza.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeza.apps.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows of the odds table: a company name, its three opening odds (chu_1..3) and three current
 * odds (ji_1..3).
 */
public class InfoDatsAdapter extends RecyclerView.Adapter<InfoDatsAdapter.ViewHolder> {
    private Context context;
    private OnItemClickListener listener;
    private List<HashMap<String, String>> datas = new ArrayList<>();

    public InfoDatsAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setDatas(List<HashMap<String, String>> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_dats, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        HashMap<String, String> map = datas.get(position);
        holder.tv_name.setText(map.get("name"));
        holder.tv_chu_1.setText(map.get("chu_1"));
        holder.tv_chu_2.setText(map.get("chu_2"));
        holder.tv_chu_3.setText(map.get("chu_3"));
        holder.tv_ji_1.setText(map.get("ji_1"));
        holder.tv_ji_2.setText(map.get("ji_2"));
        holder.tv_ji_3.setText(map.get("ji_3"));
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
        TextView tv_name, tv_chu_1, tv_chu_2, tv_chu_3, tv_ji_1, tv_ji_2, tv_ji_3;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_chu_1 = itemView.findViewById(R.id.tv_chu_1);
            tv_chu_2 = itemView.findViewById(R.id.tv_chu_2);
            tv_chu_3 = itemView.findViewById(R.id.tv_chu_3);
            tv_ji_1 = itemView.findViewById(R.id.tv_ji_1);
            tv_ji_2 = itemView.findViewById(R.id.tv_ji_2);
            tv_ji_3 = itemView.findViewById(R.id.tv_ji_3);
        }
    }
}
