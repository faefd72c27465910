/*
 * Drives the coupon detail screen by passing two requests, loading the detail and claiming a free
 * coupon, to CouponDetailModelImpl and routing their results back to the view. Each request can
 * show a dialog first and ties its subscription to the view's destroy lifecycle. Callbacks carry a
 * request code, 0 for detail and 1 for claim, so one view can tell the two apart.
 */
package com.solletia.mall.coupon.presenter;

import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.mall.coupon.view.ICouponDetailView;
import com.solletia.mall.coupon.vm.CouponDetailModelImpl;
import com.solletia.mall.coupon.vo.CouponDetailVo;

public class CouponDetailPresenterImpl {

    private ICouponDetailView mICouponDetailView;
    private CouponDetailModelImpl mICouponDetailModel;

    public CouponDetailPresenterImpl(ICouponDetailView pCouponDetailView) {
        this.mICouponDetailView = pCouponDetailView;
        this.mICouponDetailModel = new CouponDetailModelImpl();
    }

    public void getCouponDetail(long couponId, boolean isShowDialog) {
        if (isShowDialog) {
            mICouponDetailView.showDialog();
        }
        // Success, error and common callbacks all pass code 0, so the view can tell them apart
        // from the claim request's code 1.
        mICouponDetailModel.getCouponDetail(couponId, mICouponDetailView.getLifecycleDestroy(), new NetSubscriber<CouponDetailVo>() {
            @Override
            public void onNext(HttpResult<CouponDetailVo> result) {
                mICouponDetailView.setDataSuccess(0, result.getData());
            }

            @Override
            public void onError(Throwable pE) {
                super.onError(pE);
                mICouponDetailView.setDataError(0, pE);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                // The dialog is dismissed only in commonCall, not in onNext or onError, before the
                // view gets the common callback.
                mICouponDetailView.dismissDialog();
                mICouponDetailView.setDataCommonCall(0, e);
            }
        });
    }

    public void getFreeCoupon(long couponId, int adType, boolean isShowDialog) {
        if (isShowDialog) {
            mICouponDetailView.showDialog();
        }
        mICouponDetailModel.getFreeCoupon(couponId, adType, mICouponDetailView.getLifecycleDestroy(), new NetSubscriber<Object>() {
            @Override
            public void onNext(HttpResult<Object> result) {
                // For any result code except 40020, the view gets event 901 and the server
                // message. With 40020 both are skipped, while setReceiveResult still runs in
                // either case.
                if (result.getCode() != 40020) {
                    mICouponDetailView.post(901);
                    mICouponDetailView.setShowMessage(result.getMessage());
                }
                mICouponDetailView.setReceiveResult(result);
            }

            @Override
            public void onError(Throwable pE) {
                super.onError(pE);
                // Errors from the claim request are reported with code 1.
                mICouponDetailView.setDataError(1, pE);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mICouponDetailView.dismissDialog();
                mICouponDetailView.setDataCommonCall(1, e);
            }
        });
    }
}
