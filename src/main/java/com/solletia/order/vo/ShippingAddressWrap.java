/*
 * Wraps one UserAddressVo under the field addr; Lombok generates accessors.
 */
package com.solletia.order.vo;

import lombok.Data;

/**
 * @Description: 收货地址包装类
 */
@Data
public class ShippingAddressWrap {
    private UserAddressVo addr;
}
