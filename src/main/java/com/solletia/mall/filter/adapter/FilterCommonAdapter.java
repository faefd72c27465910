package com.solletia.mall.filter.adapter;

import java.util.List;

/**
 * 筛选面板中各个选项区的公共接口，面板据此重置各区并取出 id、标题、类型和已选项
 */
public interface FilterCommonAdapter<T> {

    /**
     * adapter重置
     */
    void reset();

    /**
     * 每一项对应的id
     */
    String getId();

    /**
     * 获取anchor对应的title
     */
    String getTitle();

    /**
     * 活动价标签 对应的数据
     */
    List<Integer> getDiscountTypes();

    /**
     * 获取对应的type
     */
    int getPropertyType();

    /**
     * 获取选中的选项
     */
    List<T> getSelectOptions();
}
