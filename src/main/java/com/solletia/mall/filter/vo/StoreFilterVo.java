/*
 * Groups the filter sections for a store listing: areas, sort choices, price, discount, one
 * property group and a list of hotel type strings.
 */
package com.solletia.mall.filter.vo;

import java.util.List;

import lombok.Data;

@Data
public class StoreFilterVo {
    /**
     * 区域筛选
     */
    private List<FilterAreaVo> areaList;

    /**
     * 排序
     */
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
     * 筛选
     */
    private FilterPropertyVo propertyFilter;

    /**
     * 酒店类型
     */
    private List<String> hotelTypeList;

}
