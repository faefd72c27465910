/*
 * Drives a product detail screen: it fetches the detail template, adds a SKU to the cart, asks for
 * consult-button data and opens order confirmation. The network methods pass a NetSubscriber to
 * the model created in the constructor and route results to the view. Errors are tagged with the
 * integer constants so that one view callback can tell which request failed. The order jump makes
 * no request; it packs the chosen SKU into two JSON strings and navigates with ARouter.
 */
package com.solletia.mall.goods.presenter.impl;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.goods.model.GoodsDetailModel;
import com.solletia.mall.goods.model.impl.GoodsDetailModelImpl;
import com.solletia.mall.goods.presenter.GoodsDetailPresenter;
import com.solletia.mall.goods.ui.view.IGoodsDetailView;
import com.solletia.mall.goods.vo.GoodsDetailTemplateVo;
import com.solletia.mall.goods.vo.ToOrderParamVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsDetailPresenterImpl implements GoodsDetailPresenter {
    /**
     * These tags are passed to setDataError and setDataCommonCall: 0 marks the detail load, 1 the
     * add-to-cart request and 2 the consult request.
     */
    public static final int TAG_GOODS_DETAIL = 0;
    public static final int TAG_GOODS_NUM = 1;
    public static final int TAG_CONSULT = 2;
    private BaseActivity mActivity;
    private IGoodsDetailView mGoodsDetailView;
    private GoodsDetailModel mGoodsDetailModel;

    public GoodsDetailPresenterImpl(BaseActivity activity, IGoodsDetailView goodsDetailView) {
        this.mActivity = activity;
        this.mGoodsDetailView = goodsDetailView;
        this.mGoodsDetailModel = new GoodsDetailModelImpl(activity);
    }

    /**
     * loading is a boxed Boolean that is unboxed in the if, so a null value throws a
     * NullPointerException before any request is made.
     */
    @Override
    public void getGoodsDetail(long goodsId, Boolean loading) {
        if (loading) mGoodsDetailView.showDialog();
        mGoodsDetailModel.getGoodsInfo(goodsId, new NetSubscriber<GoodsDetailTemplateVo>() {
            @Override
            public void onNext(HttpResult<GoodsDetailTemplateVo> httpResult) {
                mGoodsDetailView.setDataSuccess(TAG_GOODS_DETAIL, httpResult.getData());
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mGoodsDetailView.dismissDialog();
                mGoodsDetailView.setDataCommonCall(TAG_GOODS_DETAIL, e);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mGoodsDetailView.setDataError(TAG_GOODS_DETAIL, e);
            }
        });
    }

    /**
     * The dialog is shown unconditionally and is closed in both onNext and onError rather than in
     * a commonCall override.
     */
    @Override
    public void addToShoppingCart(long skuId, int skuNum) {
        mGoodsDetailView.showDialog();
        mGoodsDetailModel.addGoods2ShoppingCart(skuId, skuNum, new NetSubscriber<Boolean>() {
            @Override
            public void onNext(HttpResult<Boolean> httpResult) {
                mGoodsDetailView.add2ShoppingCartResult(httpResult);
                mGoodsDetailView.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mGoodsDetailView.dismissDialog();
                // Cart failures use TAG_GOODS_NUM rather than TAG_GOODS_DETAIL, so the view can
                // keep them apart from detail-load errors.
                mGoodsDetailView.setDataError(TAG_GOODS_NUM, e);
            }
        });
    }

    @Override
    public void jump2ConfirmOrderActivity(long goodsId, long skuId, int skuNum, long storeId, int orderType, long depositId) {
        // This raw map is keyed by the boxed skuId and holds one SkuInfo. For example, skuId 55
        // and skuNum 2 give {55: SkuInfo(skuId 55, qty 2)}, which becomes the goods_info_str
        // extra.
        HashMap map = new HashMap<>();
        ToOrderParamVo.SkuInfo skuInfo = new ToOrderParamVo.SkuInfo();
        skuInfo.setSkuId(skuId);
        skuInfo.setSkuQty(skuNum);
        map.put(skuId, skuInfo);

        // The coupon payload repeats the same purchase as a one-item product list plus the store
        // id. For goodsId 10 it holds productId 10, productNum 2 and productSkuId 55.
        ToOrderParamVo.PostCouponVo postCouponVo = new ToOrderParamVo.PostCouponVo();
        List<ToOrderParamVo.PostCouponVo.UserCouponForProduct> userCouponForProducts = new ArrayList<>();
        ToOrderParamVo.PostCouponVo.UserCouponForProduct userCouponForProduct = new ToOrderParamVo.PostCouponVo.UserCouponForProduct();
        userCouponForProduct.setProductId(goodsId);
        userCouponForProduct.setProductNum(skuNum);
        userCouponForProduct.setProductSkuId(skuId);
        userCouponForProducts.add(userCouponForProduct);
        postCouponVo.setProductSkuList(userCouponForProducts);
        postCouponVo.setStoreId(storeId);
        // Both payloads travel as JSON strings built by AbJsonParseUtils, alongside the plain
        // order_type, store_id and deposit_id extras.
        ARouter.getInstance().build("/order/confirmOrder").withInt(
                "order_type", orderType).withString("goods_info_str", AbJsonParseUtils.getJsonString
                (map)).withString("post_coupon_str", AbJsonParseUtils.getJsonString(postCouponVo)).withLong("store_id", storeId).withLong("deposit_id", depositId).navigation();
    }

    /**
     * No dialog is shown and commonCall is not overridden, so this request has no loading
     * indicator. depositId goes to the model as the third argument, and errors arrive under
     * TAG_CONSULT.
     */
    @Override
    public void getConsultButtonInfo(long goodsId, long storeId, long depositId) {
        mGoodsDetailModel.getConsultButtonInfo(goodsId, storeId, depositId, new NetSubscriber<DemandVo>() {
            @Override
            public void onNext(HttpResult<DemandVo> result) {
                mGoodsDetailView.setConsultButtonInfo(result.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mGoodsDetailView.setDataError(TAG_CONSULT, e);
            }

        });
    }
}
