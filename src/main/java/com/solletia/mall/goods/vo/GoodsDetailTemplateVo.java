package com.solletia.mall.goods.vo;

import lombok.Data;

/**
 * @Desc : 产品详情-模板样式
 */
@Data
public class GoodsDetailTemplateVo {

    /**
     * 模板样式
     */
    private int templateType;

    /**
     * 产品详情旧版
     */
    private GoodsDetailVo old;

    /**
     * 店铺主页相似模板
     */
    private HallDetailVo hall;
}
