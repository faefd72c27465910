/*
 * Exposes the four string values a recommendation slot needs for display and tracking.
 */
package com.solletia.mall.travel.model;

/**
 * 目的地页的推荐位（攻略、基地图片）：标题、图片、创意位链接、创意位id
 */
public interface IRecommend {

    String getTitle();

    String getImageUrl();

    String getCiwLink();

    String getPositionId();
}
