/*
 * Value object with the price display parts: currency symbol (default ¥), unit and suffix.
 */
package com.solletia.vo;

import lombok.Data;

@Data
public class UnitPriceVo {
    //货币
    private String currency = "¥";
    //单位
    private String priceUnit = "";
    //后缀
    private String priceSuffix = "";
}
