package com.solletia.home.vo;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString over every field. The int ids and
 * sizes stay 0 when unset, so guard any width-to-height ratio.
 */
@Data
public class HomeModuleItemVo {

    //    blockId	区块id
    private int blockId;
    //    desc	描述
    private String desc;
    //    imgUrl	图片地址
    private String imgUrl;
    //    itemId	模块itemid
    private int itemId;
    //    link	跳转链接
    private String link;
    //    pageId	页面id
    private int pageId;
    //    positionId	模块id
    private String positionId;
    //    title	标题
    private String title;
    //    imgHeight	图片高
    private int imgHeight;
    //    imgWidth	图片宽
    private int imgWidth;
    //    activityName	活动名称
    private String activityName;
    //    activityImg	封面
    private String activityImg;
    //    cityName	城市
    private String cityName;
    private String detail;
    /**
     * Held as text, so it needs parsing before any numeric use.
     */
    private String interestNum;
    // activityTypeName
    // 类型名称
    private String activityTypeName;
    // activityLink
    // 类型跳转链接
    private String activityLink;
    // activityId
    // 活动id
    private String activityId;
    // activityWidth
    // 宽
    private int activityWidth;
    // activityHeight
    // 高
    private int activityHeight;

    private String tag1;

    private String payTitle;
    private String payImgId;
    private String payLink;
    private String tag2;
    private String backgroundColor;
    private String textColorKey;
}
