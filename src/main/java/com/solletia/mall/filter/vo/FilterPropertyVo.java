/*
 * Holds one filter group as a three-level tree: the group, its property values, and each value's
 * options. Lombok's @Data generates accessors, equals, hashCode and toString at every level.
 */
package com.solletia.mall.filter.vo;

import java.util.List;

import lombok.Data;

@Data
public class FilterPropertyVo {
    /**
     * 商品分类筛选
     */
    public static final int PROPERTY_TYPE_CATE = 0;
    /**
     * propertyType is a plain int, so any value fits; these constants name the codes 0, 1 and 2.
     */
    public static final int PROPERTY_TYPE__STORE = 1;//商家筛选
    public static final int PROPERTY_TYPE_ALBUM = 2;


    /**
     * id
     */
    private String id;

    /**
     * 筛选名称
     */
    private String name;

    /**
     * 子属性值
     */
    private List<FilterPropertyValueVo> propertyValue;

    /**
     * 排序
     */
    private int sort;

    /**
     * PROPERTY_TYPE_CATE 商品分类筛选
     * PROPERTY_TYPE__STORE 商家筛选
     */
    private int propertyType;

    /**
     * Static nested class, so it can be built without an outer instance; each one holds a value
     * and its options.
     */
    @Data
    public static class FilterPropertyValueVo {
        /**
         * id
         */
        private String id;

        /**
         * 名称
         */
        private String name;

        /**
         * 选择类型
         */
        private int optionType;

        /**
         * 筛选属性
         */
        private List<FilterOptionVo> option;


        @Data
        public static class FilterOptionVo {
            /**
             * id
             */
            private String id;

            /**
             * 筛选名称
             */
            private String name;
        }
    }
}
