package com.solbeza.apps.Adapter;

import android.content.Context;

import com.solbeza.apps.R;

/**
 * News grid cells: the item's image over its title.
 */
public class ZiXunAdapter extends ZiXunHomeAdapter {

    public ZiXunAdapter(Context context, OnItemClickListener listener) {
        super(context, listener, R.layout.item_zixun);
    }
}
