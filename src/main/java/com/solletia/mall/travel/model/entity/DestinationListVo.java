/*
 * Holds a label and the destination entries listed under that label.
 */
package com.solletia.mall.travel.model.entity;

import java.util.ArrayList;

import lombok.Data;

/**
 * 目的地大数据集
 */
@Data
public class DestinationListVo {
    /**
     * label : 亚洲
     */

    private String label;
    private ArrayList<DestinationListItemVo> data;
}
