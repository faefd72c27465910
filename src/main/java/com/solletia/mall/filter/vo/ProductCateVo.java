/*
 * Carries a product category's id and name as two strings.
 */
package com.solletia.mall.filter.vo;

import lombok.Data;

@Data
public class ProductCateVo {
    private String productCateId;//分类id
    private String productCateName;//分类名称
}
