/*
 * Data holder for one menu entry, with its price kept as a string.
 */
package com.solletia.mall.goods.vo;

import lombok.Data;

/**
 * Lombok names the boolean's accessors isShowLine and setShowLine, dropping the is prefix only for
 * the setter.
 */
@Data
public class MenuItemVo {
    /**商品价格 */
    private String menuPrice;
    /**商品id */
    private long productId;
    /**商品标签 */
    private String productTags;
    /**商品标题 */
    private String productTitle;

    /**是否显示横线*/
    private boolean isShowLine;

}
