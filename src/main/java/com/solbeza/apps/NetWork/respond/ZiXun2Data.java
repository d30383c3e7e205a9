/*
 * Gson fills this model by matching JSON keys to field names: result is the list of news entries,
 * each with id, link and title as strings, read through the getters. A key missing from the reply
 * leaves its field null.
 */
package com.solbeza.apps.NetWork.respond;

import java.util.List;

/**
 * Answer of the franchise news list (newslist?category=N).
 */
public class ZiXun2Data {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String link;
        private String title;

        public String getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
    }
}
