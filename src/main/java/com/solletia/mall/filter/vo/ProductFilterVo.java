/*
 * Bundles the filter sections a product listing offers: categories, sort choices, price, discount,
 * and the category and store property groups.
 */
package com.solletia.mall.filter.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ProductFilterVo {
    /**
     * 分类
     */
    @SerializedName(value = "filterCate",alternate = "cateList")
    private List<FilterCateVo> filterCate;

    /**
     * 排序
     */
    @SerializedName(value = "filterSort",alternate = "order")
    private List<FilterSortVo> filterSort;

    /**
     * 价格
     */
    private FilterPriceVo priceFilter;

    /**
     * 优惠
     */
    private FilterDiscountVo discountFilter;

    /**
     * 分类下属性
     */
    private FilterPropertyVo catePropertyFilter;//分类属性

    /**
     * 商家属性
     */
    private FilterPropertyVo storePropertyFilter;
}
