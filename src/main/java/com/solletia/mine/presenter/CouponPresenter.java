/*
 * Loads the user's coupons page by page for a pull-to-refresh list and fetches a single coupon's
 * detail. The list request takes its page number and size from the IRefreshHelper and closes the
 * refresh or load-more state on both success and error before notifying the view. The detail
 * request instead runs the request dialog while it loads and passes it to NetSubscriber.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.pullrefresh.IRefreshHelper;
import com.solletia.componentservice.base.page.PageVo;
import com.solletia.mine.model.UserCouponVo;
import com.solletia.mine.ui.view.ICouponView;
import com.solletia.mine.ui.view.IUserCouponDetailView;

import java.util.HashMap;

public class CouponPresenter {

    public void getUserCouponList(boolean isRefresh, final IRefreshHelper refreshHelper, int status, final ICouponView view) {

        // Both the helper and the view are required; with either missing the call does nothing and
        // no callback fires.
        if (refreshHelper == null || view == null) {
            return;
        }
        // A refresh resets the helper's page number before it is read below, while load-more sends
        // the helper's current page as it stands.
        if (isRefresh) {
            refreshHelper.resetPageNum();
        }

        int requestTag = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(requestTag);

        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", refreshHelper.getCurrentPageNum());
        map.put("pageSize", refreshHelper.getPageSize());
        // status is passed through unchanged as userCouponStatus.
        map.put("userCouponStatus", status);
        // The list call uses no request dialog: it is neither run on subscribe nor given to
        // NetSubscriber.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getUserCouponList(map),
                view.getLifecycleDestroy(), new NetSubscriber<PageVo<UserCouponVo>>() {
                    @Override
                    public void onNext(HttpResult<PageVo<UserCouponVo>> userCouponVoHttpResult) {
                        // The refresh state is closed before the view gets the data, with true
                        // here and false on error.
                        refreshHelper.finishRefreshOrLoadMore(true);
                        view.onGetCouponListSuccess(userCouponVoHttpResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshHelper.finishRefreshOrLoadMore(false);
                        view.onGetCouponListFailure(e);
                    }
                });
    }

    /**
     * orderId is sent under the key userCouponId; the view must be non-null, as its hash code and
     * dialog are read at once.
     */
    public void getUserCouponDetail(long orderId, final IUserCouponDetailView iUserCouponDetailView) {
        int requestTag = iUserCouponDetailView.hashCode();
        RequestDialogInterface requestDialog = iUserCouponDetailView.getRequestDialog();
        requestDialog.setTag(requestTag);

        HashMap<String, Object> map = new HashMap<>();
        map.put("userCouponId", orderId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getUserCouponDetail(map).doOnSubscribe(requestDialog),
                iUserCouponDetailView.getLifecycleDestroy(), new NetSubscriber<UserCouponVo>(requestDialog) {
                    @Override
                    public void onNext(HttpResult<UserCouponVo> httpResult) {
                        iUserCouponDetailView.onGetCouponDetailSuccess(httpResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        iUserCouponDetailView.onGetCouponDetailFailure(e);
                    }
                });
    }
}
