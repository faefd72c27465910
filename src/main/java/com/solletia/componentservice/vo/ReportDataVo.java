/*
 * Plain Lombok holder of business identifiers for page statistics; each field is optional and
 * stays null unless the page sets it.
 */
package com.solletia.componentservice.vo;

import lombok.Data;

/**
 * 页面统计的业务参数（转成 JSON 随页面事件上报）
 */
@Data
public class ReportDataVo {
    private String storeId;
    private String industryId;
    private String goodsId;
    private String albumId;
    private String filmId;
    private String couponId;
    private String couponListName;
    private String commentId;
    private String communityId;
    private String destinationId;
    private String orderId;
}
