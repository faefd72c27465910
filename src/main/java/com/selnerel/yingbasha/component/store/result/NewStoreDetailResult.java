/*
 * Read-only model of a store detail response: getData returns one DataBean holding the store's
 * header values, sharing and cash details, gift and tag lists, buttons, and four content sections
 * that share one shape. Each section bean has title, desc and total_desc strings plus a data list
 * of its own item type, and ActivityBean and ExampleBean also carry a link. Getters return fields
 * as stored, so lists are not copied and unset values stay null, 0 or false.
 */
package com.selnerel.yingbasha.component.store.result;

import com.obrirex.hunbasha.http.BaseResult;
import com.selnerel.yingbasha.component.comment.vo.CommentItemVo;
import com.selnerel.yingbasha.component.goodsdetails.GoodDetailResult;
import com.selnerel.yingbasha.component.goodsdetails.Prices;
import com.selnerel.yingbasha.component.goodslist.GoodsListResult;
import com.selnerel.yingbasha.component.menu.hometab.vo.ActivityListVo;
import com.selnerel.yingbasha.component.menu.hometab.vo.BannerVo;
import java.io.Serializable;
import java.util.List;

public class NewStoreDetailResult extends BaseResult implements Serializable {
    /**
     * Never assigned in this class; getData returns null until something fills it, so callers
     * check before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each nested class implements Serializable, since Java serialization needs that of every
     * object it reaches; BannerVo, Prices, BottomBtn, DataList, ActivityListVo and CommentItemVo
     * must be serializable as well.
     */
    public static class DataBean implements Serializable {
        private ShareContentBean share_content;
        /**
         * An int that is 0 when unset, while store_id below is a String that stays null.
         */
        private int uid;
        private List<BannerVo> banner;
        private IconVo icon;
        private String logo;
        /**
         * Read through isIs_collect; false when unset.
         */
        private boolean is_collect;
        private String store_name;
        private String address;
        private CashBean cash;
        private StoreGiftBean store_gift;
        /**
         * bottom_btn is a list and layout_btn a single value of the same BottomBtn type.
         */
        private List<GoodDetailResult.GoodsInfo.BottomBtn> bottom_btn;
        private List<ShowTagsBean> show_tags;
        private ProductBean product;
        private ActivityBean activity;
        private ExampleBean example;
        private DpBean dp;
        private String store_id;
        private GoodDetailResult.GoodsInfo.BottomBtn layout_btn;

        public ShareContentBean getShare_content() {
            return share_content;
        }

        public int getUid() {
            return uid;
        }

        /**
         * Returns the stored list itself, so a caller's changes show through, and null stays null.
         */
        public List<BannerVo> getBanner() {
            return banner;
        }

        /**
         * A single IconVo with text and color strings, null when unset.
         */
        public IconVo getIcon() {
            return icon;
        }

        public String getLogo() {
            return logo;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getAddress() {
            return address;
        }

        public CashBean getCash() {
            return cash;
        }

        public StoreGiftBean getStore_gift() {
            return store_gift;
        }

        public List<GoodDetailResult.GoodsInfo.BottomBtn> getBottom_btn() {
            return bottom_btn;
        }

        public List<ShowTagsBean> getShow_tags() {
            return show_tags;
        }

        public ProductBean getProduct() {
            return product;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public ExampleBean getExample() {
            return example;
        }

        public DpBean getDp() {
            return dp;
        }

        public String getStore_id() {
            return store_id;
        }

        public GoodDetailResult.GoodsInfo.BottomBtn getLayout_btn() {
            return layout_btn;
        }

        /**
         * Gift block: one title over a list of ListBean entries, each a mark, title, desc and link
         * string.
         */
        public static class StoreGiftBean implements Serializable {
            private String title;
            private List<ListBean> list;

            public String getTitle() {
                return title;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {
                private String mark;
                private String title;
                private String desc;
                private String link;

                public String getMark() {
                    return mark;
                }

                public String getTitle() {
                    return title;
                }

                public String getDesc() {
                    return desc;
                }

                public String getLink() {
                    return link;
                }
            }
        }

        /**
         * Cash block: a price list plus coupon_id and exchange_type, both kept as plain strings.
         */
        public static class CashBean implements Serializable {
            private List<Prices> prices;
            private String coupon_id;
            private String exchange_type;

            public List<Prices> getPrices() {
                return prices;
            }

            public String getCoupon_id() {
                return coupon_id;
            }

            public String getExchange_type() {
                return exchange_type;
            }
        }

        /**
         * A tag has two separate strings, tag_name and tag; nothing here relates them.
         */
        public static class ShowTagsBean implements Serializable {
            private String tag_name;
            private String tag;

            public String getTag_name() {
                return tag_name;
            }

            public String getTag() {
                return tag;
            }
        }

        /**
         * Product section; like DpBean it has no link, whereas ActivityBean and ExampleBean each
         * carry one.
         */
        public static class ProductBean implements Serializable {
            private List<GoodsListResult.DataList> data;
            private String title;
            private String desc;
            /**
             * total_desc sits beside desc in every section bean; both are plain strings with no
             * format enforced here.
             */
            private String total_desc;

            public List<GoodsListResult.DataList> getData() {
                return data;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getTotal_desc() {
                return total_desc;
            }
        }

        /**
         * Activity section whose items are ActivityListVo objects.
         */
        public static class ActivityBean implements Serializable {
            private List<ActivityListVo> data;
            private String title;
            private String desc;
            private String total_desc;
            private String link;

            public List<ActivityListVo> getData() {
                return data;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getTotal_desc() {
                return total_desc;
            }

            public String getLink() {
                return link;
            }
        }

        public static class ExampleBean implements Serializable {
            /**
             * Items reuse CaseDataResult.Case, so each entry is an img_url, item_title and link.
             */
            private List<CaseDataResult.Case> data;
            private String title;
            private String desc;
            private String total_desc;
            private String link;

            public List<CaseDataResult.Case> getData() {
                return data;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getTotal_desc() {
                return total_desc;
            }

            public String getLink() {
                return link;
            }
        }

        public static class DpBean implements Serializable {
            /**
             * Comment section whose items are CommentItemVo objects.
             */
            private List<CommentItemVo> data;
            private String title;
            private String desc;
            private String total_desc;

            public List<CommentItemVo> getData() {
                return data;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getTotal_desc() {
                return total_desc;
            }
        }

        /**
         * Share block with image URL, text, link and title strings, returned exactly as stored.
         */
        public static class ShareContentBean implements Serializable {
            private String img_url;
            private String content;
            private String link;
            private String title;

            public String getImg_url() {
                return img_url;
            }

            public String getContent() {
                return content;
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
