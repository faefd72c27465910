/*
 * Describes one product detail response as a tree of read-only types. GoodsInfo sits at the root
 * and holds the name, images, price block, store card, attribute groups, content blocks, activity
 * list, coupon, tab bar and button configs, plus a list of items typed as
 * GoodsListResult.DataList. Every type offers only getters, so an unset field reads as null and
 * every list or nested object must be null-checked before use. Each nested type implements
 * Serializable, which Java serialization needs for every object reachable from a serialized
 * instance. Prices and sizes are kept as strings, so any arithmetic or comparison requires parsing
 * first.
 */
package com.selnerel.yingbasha.component.goodsdetails;

import com.obrirex.hunbasha.http.BaseResult;
import com.selnerel.yingbasha.component.goodslist.GoodsListResult;
import com.selnerel.yingbasha.component.store.result.IconVo;
import java.io.Serializable;
import java.util.List;

public class GoodDetailResult extends BaseResult implements Serializable {
    /**
     * Root payload; it is null if the response carried none, so callers of getData() must check it
     * first.
     */
    private GoodsInfo data;

    public GoodsInfo getData() {
        return data;
    }

    public static class GoodsInfo implements Serializable {
        /**
         * Reuses the goods list item type, so each entry has the same icon, image, name, price and
         * id shape as a goods list row.
         */
        private List<GoodsListResult.DataList> data;
        private List<ProdectContent> product_content;
        private String product_name;
        /**
         * This PriceArea is the nested type declared below, not
         * GoodsListResult.DataList.PriceArea; the two share a simple name but differ in fields and
         * are not assignable to each other.
         */
        private PriceArea price_area;
        private StoreCard store_card;
        /**
         * Kept apart from store_card.store_id; nothing here keeps the two copies equal, so code
         * should read one of them consistently.
         */
        private String store_id;
        private List<Tabbar> tabbar;
        private List<ProductAttrs> product_attrs;
        private List<BottomBtn> bottom_btn;
        private List<String> product_imgs;
        /**
         * IconVo is the same type used by GoodsListResult.DataList, so one piece of icon handling
         * code can take either.
         */
        private IconVo icon;
        private ProductAcitvity activity;
        private RecCoupon rec_coupon;
        private String product_id;
        private LayoutBtn layout_btn;

        public List<GoodsListResult.DataList> getData() {
            return data;
        }

        public List<ProdectContent> getProduct_content() {
            return product_content;
        }

        public String getProduct_name() {
            return product_name;
        }

        public PriceArea getPrice_area() {
            return price_area;
        }

        public StoreCard getStore_card() {
            return store_card;
        }

        public String getStore_id() {
            return store_id;
        }

        public List<Tabbar> getTabbar() {
            return tabbar;
        }

        public List<ProductAttrs> getProduct_attrs() {
            return product_attrs;
        }

        public List<BottomBtn> getBottom_btn() {
            return bottom_btn;
        }

        public List<String> getProduct_imgs() {
            return product_imgs;
        }

        public IconVo getIcon() {
            return icon;
        }

        public ProductAcitvity getActivity() {
            return activity;
        }

        public RecCoupon getRec_coupon() {
            return rec_coupon;
        }

        public String getProduct_id() {
            return product_id;
        }

        public LayoutBtn getLayout_btn() {
            return layout_btn;
        }

        /**
         * Has the same five fields as LayoutBtn but is a separate type, so a BottomBtn cannot be
         * passed where a LayoutBtn is expected.
         */
        public static class BottomBtn implements Serializable {
            private String type;
            private String desc;
            private String text_color;
            private String bg_color;
            private String link;

            public String getType() {
                return type;
            }

            public String getDesc() {
                return desc;
            }

            public String getText_color() {
                return text_color;
            }

            public String getBg_color() {
                return bg_color;
            }

            public String getLink() {
                return link;
            }
        }

