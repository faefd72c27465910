/*
 * Single callback that hands the chosen reason back as a string.
 */
package com.solletia.order.orderlist.dialog;

/**
 * 选择原因弹窗确认后回传所选原因
 */
public interface GetReasonListener {
    void getReason(String reason);
}
