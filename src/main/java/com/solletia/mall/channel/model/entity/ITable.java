package com.solletia.mall.channel.model.entity;

import java.util.List;

/**
 * 带通用tab数据的频道页数据
 */
public interface ITable {

    List<TableVo> getTables();

    /**
     * 默认选中的 tab 类型（home：NewChannelActivity 打开时选中）
     */
    String getShowType();
}
