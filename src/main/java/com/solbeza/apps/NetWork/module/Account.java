/*
 * Android module built on BasicModule that keeps the Context it is given and exposes a fixed
 * relative path.
 */
package com.solbeza.apps.NetWork.module;

import android.content.Context;

import com.solbeza.apps.NetWork.basic.BasicModule;

public class Account extends BasicModule {
    /**
     * Static, so callers can read the path without an instance.
     */
    public  static  final  String  MODULE_URL ="/toutiao/index" ;
    private Context mContext;

    public Account(Context context) {
        this.mContext = context;
    }
}
