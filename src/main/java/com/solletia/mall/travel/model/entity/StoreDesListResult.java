/*
 * Lombok data holder pairing a title with its list of spots.
 */
package com.solletia.mall.travel.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class StoreDesListResult {
    private String title;
    private List<StoreDesItemVo> spotsList;
}
