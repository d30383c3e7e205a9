/*
 * Request holder with a type string and a key copied from APPKEY at construction.
 */
package com.solbeza.apps.NetWork.request;

public class GetNewsReq {

    public static   String APPKEY ="YOUR_APP_KEY";


    String type;
    String key;

    public GetNewsReq(String type) {
        this.type = type;
        // Reading APPKEY here means later changes to it leave existing requests unchanged.
        this.key = APPKEY;
    }
}
