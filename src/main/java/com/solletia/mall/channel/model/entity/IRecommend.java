/*
 * Read-only view of one recommendation slot, which several entity classes can implement.
 */
package com.solletia.mall.channel.model.entity;

/**
 * 推荐位（排行榜、推荐模块的一项）：标题、图片、创意位链接、创意位id
 */
public interface IRecommend {

    String getTitle();

    String getImageUrl();

    String getCiwLink();

    String getPositionId();
}
