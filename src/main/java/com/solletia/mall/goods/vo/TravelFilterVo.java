/*
 * Lombok data holder carrying a single list of strings, storecate.
 */
package com.solletia.mall.goods.vo;

import java.util.List;

import lombok.Data;

/**
 * @className TravelFilterVo
 */
@Data
public class TravelFilterVo {
    private List<String> storecate;

}
