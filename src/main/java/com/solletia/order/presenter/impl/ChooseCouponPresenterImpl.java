/*
 * Loads paged coupon lists from two sources, platform and store, through one model and reports
 * them to one view. Both methods follow the same shape: an optional dialog, the model call, and
 * then a subscriber. That subscriber forwards the data list on success and the throwable on
 * failure, and dismisses the dialog in commonCall. Successful pages are reported under the
 * requested page index, while the error and commonCall callbacks always use tag 0.
 */
package com.solletia.order.presenter.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.order.model.ChooseCouponModel;
import com.solletia.order.model.impl.ChooseCouponModelImpl;
import com.solletia.order.presenter.ChooseCouponPresenter;
import com.solletia.order.ui.view.ChooseCouponView;
import com.solletia.order.vo.CouponVo;
import com.solletia.order.vo.PostCouponVo;

import java.util.List;

public class ChooseCouponPresenterImpl implements ChooseCouponPresenter {
    private BaseActivity mActivity;
    private ChooseCouponView mChooseCouponView;
    private ChooseCouponModel mChooseCouponModel;

    public ChooseCouponPresenterImpl(BaseActivity activity, ChooseCouponView chooseCouponView) {
        mActivity = activity;
        mChooseCouponView = chooseCouponView;
        mChooseCouponModel = new ChooseCouponModelImpl(mActivity);
    }

    @Override
    public void getPlatformCoupon(PostCouponVo postCouponVo, final int pageIndex, boolean isShowProgress) {
        if(isShowProgress){
            mChooseCouponView.showDialog();
        }
        mChooseCouponModel.getPlatformCoupon(postCouponVo, pageIndex, new NetSubscriber<List<CouponVo>>() {
            @Override
            public void onNext(HttpResult<List<CouponVo>> listHttpResult) {
                // The page index serves as the tag, so page 2 arrives as setDataSuccess(2, list).
                mChooseCouponView.setDataSuccess(pageIndex, listHttpResult.getData());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Errors use tag 0 rather than pageIndex, so a failure on page 3 reaches the view
                // as setDataError(0, t).
                mChooseCouponView.setDataError(0,t);
            }

            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
                mChooseCouponView.dismissDialog();

                mChooseCouponView.setDataCommonCall(0,throwable);

            }
        });
    }

    @Override
    public void getStoreCoupon(PostCouponVo postCouponVo, final int pageIndex, boolean isShowProgress) {
        if(isShowProgress){
            mChooseCouponView.showDialog();
        }
        mChooseCouponModel.getStoreCoupon(postCouponVo, pageIndex, new NetSubscriber<List<CouponVo>>() {
            @Override
            public void onNext(HttpResult<List<CouponVo>> listHttpResult) {
                mChooseCouponView.setDataSuccess(pageIndex, listHttpResult.getData());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mChooseCouponView.setDataError(0,t);
            }

            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
                mChooseCouponView.dismissDialog();

                mChooseCouponView.setDataCommonCall(0,throwable);

            }
        });
    }
}
