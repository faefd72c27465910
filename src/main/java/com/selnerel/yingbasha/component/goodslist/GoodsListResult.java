/*
 * Describes a goods list response: data holds the subcategory filters, one page of product rows
 * and a total count. Every type has only getters, so unset fields read as null (or 0 for checked)
 * and lists must be null-checked.
 */
package com.selnerel.yingbasha.component.goodslist;

import com.obrirex.hunbasha.http.BaseResult;
import com.selnerel.yingbasha.component.store.result.IconVo;
import java.io.Serializable;
import java.util.List;

public class GoodsListResult extends BaseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * A subcategory filter entry; checked is an int rather than a boolean, and reads 0 when the
     * response omitted it.
     */
    public static class Scates implements Serializable {
        private String scate_name;
        private String scate_id;
        private int checked;

        public String getScate_name() {
            return scate_name;
        }

        public String getScate_id() {
            return scate_id;
        }

        public int getChecked() {
            return checked;
        }
    }

    /**
     * Product row type that GoodDetailResult also reuses for its item list, so changes here affect
     * both responses.
     */
    public static class DataList implements Serializable {
        private IconVo icon;
        private String img_url;
        private String product_name;
        private PriceArea price_area;
        private String product_id;

        public IconVo getIcon() {
            return icon;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getProduct_name() {
            return product_name;
        }

        public PriceArea getPrice_area() {
            return price_area;
        }

        public String getProduct_id() {
            return product_id;
        }

        /**
         * Holds only the two prices; the detail page's PriceArea is a different class with more
         * fields.
         */
        public static class PriceArea implements Serializable {
            private String mall_price;
            private String market_price;

            public String getMall_price() {
                return mall_price;
            }

            public String getMarket_price() {
                return market_price;
            }
        }
    }

    public static class Data implements Serializable {
        private List<Scates> scates;
        private List<DataList> data;
        /**
         * Total is a string, so it must be parsed before comparing it with a list size.
         */
        private String total;

        public List<Scates> getScates() {
            return scates;
        }

        public List<DataList> getData() {
            return data;
        }

        public String getTotal() {
            return total;
        }
    }
}
