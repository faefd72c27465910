package com.solletia.componentservice.vo;

/**
 * 可作为 tab 标题的数据
 */
public interface ITabName {
    String getTabName();
}
