/*
 * BasicModule subclass that only stores the Context passed to its constructor.
 */
package com.solbeza.apps.NetWork.module;

import android.content.Context;

import com.solbeza.apps.NetWork.basic.BasicModule;

public class  News extends BasicModule {
    private Context mContext;

    public News(Context context) {
        this.mContext = context;
    }
}
