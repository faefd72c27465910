/*
 * Loads the other-order list one page at a time. getList builds a page request with the city id,
 * optionally shows the page's progress dialog, and then forwards the result, the error and the end
 * of the request to OtherListView.
 */
package com.solletia.order.orderlist.other;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.order.api.ApiManager;

import java.util.HashMap;

/**
 * 其他订单（上传的消费凭证）分页列表
 */
public class OtherOrderListPersenter {
    private BaseActivity mActivity;
    private OtherListView mView;

    public OtherOrderListPersenter(BaseActivity activity, OtherListView view) {
        mActivity = activity;
        mView = view;
    }

    /**
     * pageIndex is final because the anonymous subscriber reads it later to echo the page back to
     * showList.
     */
    public void getList(final int pageIndex, String cityId, boolean isShowProgress) {
        if (isShowProgress) {
            mView.showDialog();
        }
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("pageNum", pageIndex);
        // Page size is fixed at 20, and cityId is sent even when it is null.
        requestData.put("pageSize", 20);
        requestData.put("cityId", cityId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getOtherOrderList(requestData), mActivity.bindToLifecycle(),
                new NetSubscriber<OtherOrderResult>() {
                    @Override
                    public void onNext(HttpResult<OtherOrderResult> result) {
                        mView.showList(pageIndex, result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, and only then is the page told through
                        // fail.
                        super.onError(e);
                        mView.fail(e);
                    }

                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                        // This runs regardless of isShowProgress, so hideDialog can be called
                        // without a prior showDialog.
                        mView.hideDialog();
                    }
                });
    }
}
