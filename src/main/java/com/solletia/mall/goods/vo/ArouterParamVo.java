/*
 * Groups value types passed as route parameters; Lombok @Data generates their accessors, equals
 * and hashCode.
 */
package com.solletia.mall.goods.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import lombok.Data;

/**
 * 根据路由传值对象
 */
public class ArouterParamVo {

    @Data
    public static class PostCouponVo implements Serializable {
        /**
         * Each entry pairs a product id and SKU id with a quantity.
         */
        private List<UserCouponForProduct> productSkuList;
        private HashMap<Long, Integer> skuSubtotals;
        private long storeId;

        @Data
        public static class UserCouponForProduct implements Serializable {
            private long productId;
            private int productNum;
            private long productSkuId;
        }
    }

    /**
     * Unlike the coupon types above, this one is not Serializable.
     */
    @Data
    public static class SkuInfo {
        private long skuId;
        private int skuQty;
    }


}
