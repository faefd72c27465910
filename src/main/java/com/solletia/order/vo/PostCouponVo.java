/*
 * Serializable data for one store: product lines with product ID, SKU ID and quantity, plus a
 * subtotal map keyed by Long, with Lombok-generated accessors.
 */
package com.solletia.order.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import lombok.Data;

@Data
public class PostCouponVo implements Serializable {

    /**
     * 商品集合
     */
    private List<UserCouponForProduct> productSkuList;

    /**
     * 商品小计
     */
    private HashMap<Long, Integer> skuSubtotals;

    /**
     * 商铺ID
     */
    private long storeId;

    /**
     * Static nested, so instances serialize without holding a reference to an enclosing
     * PostCouponVo.
     */
    @Data
    public static class UserCouponForProduct implements Serializable {
        /**
         * 商品ID
         */
        private long productId;

        /**
         * 商品数量
         */
        private int productNum;

        /**
         * 商品skuID
         */
        private long productSkuId;
    }
}
