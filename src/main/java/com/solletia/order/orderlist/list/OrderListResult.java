/*
 * Holds one order-list response, a total given as text plus a list of store orders, with Lombok's
 * @Data supplying the accessors.
 */
package com.solletia.order.orderlist.list;

import com.solletia.vo.UnitPriceVo;
import com.solletia.order.orderlist.OrderProduct;

import java.util.List;

import lombok.Data;

/**
 * 订单列表返回实体类
 */
@Data
public class OrderListResult {


    private String total;
    private List<OrderInfo> list;

    @Data
    public static class OrderInfo extends UnitPriceVo{
        private long orderPaymentStoreId;
        private String storeName;
        private int orderStoreStatus;
        private long storeId;
        private String userCost;
        private String productNum;
        private String preferential;
        private List<OrderProduct> orderProductList;
        private String orderStoreId;//下单门店id
        private String orderStoreShipping;//下单门店配送方式
        private String serialNumber;
        private int payType;
    }
}
