/*
 * A coupon data object with the same Lombok-generated members, storing the logo as storeLogo.
 */
package com.solletia.mine.model;

import lombok.Data;

@Data
public class PointCouponVo {
    private  String infoName;
    private  String infoTelephone;
    private  String mobile;
    private  int notUseVoucherTimes;
    private  String productCoverUrl;
    private  String productTitle;
    private long  storeId;
    /**
     * 企业名
     */
    private String storeName;
    private long  uid;
    private long  userVoucherId;
    private String  userVoucherNumber;
    private long  voucherBeginTime;
    private long  voucherEndTime;
    private int  voucherStatus;
    /**
     * Declared long here but int in PointCouponDetailVo, so copying into that class needs a cast.
     */
    private long  voucherTimes;
    private long  voucherUseTimes;
    private String storeLogo;

}
