/*
 * Integer codes for content types, a store detail tag, the banquet-hall goods category and
 * template, and one industry category id.
 */
package com.solletia.mall.common.constants;

public class MallConstans {
    // 商品类型
    // 命主
    public static final int TYPE_USER = 1;
    // 门店
    public static final int TYPE_STORE = 2;
    // 商品
    public static final int TYPE_GOODS = 3;
    // 案例
    public static final int TYPE_CASE = 4;
    // 攻略
    public static final int TYPE_STRATEGY = 5;
    // 车
    public static final int TYPE_RENT_CAR = 6;
    // 专辑
    public static final int TYPE_ALBUM = 9;
    // 微电影
    public static final int TYPE_MICROFILM = 16;
    // 婚礼门店标签
    public static final int STORE_DETAIL_WEDDING = 1;
    // 宴会厅分类id
    public static final int GOODS_HALL_CATE_ID = 22;
    /**
     * Goods template codes; the value 1 also stands for TYPE_USER and STORE_DETAIL_WEDDING, so a
     * value's meaning depends on which field it is compared with.
     */
    public static final int GOODS_TEMPLATE_OLD = 1;
    public static final int GOODS_TEMPLATE_HALL = 2;

    // 旅拍首单礼行业id
    public static final long LV_PAI_INDUSTRY_CATE_ID = 2071;
}
