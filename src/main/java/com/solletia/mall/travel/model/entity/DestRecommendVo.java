/*
 * Top-level recommendation block: a title plus the list of titled recommendation groups.
 */
package com.solletia.mall.travel.model.entity;

import java.util.ArrayList;

import lombok.Data;

/**
 * 最大的一个数据类
 */
@Data
public class DestRecommendVo {
    /**
     * title : 想去哪儿玩
     */

    private String title;
    private ArrayList<DestRecommendCateItemVo> data;

}
