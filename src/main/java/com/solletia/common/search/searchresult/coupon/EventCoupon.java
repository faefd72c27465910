/*
 * Holds one int value, with accessors generated by Lombok's @Data.
 */
package com.solletia.common.search.searchresult.coupon;

import lombok.Data;

/**
 * 优惠券
 */
@Data
public class EventCoupon {
    private int i;

    public EventCoupon(int i) {
        this.i = i;
    }
}
