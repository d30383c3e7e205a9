/*
 * Shows one odds-table row per map: each row is a HashMap keyed by fixed strings, and bind copies
 * each key's value into its TextView. BasicAdapter supplies the inflation of item_info_dats, the
 * tap forwarding and the row count. The maps handed to setDatas must use exactly these seven keys,
 * or the matching cells stay empty.
 */
package com.solbeza.apps.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeza.apps.R;

import java.util.HashMap;

/**
 * Rows of the odds table: a company name, its three opening odds (chu_1..3) and three current
 * odds (ji_1..3).
 */
public class InfoDatsAdapter extends BasicAdapter<HashMap<String, String>, InfoDatsAdapter.ViewHolder> {

    public InfoDatsAdapter(Context context, OnItemClickListener listener) {
        super(context, listener, R.layout.item_info_dats);
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, HashMap<String, String> map) {
        // A missing key makes map.get return null, and TextView.setText treats null as empty text,
        // so that cell shows nothing rather than failing.
        holder.tv_name.setText(map.get("name"));
        holder.tv_chu_1.setText(map.get("chu_1"));
        holder.tv_chu_2.setText(map.get("chu_2"));
        holder.tv_chu_3.setText(map.get("chu_3"));
        holder.tv_ji_1.setText(map.get("ji_1"));
        holder.tv_ji_2.setText(map.get("ji_2"));
        holder.tv_ji_3.setText(map.get("ji_3"));
    }

    /**
     * Holds the seven cells, looked up once when the row is created and reused on each bind.
     */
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
