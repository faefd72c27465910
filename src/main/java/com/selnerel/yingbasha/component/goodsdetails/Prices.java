/*
 * Holds one price entry as three strings (money, desc and key); GoodDetailResult's RecCoupon keeps
 * a list of these.
 */
package com.selnerel.yingbasha.component.goodsdetails;

import java.io.Serializable;

public class Prices implements Serializable {
    private String money;
    private String desc;
    private String key;

    public String getMoney() {
        return money;
    }

    public String getDesc() {
        return desc;
    }

    public String getKey() {
        return key;
    }
}
