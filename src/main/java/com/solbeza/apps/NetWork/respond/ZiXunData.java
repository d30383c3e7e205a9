/*
 * Holds one news item parsed by Gson, which matches JSON keys to field names: data carries the
 * title, author, creation time as a string and the body as HTML. If data is absent from the reply,
 * getData returns null, so it must be checked before its fields are read.
 */
package com.solbeza.apps.NetWork.respond;

/**
 * Answer of GetNewsDetail: one news item with its HTML body.
 */
public class ZiXunData {

    private int code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String news_title;
        private String author;
        private String create_time_str;
        private String news_content;

        public String getNews_title() {
            return news_title;
        }

        public String getAuthor() {
            return author;
        }

        public String getCreate_time_str() {
            return create_time_str;
        }

        public String getNews_content() {
            return news_content;
        }
    }
}
