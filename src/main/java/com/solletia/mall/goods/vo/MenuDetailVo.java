/*
 * Text fields for one menu product's detail, as a Lombok data bean; productId defaults to 0 unset.
 */
package com.solletia.mall.goods.vo;

import lombok.Data;

@Data
public class MenuDetailVo {
    private String detailsContent;
    private String menuDesc;
    private String packageContent;
    private String priceTips;
    private long productId;
    private String productTitle;
    private String weddingSetContent;
}
