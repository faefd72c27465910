/*
 * Response for an ad list: the base result plus a data block whose ad list holds entries with an
 * image URL, a link and a title.
 */
package com.selnerel.yingbasha.component.smalltool;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;
import java.util.List;

public class AdResult extends BaseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * Can be null if the response has no ad field, since nothing sets a default.
         */
        private List<AdBean> ad;

        public List<AdBean> getAd() {
            return ad;
        }

        public static class AdBean implements Serializable {
            private String img_url;
            private String link;
            private String title;

            public String getImg_url() {
                return img_url;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
