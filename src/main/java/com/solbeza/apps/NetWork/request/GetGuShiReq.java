/*
 * Plain holder pairing a page number with an integer type, both set once by the constructor.
 */
package com.solbeza.apps.NetWork.request;

public class GetGuShiReq {

    int page;
    int type;

    public GetGuShiReq(int page, int type) {
        this.page = page;
        this.type = type;
    }
}
