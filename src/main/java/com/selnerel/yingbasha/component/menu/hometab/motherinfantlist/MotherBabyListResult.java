/*
 * Describes the list response: data holds a total, a list of recommended inventories, CMS
 * recommendation blocks, two CMS link lists and a filter of id/name entries. Every type has only
 * getters, so any unset field or list reads as null. MBFragmentPagerAdapter reads the filter
 * entries for its page titles.
 */
package com.selnerel.yingbasha.component.menu.hometab.motherinfantlist;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;
import java.util.List;

public class MotherBabyListResult extends BaseResult implements Serializable {
    private MotherBabyListInfo data;

    public MotherBabyListInfo getData() {
        return data;
    }

    public static class MotherBabyListInfo implements Serializable {
        /**
         * Total is a string; parse it before comparing it with list sizes.
         */
        private String total;
        private List<RecommendData> list;
        private List<CmsRecommend> cms_recommend;
        /**
         * cms_ads and cms_orientation share the CmsOrientation type, so both lists carry entries
         * with an image URL, a title and a link.
         */
        private List<CmsOrientation> cms_ads;
        private List<CmsOrientation> cms_orientation;
        private MotherBabyFilter filter;

        public String getTotal() {
            return total;
        }

        public List<RecommendData> getList() {
            return list;
        }

        public List<CmsRecommend> getCms_recommend() {
            return cms_recommend;
        }

        public List<CmsOrientation> getCms_ads() {
            return cms_ads;
        }

        public List<CmsOrientation> getCms_orientation() {
            return cms_orientation;
        }

        public MotherBabyFilter getFilter() {
            return filter;
        }

        /**
         * Recommended item holding a title, a subtitle, an image URL and the inventory_id that
         * identifies it.
         */
        public static class RecommendData implements Serializable {
            private String subtitle;
            private String title;
            private String img_url;
            private String inventory_id;

            public String getSubtitle() {
                return subtitle;
            }

            public String getTitle() {
                return title;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getInventory_id() {
                return inventory_id;
            }
        }

        public static class CmsOrientation implements Serializable {
            private String img_url;
            private String title;
            private String link;

            public String getImg_url() {
                return img_url;
            }

            public String getTitle() {
                return title;
            }

            public String getLink() {
                return link;
            }
        }

        /**
         * Wraps the filter list in one more object, so reaching the entries takes
         * getFilter().getData() with a null check at each step.
         */
        public static class MotherBabyFilter implements Serializable {
            private List<FilterData> data;

            public List<FilterData> getData() {
                return data;
            }

            /**
             * One filter entry; name becomes a page title in MBFragmentPagerAdapter, at the same
             * index as its fragment.
             */
            public static class FilterData implements Serializable {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * Recommendation block with its own title, image and link, plus a tmpl list of sub-items.
         */
        public static class CmsRecommend implements Serializable {
            private String title;
            private String img_url;
            private List<Tmpl> tmpl;
            private String link;

            public String getTitle() {
                return title;
            }

            public String getImg_url() {
                return img_url;
            }

            public List<Tmpl> getTmpl() {
                return tmpl;
            }

            public String getLink() {
                return link;
            }

            /**
             * Sub-item of a recommendation block; price is a string, so it is shown as given or
             * parsed before any arithmetic.
             */
            public static class Tmpl implements Serializable {
                private String img_url;
                private String title;
                private String price;

                public String getImg_url() {
                    return img_url;
                }

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
