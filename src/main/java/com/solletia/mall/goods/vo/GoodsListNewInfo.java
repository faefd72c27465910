package com.solletia.mall.goods.vo;

import java.util.List;

import lombok.Data;

/**
 * @Desc : 产品列表新数据信息
 */
@Data
public class GoodsListNewInfo {

    /**
     * 产品列表信息
     */
    private List<GoodsListItemVo> data;

    /**
     * 模板样式
     */
    private int templateType;
}
