/*
 * Holds album filter options: a sort list plus two property filter groups, one for albums and one
 * for stores. Lombok generates the getters, equals, hashCode and toString, and the setters are
 * written out.
 */
package com.solletia.mall.filter.vo;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * @description 相册筛选类
 */
@EqualsAndHashCode
@ToString
public class AlbumFilterVo {
    //排序
    @Getter
    private List<FilterSortVo> filterSort;
    //相册属性筛选项
    @Getter
    private FilterPropertyVo albumPropertyFilter;
    //商家属性筛选项
    @Getter
    private FilterPropertyVo storePropertyFilter;

    public void setAlbumPropertyFilter(FilterPropertyVo albumPropertyFilter) {
        this.albumPropertyFilter = albumPropertyFilter;
    }

    public void setFilterSort(List<FilterSortVo> filterSort) {
        this.filterSort = filterSort;
    }

    public void setStorePropertyFilter(FilterPropertyVo storePropertyFilter) {
        this.storePropertyFilter = storePropertyFilter;
    }
}
