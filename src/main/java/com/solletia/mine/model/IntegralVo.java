/*
 * Holds one integral entry with the same fields; Lombok generates its accessors.
 */
package com.solletia.mine.model;

import lombok.Data;

@Data
public class IntegralVo {

    private String desc;
    private long mills;
    private String price;
}
