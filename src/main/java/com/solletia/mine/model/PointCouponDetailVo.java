/*
 * Carries coupon, product and store values as a plain data object with no logic of its own; Lombok
 * @Data generates getters, setters, equals, hashCode and toString from every field.
 */
package com.solletia.mine.model;

import java.util.List;

import lombok.Data;

@Data
public class PointCouponDetailVo {
    private String infoName;
    private String infoTelephone;
    private String mobile;
    private String logo;
    /**
     * Primitive numeric fields default to 0, so an unset value reads the same as zero.
     */
    private int notUseVoucherTimes;
    private String productCoverUrl;
    private String productTitle;
    private String storeBranchList;
    private long storeId;
    /**
     * 企业名
     */
    private String storeName;
    private long uid;
    private String userVoucherCode;
    private long userVoucherId;
    private String userVoucherNumber;
    private long voucherBeginTime;
    private long voucherEndTime;
    private int voucherStatus;
    private int voucherTimes;
    private int voucherUseTimes;
    private int productType;

    private List<Long> voucherRecordList;
}
