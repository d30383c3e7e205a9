package com.solbeza.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Common base of the list adapters: rows of T in one row layout, a tap on a row handed to the
 * listener with its position.
 */
public abstract class BasicAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    private OnItemClickListener listener;
    private int layout;
    private List<T> datas = new ArrayList<>();

    protected BasicAdapter(Context context, OnItemClickListener listener, int layout) {
        this.context = context;
        this.listener = listener;
        this.layout = layout;
    }

    /**
     * Keeps a copy, since callers go on changing their own list, some of it off the main thread.
     */
    public void setDatas(List<T> datas) {
        this.datas = new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    protected abstract VH newViewHolder(View itemView);

    protected abstract void bind(VH holder, T item);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        bind(holder, datas.get(position));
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
}
