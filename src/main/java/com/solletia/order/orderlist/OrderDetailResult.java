/*
 * Holds the details of one order as plain fields, mostly strings, on top of what UnitPriceVo
 * supplies. Lombok generates the accessors, equals and hashCode, and equals and hashCode leave out
 * the UnitPriceVo fields.
 */
package com.solletia.order.orderlist;

import com.solletia.vo.UnitPriceVo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class OrderDetailResult extends UnitPriceVo{

    private String infoName;
    private String infoAddr;
    private String orderTotal;
    private String storeName;
    private String userCost;
    private String infoTelephone;
    private String orderTime;
    private String shippingCost;
    private String sellerPhone;
    private String orderStoreStatus;
    private String privilegeTotal;
    private String orderPaymentStoreId;
    private String payWay;
    private String serialNumber;
    private PrivilegesBean privileges;
    private String storeId;
    private String updatedAt;
    private String orderProductAutoConfirmAt;
    /**
     * payType is the only primitive field here, so it reads 0 when never set, while the string and
     * object fields read null.
     */
    private int payType;
    private String depositCost;
    private String cityName;
    private String paymentType;//支付方式
    private List<OrderProduct> productList;

    @Data
    public class PrivilegesBean {

        private String 购物津贴;
        private String 店铺现金券;
        private String 红包;
        private String 平台现金券;

    }
}
