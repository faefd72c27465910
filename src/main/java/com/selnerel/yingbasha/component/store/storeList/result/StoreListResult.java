/*
 * Read-only model of a store list response: getData returns a Data holding filter groups, a total
 * count, banners and the store rows. Two nested classes share the name DataBean: Data.DataBean is
 * a store row with verify flags and activity tags, while Data.FilterBean.DataBean is one option of
 * a filter group. Getters return fields as stored, so lists are not copied and unset values stay
 * null, 0 or false.
 */
package com.selnerel.yingbasha.component.store.storeList.result;

import com.obrirex.hunbasha.http.BaseResult;
import com.selnerel.yingbasha.component.menu.hometab.vo.BannerVo;
import com.selnerel.yingbasha.customview.AddressItemVo;
import java.io.Serializable;
import java.util.List;

public class StoreListResult extends BaseResult implements Serializable {
    /**
     * Never assigned in this class; getData returns null until something fills it.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<FilterBean> filter;
        /**
         * An int that is 0 when unset; nothing here ties it to the size of data.
         */
        private int total;
        private List<BannerVo> banner;
        private List<DataBean> data;

        public List<FilterBean> getFilter() {
            return filter;
        }

        public int getTotal() {
            return total;
        }

        public List<BannerVo> getBanner() {
            return banner;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class FilterBean implements Serializable {
            private String type;
            private String group_name;
            /**
             * Inside FilterBean the simple name DataBean resolves to FilterBean.DataBean, the
             * nearer member class, not Data.DataBean.
             */
            private List<DataBean> data;
            private boolean checked;

            public String getType() {
                return type;
            }

            public String getGroup_name() {
                return group_name;
            }

            public List<DataBean> getData() {
                return data;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * Carries the same four fields as DiyVo (param_name, group_name, select_type and an
             * AddressItemVo list) plus id, name and checked.
             */
            public static class DataBean implements Serializable {
                private String id;
                private String name;
                private String param_name;
                /**
                 * checked exists on both the group and each option and is false when unset; the
                 * two values are independent here.
                 */
                private boolean checked;
                private String select_type;
                private List<AddressItemVo> data;
                private String group_name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getParam_name() {
                    return param_name;
                }

                public boolean isChecked() {
                    return checked;
                }

                public String getSelect_type() {
                    return select_type;
                }

                public List<AddressItemVo> getData() {
                    return data;
                }

                public String getGroup_name() {
                    return group_name;
                }
            }
        }

        public static class DataBean implements Serializable {
            private String logo;
            private String store_name;
            private VerifyBean verify;
            private String address;
            /**
             * Typed as StoreListResult.Activities, a sibling of Data declared at the outer level.
             */
            private List<StoreListResult.Activities> activities;
            private String store_id;

            public String getLogo() {
                return logo;
            }

            public String getStore_name() {
                return store_name;
            }

            public VerifyBean getVerify() {
                return verify;
            }

            public String getAddress() {
                return address;
            }

            public List<StoreListResult.Activities> getActivities() {
                return activities;
            }

            public String getStore_id() {
                return store_id;
            }

            /**
             * Three independent flags, each false when unset.
             */
            public static class VerifyBean implements Serializable {
                private boolean verify_brand;
                private boolean verify_cash;
                private boolean verify_coupon;

                public boolean isVerify_brand() {
                    return verify_brand;
                }

                public boolean isVerify_cash() {
                    return verify_cash;
                }

                public boolean isVerify_coupon() {
                    return verify_coupon;
                }
            }
        }
    }

    /**
     * Mark and title strings for one store activity tag.
     */
    public static class Activities implements Serializable {
        private String mark;
        private String title;

        public String getMark() {
            return mark;
        }

        public String getTitle() {
            return title;
        }
    }
}
