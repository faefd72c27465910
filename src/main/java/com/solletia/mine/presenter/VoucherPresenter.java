/*
 * Loads a single voucher's detail and a paged voucher list for two different views. Both methods
 * tag the view's request dialog with the view's hash code and build a HashMap. They subscribe to
 * the ApiManager call through AbRxJavaUtils.toSubscribe, bound to the view's getLifecycleDestroy.
 * The detail request drives its dialog through the view's show and dismiss methods from onStart
 * and onNext. The list request reports progress through an IRefreshHelper, whose page number and
 * size become the paging parameters.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.pullrefresh.IRefreshHelper;
import com.solletia.mine.model.MyPointCouponVo;
import com.solletia.mine.model.PointCouponDetailVo;
import com.solletia.mine.ui.view.IPointCouponDetailView;
import com.solletia.mine.ui.view.IPointCouponListView;

import java.util.HashMap;

public class VoucherPresenter {

    /**
     * 优惠券详情
     *
     * @param voucherId  优惠券 ID
     * @param iPointCouponDetailView  PointCouponDetail View
     */
    public void getVoucherDetail(long voucherId, IPointCouponDetailView iPointCouponDetailView){
        int hashCode = iPointCouponDetailView.hashCode();
        iPointCouponDetailView.getRequestDialog().setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        // The caller's voucherId is sent under the key userVoucherId.
        hashMap.put("userVoucherId", voucherId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getVoucherDetail(hashMap),
                iPointCouponDetailView.getLifecycleDestroy(), new NetSubscriber<PointCouponDetailVo>(hashCode) {
                    @Override public void onStart() {
                        super.onStart();
                        iPointCouponDetailView.showRequestDialog();
                    }
                    @Override public void onNext(HttpResult<PointCouponDetailVo> result) {
                        // The dialog is dismissed before the result is delivered, so the view
                        // handles the data with the dialog already closed.
                        iPointCouponDetailView.dismissRequestDialog();
                        iPointCouponDetailView.onGetPointCouponDetailSuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        iPointCouponDetailView.onGetPointCouponDetailFailure(e);
                    }
                });
    }

    /**
     * 我的优惠券列表
     *
     * @param isRefresh  是否刷新
     * @param refreshHelper  刷新辅助
     * @param iPointCouponListView  PointCouponList View
     */
    public void getVoucherList(boolean isRefresh, IRefreshHelper refreshHelper, IPointCouponListView iPointCouponListView){
        // A null helper or a null view makes the call a no-op with no request and no callback.
        if(null==refreshHelper||null==iPointCouponListView){
            return;
        }
        // The reset must come before getCurrentPageNum is read below, so that a refresh requests
        // the page the reset sets rather than the next page.
        if (isRefresh) refreshHelper.resetPageNum();

        int hashCode = iPointCouponListView.hashCode();
        iPointCouponListView.getRequestDialog().setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNum", refreshHelper.getCurrentPageNum());
        hashMap.put("pageSize", refreshHelper.getPageSize());
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getVoucherList(hashMap),
                iPointCouponListView.getLifecycleDestroy(), new NetSubscriber<MyPointCouponVo>() {
                    @Override public void onNext(HttpResult<MyPointCouponVo> result) {
                        // The helper is finished with true on success and with false on the error
                        // path, before the view callback in both cases.
                        refreshHelper.finishRefreshOrLoadMore(true);
                        iPointCouponListView.onGetPointCouponListSuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        refreshHelper.finishRefreshOrLoadMore(false);
                        iPointCouponListView.onGetPointCouponListFailure(e);
                    }
                });
    }
}
