/*
 * Response shape for the bottom navigation, extending BaseResult. Its nested Data holds a list of
 * Tabbar entries, and each entry has a title and two image URLs, img_url and img_off_url. Callers
 * reach an entry through getData().getTabbar(), and both steps stay null unless the fields are
 * filled.
 */
package com.selnerel.yingbasha.bean;

import com.obrirex.hunbasha.http.BaseResult;
import java.util.List;

/**
 * 首页底部导航
 */
public class TabbarResult extends BaseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Tabbar> tabbar;

        public List<Tabbar> getTabbar() {
            return tabbar;
        }

        public static class Tabbar {
            private String title;
            private String img_url;
            private String img_off_url;

            public String getTitle() {
                return title;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getImg_off_url() {
                return img_off_url;
            }
        }
    }
}
