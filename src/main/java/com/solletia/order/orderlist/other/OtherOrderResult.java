/*
 * Response model for the other-order list: a list of rows whose string fields the adapter reads
 * through the accessors Lombok's @Data generates.
 */
package com.solletia.order.orderlist.other;

import java.util.List;

import lombok.Data;

@Data
public class OtherOrderResult {

  /**
   * May be null, and showList then leaves the adapter unchanged.
   */
  private List<OtherOrder> list;

  @Data
  public class OtherOrder{
    private String activityType;
    /**
     * Compared against "2", "4" and "6" by the adapter.
     */
    private String compositeStatus;
    private String created;
    private String image;
    private String orderRefundId;
    private String rejectReason;
    private String storeId;
    private String storeName;
    private String payType;
    private String frontMoney;
    private String totalAmount;
    private String storeLogo;
    private String title;
    private String compositeStatusText;
  }
}
