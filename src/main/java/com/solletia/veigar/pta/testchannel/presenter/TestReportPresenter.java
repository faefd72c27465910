/*
 * Loads one page of test reports for the view given to the constructor, with the same dialog tag,
 * parameter map and subscription pattern as TestRecommendPresenter. The boolean argument decides
 * whether the request dialog is attached through doOnSubscribe.
 */
package com.solletia.veigar.pta.testchannel.presenter;

import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.veigar.pta.api.ApiManager;
import com.solletia.veigar.pta.testchannel.model.TestReportResult;
import com.solletia.veigar.pta.testchannel.ui.view.TestReportView;

import java.util.HashMap;

public class TestReportPresenter {

    private TestReportView view;

    public TestReportPresenter(TestReportView view) {
        this.view = view;
    }

    /**
     * Asks for page pageIndex at a fixed size of 10 and hands the view the whole HttpResult, not
     * just its data, together with pageIndex.
     */
    public void getTestReportList(int pageIndex,boolean b) {
        int hashCode = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(hashCode);
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("pageNum", pageIndex);
        mParams.put("pageSize", 10);

        AbRxJavaUtils.toSubscribe(b ? ApiManager.getInstance().getTestReportList(mParams).doOnSubscribe(requestDialog)
                : ApiManager.getInstance().getTestReportList(mParams), view.getLifecycleDestroy(), new NetSubscriber<TestReportResult>() {

            @Override
            public void onNext(HttpResult<TestReportResult> result) {
                    view.success(result,pageIndex);
            }

            @Override
            public void commonCall(Throwable e) {
                // After the base handling the dialog is dismissed; unlike the recommend list, no
                // per-page finish callback is sent.
                super.commonCall(e);
                view.dismissRequestDialog();
            }
        });
    }
}
