package com.solletia.filter.adapter;

import com.solletia.filter.vo.FilterPropertyVo;

import java.util.List;

/**
 * Shared contract for filter sections, so a panel can reset every section and collect its ID,
 * title, type and selections.
 */
public interface FilterCommonAdapter {

  /**
   * adapter重置
    */
  void reset();

  /**
   * 每一项对应的id
   * @return
   */
  String getId();

  /**
   * 获取anchor对应的title
   * @return
   */
  String getTitle();

  /**
   * 活动价标签 对应的数据
   * @return
   */
  List<Integer> getDiscountTypes();

  /**
   * 获取对应的type
   * @return
   */
  int getPropertyType();

  /**
   *  获取选中的选项
   * @return
   */
  List<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> getSelectOptions();

}
