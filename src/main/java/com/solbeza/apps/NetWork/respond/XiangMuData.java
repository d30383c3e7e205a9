package com.solbeza.apps.NetWork.respond;

import java.util.List;

/**
 * Answer of the brand search of one category: the brands with their investment amount.
 */
public class XiangMuData {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String title;
        private String thumb;
        private String amount;

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getAmount() {
            return amount;
        }
    }
}
