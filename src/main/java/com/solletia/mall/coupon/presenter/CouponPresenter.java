/*
 * Loads the user's coupons page by page, and a single coupon's detail, with each request tied to
 * the view's destroy lifecycle. The list request reads the page number and size from an
 * IRefreshHelper and closes its refresh or load-more on success or error. The detail request
 * attaches the view's dialog while it subscribes.
 */
package com.solletia.mall.coupon.presenter;

import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.pullrefresh.IRefreshHelper;
import com.solletia.componentservice.base.page.PageVo;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.coupon.view.ICouponView;
import com.solletia.mall.coupon.view.IUserCouponDetailView;
import com.solletia.mall.coupon.vo.UserCouponVo;

import java.util.HashMap;

public class CouponPresenter {
    /**
     * @param resetPageNum     true 重置pageNum
     */
    public void getUserCouponList(boolean resetPageNum, final IRefreshHelper pagerHelper, int userCouponStatus, final ICouponView iCouponView) {
        // If either the helper or the view is null, the method returns without making a request.
        if (null == pagerHelper || null == iCouponView) {
            return;
        }
        if (resetPageNum) {
            // The reset happens before the page number is read below, so the query uses the reset
            // value.
            pagerHelper.resetPageNum();
        }
        // The view's hash code becomes the tag of its request dialog, but this list request does
        // not pass that dialog to the subscriber.
        int object = iCouponView.hashCode();
        iCouponView.getRequestDialog().setTag(object);
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pagerHelper.getCurrentPageNum());
        map.put("pageSize", pagerHelper.getPageSize());
        map.put("userCouponStatus", userCouponStatus);

        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getUserCouponList(map), iCouponView.getLifecycleDestroy(), new NetSubscriber<PageVo<UserCouponVo>>() {
            @Override
            public void onNext(HttpResult<PageVo<UserCouponVo>> userCouponDetailVoHttpResult) {
                // Refresh or load-more is ended with true before the view gets the result, and
                // with false on error.
                pagerHelper.finishRefreshOrLoadMore(true);
                iCouponView.onGetCouponListSuccess(userCouponDetailVoHttpResult);
            }

            @Override
            public void onError(Throwable pE) {
                super.onError(pE);
                pagerHelper.finishRefreshOrLoadMore(false);
                iCouponView.onGetCouponListFailure(pE);
            }
        });
    }

    public void getUserCouponDetail(long userCouponId, final IUserCouponDetailView pView) {
        // The dialog is tagged with the view's hash code, the same way as in the list request.
        int object = pView.hashCode();
        final RequestDialogInterface dialog = pView.getRequestDialog();
        dialog.setTag(object);

        HashMap<String, Object> map = new HashMap<>();
        map.put("userCouponId", userCouponId);
        // doOnSubscribe and the NetSubscriber share one dialog, so the same dialog covers both the
        // subscription and the callbacks.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getUserCouponDetail(map).doOnSubscribe(dialog), pView.getLifecycleDestroy(), new NetSubscriber<UserCouponVo>(dialog) {

            @Override
            public void onNext(HttpResult<UserCouponVo> userCouponDetailHttpResult) {
                pView.onGetCouponDetailSuccess(userCouponDetailHttpResult);
            }

            @Override
            public void onError(Throwable pE) {
                super.onError(pE);
                pView.onGetCouponDetailFailure(pE);
            }
        });
    }
}
