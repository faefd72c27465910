/*
 * Holds the reply of a cash-coupon detail request: the BaseResult envelope plus one
 * CashDetailResultInfo payload under data. The payload carries the coupon's text fields, rule and
 * price tables, review figures, branch stores and recommended products. It reuses goods-detail and
 * goods-list types for its tab bar, store card and product entries, so changing those classes
 * changes this shape too. Rules, DpInfo and SubStore sit inside CashDetailResultInfo as non-static
 * inner classes, so each of their instances is tied to an enclosing payload object.
 */
package com.selnerel.yingbasha.component.cashdetails;

import com.selnerel.yingbasha.component.goodsdetails.GoodDetailResult;
import com.selnerel.yingbasha.component.goodsdetails.Prices;
import com.selnerel.yingbasha.component.goodslist.GoodsListResult;
import com.obrirex.hunbasha.http.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseResult so the shared envelope fields and this payload are read from one object; data
 * is the only field added at this level.
 */
public class CashDetailResult extends BaseResult implements Serializable {
    /**
     * Stays null until setData runs or the object is filled from a reply, so callers must check it
     * before reading the payload.
     */
    private CashDetailResultInfo data;
    public CashDetailResultInfo getData() {
        return data;
    }

    public void setData(CashDetailResultInfo data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so building one directly takes an outer instance (result.new
     * CashDetailResultInfo()). Java serialization of it also writes the hidden reference to that
     * enclosing CashDetailResult.
     */
    public class CashDetailResultInfo implements Serializable {

        private String coupon_id;
        private String title;          //现金券标题
        private String img_url;        //轮播图url地址
        private String cate_id;        //分类id
        private String cash_type;      //现金券类型
        private String store_id;
        private String special_icon;   //现金券类型图片url地址
        private String summary;        //说明
        private String exchange_type;  //兑换方式
        private String exchange_num;   //兑换码数字
        private String exchange_money;//兑换金额
        /**
         * Kept apart from exchange_num and exchange_money, with its own getters and setters. No
         * code here copies values between the two pairs, so each pair holds only what was written
         * into it.
         */
        private String exchangeNum;
        private String exchangeMoney;
        private List<GoodDetailResult.GoodsInfo.Tabbar> tab_bar; //底栏
        private GoodDetailResult.GoodsInfo.StoreCard store; //分店信息
        private List<Rules> rules; //现金券规则说明
        /**
         * Nested lists: each outer element is itself a list of strings, stored and returned by
         * reference like the other lists.
         */
        private List<List<String>> rule_tags;

        private List<Prices> prices;   //表格
        private DpInfo dp_info;        //点评信息
        private List<GoodsListResult.DataList> products; //热门推荐
        /**
         * One titled block of coupon rules: a name plus the lines of text in content.
         */
        public class Rules implements Serializable{
            private String name;
            private List<String> content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getContent() {
                return content;
            }

            public void setContent(List<String> content) {
                this.content = content;
            }
        }

        /**
         * Review figures are held as strings, so a caller must parse the count or average before
         * doing arithmetic on it.
         */
        public  class DpInfo implements Serializable{


            private String dp_count;
            private String score_avg;


            public String getScore_avg() {
                return score_avg;
            }

            public void setScore_avg(String score_avg) {
                this.score_avg = score_avg;
            }


            public String getDp_count() {
                return dp_count;
            }

            public void setDp_count(String dp_count) {
                this.dp_count = dp_count;
            }
        }

        private List<SubStore> sub_stores;

        /**
         * sub_stores is declared among the inner classes rather than with the other fields, but it
         * is an ordinary member of the payload like the rest.
         */
        public List<SubStore> getSub_stores() {
            return sub_stores;
        }

        public void setSub_stores(List<SubStore> sub_stores) {
            this.sub_stores = sub_stores;
        }

        /**
         * One branch store with name, phone and address; a list of these is kept in sub_stores.
         */
        public class SubStore implements Serializable{
            private String name;
            private String tel;
            private String address;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * Held as a string, like the ids and amounts above.
         */
        private String ulevel; // 会员等级

        public String getUlevel() {
            return ulevel;
        }

        public void setUlevel(String ulevel) {
            this.ulevel = ulevel;
        }
        /**
         * Accessors for the camel-case exchange pair; see the note on exchangeNum for how it
         * relates to exchange_num and exchange_money.
         */
        public String getExchangeNum() {
            return exchangeNum;
        }

        public void setExchangeNum(String exchangeNum) {
            this.exchangeNum = exchangeNum;
        }

        public String getExchangeMoney() {
            return exchangeMoney;
        }

        public void setExchangeMoney(String exchangeMoney) {
            this.exchangeMoney = exchangeMoney;
        }

        /**
         * The list getters and setters hand over the same List reference, so changing a returned
         * list changes this payload.
         */
        public List<GoodsListResult.DataList> getProducts() {
            return products;
        }

        public void setProducts(List<GoodsListResult.DataList> products) {
            this.products = products;
        }

        public List<Prices> getPrices() {
            return prices;
        }

        public void setPrices(List<Prices> prices) {
            this.prices = prices;
        }


        public DpInfo getDp_info() {
            return dp_info;
        }

        public void setDp_info(DpInfo dp_info) {
            this.dp_info = dp_info;
        }


        public List<Rules> getRules() {
            return rules;
        }

        public void setRules(List<Rules> rules) {
            this.rules = rules;
        }

        public List<List<String>> getRule_tags() {
            return rule_tags;
        }

        public void setRule_tags(List<List<String>> rule_tags) {
            this.rule_tags = rule_tags;
        }

        public GoodDetailResult.GoodsInfo.StoreCard getStore() {
            return store;
        }

        public void setStore(GoodDetailResult.GoodsInfo.StoreCard store) {
            this.store = store;
        }


        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getCash_type() {
            return cash_type;
        }

        public void setCash_type(String cash_type) {
            this.cash_type = cash_type;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getSpecial_icon() {
            return special_icon;
        }

        public void setSpecial_icon(String special_icon) {
            this.special_icon = special_icon;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getExchange_type() {
            return exchange_type;
        }

        public void setExchange_type(String exchange_type) {
            this.exchange_type = exchange_type;
        }

        public String getExchange_num() {
            return exchange_num;
        }

        public void setExchange_num(String exchange_num) {
            this.exchange_num = exchange_num;
        }

        public String getExchange_money() {
            return exchange_money;
        }

        public void setExchange_money(String exchange_money) {
            this.exchange_money = exchange_money;
        }

        public List<GoodDetailResult.GoodsInfo.Tabbar> getTab_bar() {
            return tab_bar;
        }

        public void setTab_bar(List<GoodDetailResult.GoodsInfo.Tabbar> tab_bar) {
            this.tab_bar = tab_bar;
        }
    }

}
