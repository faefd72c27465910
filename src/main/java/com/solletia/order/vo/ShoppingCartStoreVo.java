/*
 * Groups cart items under one shop with the shop's name, id and total price text, with Lombok
 * @Data generating accessors.
 */
package com.solletia.order.vo;

import java.util.List;

import lombok.Data;

@Data
public class ShoppingCartStoreVo {
    /**
     * 商铺名字
     */
    private String storeName;
    /**
     * 商铺id
     */
    private long storeId;
    /**
     * 商铺总价
     */
    private String totalPrice;

    private List<ShoppingCartGoodsVo> productList;
}
