/*
 * Holds a response whose data carries a community title and an ordered list of content blocks.
 * Every type exposes only getters, so a field that was never filled reads as null, and callers
 * must check data and each list before use.
 */
package com.selnerel.yingbasha.component.editbbs;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;
import java.util.List;

public class InfoResult extends BaseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String community_title;
        private List<Content> content;

        public String getCommunity_title() {
            return community_title;
        }

        public List<Content> getContent() {
            return content;
        }

        /**
         * Every block carries all four fields (type, text, resource id and image URL), and nothing
         * in this class ties which of them are set to the value of type.
         */
        public static class Content implements Serializable {
            private String type;
            private String content;
            private String res_id;
            private String img_url;

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getRes_id() {
                return res_id;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }
}
