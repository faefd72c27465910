/*
 * Serializable model of the cash coupon list reply. BaseResult supplies the shared reply fields,
 * and Data holds the CashList items with a total. Each CashList nests a Store and a TypeDesc.
 * MineCashActivity reads getData().getList() and shows its no-data view when that list is null or
 * empty.
 */
package com.selnerel.yingbasha.component.mine.mineitem.mycash.vo;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;
import java.util.List;

public class MineCashResult extends BaseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * One coupon in the list. Every value is a String, so the reader must parse price, status and
     * dates before any arithmetic or comparison.
     */
    public static class CashList implements Serializable {
        private String coupon_code;
        private String price;
        private String valid_date;
        private String valid_notice;
        private String special_note;
        private String title;
        private String status;
        private String use_notice;
        private Store store;
        private String img_url;
        private TypeDesc type_desc;

        public String getCoupon_code() {
            return coupon_code;
        }

        public String getPrice() {
            return price;
        }

        public String getValid_date() {
            return valid_date;
        }

        public String getValid_notice() {
            return valid_notice;
        }

        public String getSpecial_note() {
            return special_note;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getUse_notice() {
            return use_notice;
        }

        public Store getStore() {
            return store;
        }

        public String getImg_url() {
            return img_url;
        }

        public TypeDesc getType_desc() {
            return type_desc;
        }

        /**
         * Store fields as sent with a coupon. MineCashDetails reuses this type for its own store.
         */
        public static class Store implements Serializable {
            private String store_name;
            private String logo;
            private String tel;
            private String address;

            public String getStore_name() {
                return store_name;
            }

            public String getLogo() {
                return logo;
            }

            public String getTel() {
                return tel;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * A title paired with a color string. MineCashDetails reuses this type as well.
         */
        public static class TypeDesc implements Serializable {
            private String title;
            private String color;

            public String getTitle() {
                return title;
            }

            public String getColor() {
                return color;
            }
        }
    }

    public static class Data implements Serializable {
        private List<CashList> list;
        /**
         * Kept as a String and read separately from list, which holds only the items of this
         * reply.
         */
        private String total;

        public List<CashList> getList() {
            return list;
        }

        public String getTotal() {
            return total;
        }
    }
}
