/*
 * Holds a recommendation label's title and whether it is selected.
 */
package com.solletia.mall.travel.model.entity;

import lombok.Data;

/**
 * 推荐目的地标签
 */
@Data
public class RecommendLabelItemVo {
    /**
     * title : 五星级首选
     */

    private String title;
    private boolean isSelected;

}
