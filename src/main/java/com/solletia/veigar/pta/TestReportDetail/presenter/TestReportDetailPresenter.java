/*
 * Loads one test report by id and hands its data to the view. The view supplies the request dialog
 * and the destroy-lifecycle signal that ends the subscription, and it receives the result through
 * success. getTestReportDetail wires these together with AbRxJavaUtils.toSubscribe.
 */
package com.solletia.veigar.pta.TestReportDetail.presenter;

import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.veigar.pta.TestReportDetail.model.TestReportDetailResult;
import com.solletia.veigar.pta.TestReportDetail.view.TestReportDetailView;
import com.solletia.veigar.pta.api.ApiManager;

import java.util.HashMap;

public class TestReportDetailPresenter {

    private TestReportDetailView view;

    public TestReportDetailPresenter(TestReportDetailView view) {
        this.view = view;
    }

    /**
     * When mIsCache is true, the request dialog is passed to doOnSubscribe so it is triggered when
     * the request is subscribed; when false, the same request runs without it.
     */
    public void getTestReportDetail(final long reportId, boolean mIsCache) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("reportId", reportId);

        int hashCode = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        // Tags the dialog with the view's hash code, so this dialog is tied to this view instance.
        requestDialog.setTag(hashCode);
        AbRxJavaUtils.toSubscribe(mIsCache ? ApiManager.getInstance().getTestReportDetail(params).doOnSubscribe(requestDialog)
                : ApiManager.getInstance().getTestReportDetail(params), view.getLifecycleDestroy(), new NetSubscriber<TestReportDetailResult>() {

            @Override
            public void onNext(HttpResult<TestReportDetailResult> httpResult) {
                // A null wrapper skips success entirely. A non-null wrapper with null data still
                // reaches success, which then shows the empty view.
                if (httpResult != null) {
                    view.success(httpResult.getData());
                }
            }

            @Override
            public void commonCall(Throwable e) {
                // Runs the parent's common handling first, then closes the request dialog.
                super.commonCall(e);
                view.dismissRequestDialog();
            }
        });
    }
}
