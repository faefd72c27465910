/*
 * Splash ad response: data.lead is a list of entries, each holding an image URL and a link. There
 * are only getters, so data, lead and either string may be null and must be checked before an ad
 * is shown.
 */
package com.selnerel.yingbasha.component.loading;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;
import java.util.List;

/**
 * 启动页广告
 */
public class LoadingResult extends BaseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<LeadBean> lead;

        public List<LeadBean> getLead() {
            return lead;
        }

        public static class LeadBean implements Serializable {
            private String img_url;
            private String link;

            public String getImg_url() {
                return img_url;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
