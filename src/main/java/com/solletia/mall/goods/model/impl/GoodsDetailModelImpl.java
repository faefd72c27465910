/*
 * Builds a parameter map for each goods-detail request and hands the matching ApiManager call to
 * AbRxJavaUtils.toSubscribe, tied to the held activity's lifecycle, with the caller's
 * NetSubscriber receiving the result. The activity must be non-null, since every call reads
 * bindToLifecycle from it.
 */
package com.solletia.mall.goods.model.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.goods.model.GoodsDetailModel;

import java.util.HashMap;

public class GoodsDetailModelImpl implements GoodsDetailModel {

    private BaseActivity mActivity;

    public GoodsDetailModelImpl(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void getGoodsInfo(long goodsId, NetSubscriber netSubscriber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productId", goodsId);
        // The city name from the stored user info is sent with every detail request.
        map.put("cityName", UserInfoPreference.getInstance().getCityName());
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getGoodsTemplateDetail(map), mActivity.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void addGoods2ShoppingCart(long skuId, int num, NetSubscriber netSubscriber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productSkuId", skuId);
        map.put("productNum", num);
        // The industry category is always 1 here, whatever product the SKU belongs to.
        map.put("industryCateId", 1);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().addGoods2ShoppingCart(map), mActivity.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void getConsultButtonInfo(long productId, long storeId, long cateId, NetSubscriber netSubscriber) {

        HashMap<String, Object> map = new HashMap<>();
        // These keys are snake_case, unlike the camelCase keys of the other two requests.
        map.put("product_id", productId);
        map.put("store_id", storeId);
        map.put("cate_id", cateId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getDemand(map), mActivity.bindToLifecycle(), netSubscriber);
    }
}
