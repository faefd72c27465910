/*
 * Pairs a tag string with a total count as a Lombok data bean.
 */
package com.solletia.mall.goods.vo;

import lombok.Data;

@Data
public class HallTagVo {
    private String tag;
    private int total;
}
