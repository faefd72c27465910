/*
 * Supplies tabbed destination data: the list of tabs plus the tab type that is shown first.
 */
package com.solletia.mall.travel.model.entity;

import java.util.List;

/**
 * 带tab的目的地数据：tab列表与默认选中的tab类型
 */
public interface ITable {

    List<TableVo> getTables();

    String getShowType();
}
