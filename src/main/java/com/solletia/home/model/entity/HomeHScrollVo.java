package com.solletia.home.model.entity;

/**
 * 首页横向滚动模块的一项
 */
public class HomeHScrollVo {
}
