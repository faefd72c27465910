/*
 * Serializable model of the followed-stores reply. Data holds a list of StoreList entries plus a
 * total. Each entry carries a store name, a logo, an id and one Active, and the Active carries a
 * StatusDesc with display text and its colors. All leaf values are Strings, so callers convert
 * them as needed.
 */
package com.selnerel.yingbasha.component.mine.mineitem.myfollowstore;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;
import java.util.List;

public class FollowStoreResult extends BaseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * One entry of Data.list. If the reply does not fill active, the field stays null and
     * getActive returns null.
     */
    public static class StoreList implements Serializable {
        private String store_name;
        private String logo;
        private Active active;
        private String store_id;

        public String getStore_name() {
            return store_name;
        }

        public String getLogo() {
            return logo;
        }

        public Active getActive() {
            return active;
        }

        public String getStore_id() {
            return store_id;
        }

        public static class Active implements Serializable {
            private String active_type_desc;
            private String active_title;
            private StatusDesc status_desc;

            public String getActive_type_desc() {
                return active_type_desc;
            }

            public String getActive_title() {
                return active_title;
            }

            public StatusDesc getStatus_desc() {
                return status_desc;
            }

            /**
             * Display text with its background_color and font_color, all held as raw strings with
             * no format check.
             */
            public static class StatusDesc implements Serializable {
                private String background_color;
                private String text;
                private String font_color;

                public String getBackground_color() {
                    return background_color;
                }

                public String getText() {
                    return text;
                }

                public String getFont_color() {
                    return font_color;
                }
            }
        }
    }

    public static class Data implements Serializable {
        private List<StoreList> list;
        /**
         * A String kept apart from list, so it is not derived from list.size().
         */
        private String total;

        public List<StoreList> getList() {
            return list;
        }

        public String getTotal() {
            return total;
        }
    }
}
