/*
 * Empty Lombok data class with no fields, so it holds no values.
 */
package com.solletia.order.orderlist.serviceinfo;

import lombok.Data;

@Data
public class ApplyServiceResult {
}
