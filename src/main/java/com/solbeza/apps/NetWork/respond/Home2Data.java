package com.solbeza.apps.NetWork.respond;

import java.util.List;

/**
 * Answer of the home request: the headline items shown as banner and list on the home page.
 */
public class Home2Data {
    private ToutiaozixunBean toutiaozixun;

    public ToutiaozixunBean getToutiaozixun() {
        return toutiaozixun;
    }

    public static class ToutiaozixunBean {
        private List<ItemBeanXX> item;

        public List<ItemBeanXX> getItem() {
            return item;
        }

        public static class ItemBeanXX {
            private String link;
            private String title;
            private String thumb;

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
