package com.solletia.mall.filter.vo;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

//价格筛选类
@EqualsAndHashCode
@ToString
public class FilterPriceVo {
    //价格
    @Setter
    @Getter
    private String name;
    //排序
    @Setter
    @Getter
    private int sort;
}
