/*
 * BasicModule subclass declaring a path constant; inside this package, plain System names this
 * class, not java.lang.System.
 */
package com.solbeza.apps.NetWork.module;

import android.content.Context;

import com.solbeza.apps.NetWork.basic.BasicModule;

public class System extends BasicModule {

    public  static  final  String  MODULE_URL ="/api/System" ;

    private Context mContext;

}
