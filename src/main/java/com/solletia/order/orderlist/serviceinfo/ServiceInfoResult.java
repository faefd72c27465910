package com.solletia.order.orderlist.serviceinfo;

import lombok.Data;

/**
 * After-sales info response. Every field, including quantity and times, is a String and is shown
 * as received without parsing.
 */
@Data
public class ServiceInfoResult {

    /**
     * productName : string
     * productLogo : string
     * orderProductQty : string
     * orderProductUnit : string
     * productSkuDesc : string 商品描述
     * orderProductAfterType : string 售后类型
     * orderProductAfterReason : string 售后原因
     * orderProductAfterRemark : string 售后描述
     * orderProductAfterProof : string 售后凭证
     * orderProductAfterStoreRemark : string 门店售后审核结果通知
     * orderProductAfterStoreAt : string 门店售后审核通过时间
     * orderProductAfterPlatformRemark : string 平台售后审核结果通知
     * orderProductAfterPlatformAt : string 平台售后审核通过时间
     * createdAt : string 添加时间
     */

    private String productName;
    private String productLogo;
    private String orderProductQty;
    private String orderProductUnit;
    private String productSkuDesc;
    private String orderProductAfterType;
    private String orderProductAfterReason;
    private String orderProductAfterRemark;
    /**
     * Comma-separated. ServiceInfoActivity splits it on "," to fill the image grid.
     */
    private String orderProductAfterProof;
    private String orderProductAfterStoreRemark;
    private String orderProductAfterStoreAt;
    private String orderProductAfterPlatformRemark;
    private String orderProductAfterPlatformAt;
    private String createdAt;

}
