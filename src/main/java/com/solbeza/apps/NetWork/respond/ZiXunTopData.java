/*
 * Gson maps the JSON into this model by field name: data is a page of news entries, each with an
 * int id, a title and an image address in news_img1 that ZiXunHomeAdapter loads as it stands. An
 * absent data key gives a null list.
 */
package com.solbeza.apps.NetWork.respond;

import java.util.List;

/**
 * Answer of GetNewsList: a page of news items for one TypeId.
 */
public class ZiXunTopData {

    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String news_title;
        private String news_img1;

        public int getId() {
            return id;
        }

        public String getNews_title() {
            return news_title;
        }

        public String getNews_img1() {
            return news_img1;
        }
    }
}
