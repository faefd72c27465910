/*
 * Pairs the labelled destination lists with the recommendation block.
 */
package com.solletia.mall.travel.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class DestinationListResult {
    private List<DestinationListVo> dest;
    private DestRecommendVo recommend_dest;


}
