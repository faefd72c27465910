/*
 * Describes one discount filter item: its name, option type and sort value, plus a list of
 * selectable discount values.
 */
package com.solletia.mall.filter.vo;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

//优惠筛选类
@EqualsAndHashCode
@ToString
public class FilterDiscountVo {
    //分类列表
    @Setter
    @Getter
    private List<FilterDiscountValueVo> discountValue;
    //筛选项名称
    @Setter
    @Getter
    private String name;
    //选项类型
    @Setter
    @Getter
    private int optionType;
    //排序
    @Setter
    @Getter
    private int sort;



    /**
     * Because it is static, instances can be created without an enclosing FilterDiscountVo.
     */
    @EqualsAndHashCode
    @ToString
    public static class FilterDiscountValueVo {
        //分类描述
        @Setter
        @Getter
        private String discountDesc;
        //分类类型
        @Setter
        @Getter
        private int discountType;
        //名称
        @Setter
        @Getter
        private String name;


    }
}