        /**
         * One tab entry with a display title and a type string; the order of the list in GoodsInfo
         * is the only ordering kept.
         */
        public static class Tabbar implements Serializable {
            private String title;
            private String type;

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Store summary; tel and address are plain strings with no format checks here.
         */
        public static class StoreCard implements Serializable {
            private String store_id;
            private String address;
            private String tel;
            private String logo;
            private String store_name;

            public String getStore_id() {
                return store_id;
            }

            public String getAddress() {
                return address;
            }

            public String getTel() {
                return tel;
            }

            public String getLogo() {
                return logo;
            }

            public String getStore_name() {
                return store_name;
            }
        }

        /**
         * Activity section made of a title plus items, each with a mark, title, description and
         * link.
         */
        public static class ProductAcitvity implements Serializable {
            private String title;
            private List<ActivityItem> list;

            public String getTitle() {
                return title;
            }

            public List<ActivityItem> getList() {
                return list;
            }

            public static class ActivityItem implements Serializable {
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
         * Same fields as BottomBtn, but GoodsInfo holds a single one of these rather than a list.
         */
        public static class LayoutBtn implements Serializable {
            private String type;
            private String desc;
            private String text_color;
            private String bg_color;
            private String link;

            public String getType() {
                return type;
            }

            public String getDesc() {
                return desc;
            }

            public String getText_color() {
                return text_color;
            }

            public String getBg_color() {
                return bg_color;
            }

            public String getLink() {
                return link;
            }
        }

        /**
         * One named group of name/value attribute pairs; product_attrs holds a list of these
         * groups.
         */
        public static class ProductAttrs implements Serializable {
            private String title;
            private List<Attr> data;

            public String getTitle() {
                return title;
            }

            public List<Attr> getData() {
                return data;
            }

            public static class Attr implements Serializable {
                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }
        }

        /**
         * Content block of the detail body; one block can carry text, an origin image with its
         * size, and grouped title/description rows, and nothing here ties which of them are filled
         * to type.
         */
        public static class ProdectContent implements Serializable {
            private String type;
            private String content;
            private Origin origin;
            private List<Groups> groups;

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public Origin getOrigin() {
                return origin;
            }

            public List<Groups> getGroups() {
                return groups;
            }

            /**
             * Second level of nesting: each group has a title and its own list of Attrs rows.
             */
            public static class Groups implements Serializable {
                private String title;
                private List<Attrs> attrs;

                public String getTitle() {
                    return title;
                }

                public List<Attrs> getAttrs() {
                    return attrs;
                }

                public static class Attrs implements Serializable {
                    private String title;
                    private String desc;

                    public String getTitle() {
                        return title;
                    }

                    public String getDesc() {
                        return desc;
                    }
                }
            }

            /**
             * Width and height are strings, so computing an aspect ratio needs parsing; for
             * example "750" and "500" must become numbers before dividing to get 1.5.
             */
            public static class Origin implements Serializable {
                private String url;
                private String width;
                private String height;

                public String getUrl() {
                    return url;
                }

                public String getWidth() {
                    return width;
                }

                public String getHeight() {
                    return height;
                }
            }
        }

        /**
         * Differs from the list item PriceArea by adding title and mark_text; both prices stay as
         * strings.
         */
        public static class PriceArea implements Serializable {
            private String title;
            private String mall_price;
            private String market_price;
            private String mark_text;

            public String getTitle() {
                return title;
            }

            public String getMall_price() {
                return mall_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getMark_text() {
                return mark_text;
            }
        }

        /**
         * Recommended coupon; its prices use the top-level Prices type from this package, which
         * needs no import.
         */
        public static class RecCoupon implements Serializable {
            private String coupon_id;
            private String exchange_type;
            private List<Prices> prices;

            public String getCoupon_id() {
                return coupon_id;
            }

            public String getExchange_type() {
                return exchange_type;
            }

            public List<Prices> getPrices() {
                return prices;
            }
        }
    }
}
