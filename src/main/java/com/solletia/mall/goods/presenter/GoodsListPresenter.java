package com.solletia.mall.goods.presenter;

import java.util.HashMap;

/**
 * Each list call returns pageIndex to the view with its result. Only params goes to the model, so
 * paging must be carried in params.
 */
public interface GoodsListPresenter {

    /**
     * 获取商品信息列表
     */
    void getGoodsList(final int pageIndex, HashMap<String, Object> params, boolean isShowDialog);

    /**
     * 获取商品信息列表   新版本 包括分销商品
     */
    void getNewGoodsList(final int pageIndex, HashMap<String, Object> params, boolean isShowDialog);

    /**
     * 获取货品列表中的过滤
     *
     * @param typeId
     * @param styleId
     * @param categoryId
     */
    void getGoodsFilters(long typeId, long styleId, long categoryId, boolean isShowDialog);

    /**
     * 获取货品列表中的过滤    新版本  包括分销
     *
     * @param typeId
     * @param styleId
     * @param isShowDialog
     */
    void getNewGoodsFilters(long typeId, int styleId, boolean isShowDialog);

    /**
     * 获取筛选条件
     *
     * @param goodsId
     * @param categoryId
     */
    void getFiltersByCategory(long goodsId, long categoryId, boolean showLoading);

    /**
     * 获取新版商品列表信息
     *
     * @param pageIndex
     * @param params
     * @param showLoading
     */
    void getNewGoodsListInfo(final int pageIndex, HashMap<String, Object> params, boolean showLoading);

    /**
     * 获取方案筛选结果
     *
     * @param params
     * @param showLoading
     */
    void getTravelProductFilterResult(HashMap<String, Object> params, boolean showLoading);

}
