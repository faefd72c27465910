/*
 * Result codes for coupon requests, with a lookup table from each 400xx failure code to its
 * user-facing Chinese message.
 */
package com.solletia.mall.common.constants;

import java.util.HashMap;

public class ResponseCode {

    // 申请/领取成功
    public static final int SUCCESS_CODE = 0;
    // 已领取过这张现金券
    public static final int ERROR_HAS_COUPON = 40007;
    public static final int ERROR_COUPON_TIP = 40020;
    public static final int ERROR_HAS_INVALID_GOODS = 51005;

    /**
     * Builds a fresh map on each call, so edits by one caller do not reach another; codes not
     * listed, such as 0 or 51005, give null from get.
     */
    public static HashMap<Integer, String> getCouponErrorCodeMap() {
        HashMap<Integer, String> map = new HashMap<>();
        map.put(40001, "用户不存在");
        map.put(40002, "现金券不存在");
        map.put(40003, "现金券已经领完");
        map.put(40004, "现金券领取时间未到");
        map.put(40005, "现金券已过领取时间");
        map.put(40006, "现金券不能领取");
        map.put(40007, "已领取过这张现金券");
        map.put(40008, "领取失败");
        map.put(40009, "系统错误，领取失败");
        map.put(40010, "领取人数太多，稍后重试");
        // Listed with an empty message, so get(40020) returns an empty string instead of null.
        map.put(40020, "");
        return map;
    }
}
