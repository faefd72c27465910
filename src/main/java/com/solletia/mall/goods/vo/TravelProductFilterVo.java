/*
 * Lombok data holder pairing a string tag with a selected flag.
 */
package com.solletia.mall.goods.vo;

import lombok.Data;

/**
 * @className TravelProductFilterVo
 */
@Data
public class TravelProductFilterVo {
    private boolean selected;
    private String tag;

}
