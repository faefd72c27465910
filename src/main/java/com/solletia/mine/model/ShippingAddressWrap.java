/*
 * Lombok data holder wrapping one ShippingAddressVo under the field name addr.
 */
package com.solletia.mine.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class ShippingAddressWrap {
    private ShippingAddressVo addr;
}
