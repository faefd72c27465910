/*
 * Splits coupon entries into a usable list and a used-or-expired list, with Lombok-generated
 * accessors.
 */
package com.solletia.mine.model;

import java.util.List;

import lombok.Data;

@Data
public class MyPointCouponVo {
    private List<PointCouponVo> notUsed; //可使用列表
    private List<PointCouponVo> finished;  //已使用或者过期的
}
