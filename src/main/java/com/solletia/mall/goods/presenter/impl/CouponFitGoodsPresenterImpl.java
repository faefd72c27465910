/*
 * Loads the goods a coupon applies to, one page at a time, and hands each outcome to the view. The
 * model is built from the activity in the constructor, and every request reports back through the
 * same view instance.
 */
package com.solletia.mall.goods.presenter.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.mall.goods.model.CouponFitGoodsModel;
import com.solletia.mall.goods.model.impl.CouponFitGoodsModelImpl;
import com.solletia.mall.goods.presenter.CouponFitGoodsPresenter;
import com.solletia.mall.goods.ui.view.ICouponFitGoodsView;
import com.solletia.mall.goods.vo.CouponFitGoodsVo;

import java.util.List;

public class CouponFitGoodsPresenterImpl implements CouponFitGoodsPresenter{
    private BaseActivity                  mActivity;
    private ICouponFitGoodsView           mICouponFitGoodsView;
    private CouponFitGoodsModel           mCouponFitGoodsModel;

    public CouponFitGoodsPresenterImpl(BaseActivity mActivity, ICouponFitGoodsView mICouponFitGoodsView) {
        this.mActivity = mActivity;
        this.mICouponFitGoodsView = mICouponFitGoodsView;
        mCouponFitGoodsModel = new CouponFitGoodsModelImpl(this.mActivity);
    }

    /**
     * The model receives pageIndex together with the coupon id, and pageIndex is also passed back
     * to the view with the result.
     */
    @Override
    public void getCouponFitGoods(long userCouponId, final int pageIndex, boolean showDialog) {
        if (showDialog) {
            mICouponFitGoodsView.showDialog();
        }
        mCouponFitGoodsModel.getCouponFitGoodsList(userCouponId, pageIndex, new NetSubscriber<List<CouponFitGoodsVo>>() {
            @Override
            public void onNext(HttpResult<List<CouponFitGoodsVo>> result) {
                // The whole HttpResult is forwarded, not just its data, so the view unwraps the
                // payload itself.
                mICouponFitGoodsView.setDataSuccess(pageIndex, result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mICouponFitGoodsView.setDataError(0, e);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                // The loading dialog is closed only here, so it stays up until the subscriber
                // reaches commonCall.
                mICouponFitGoodsView.dismissDialog();
                mICouponFitGoodsView.setDataCommonCall(0, e);
            }
        });
    }
}
