/*
 * Loads the paged list and the banner for a recommend view and pushes the results into the view
 * given to the constructor. Each call tags the view's request dialog with the view's hash code,
 * builds a parameter map, and subscribes to an ApiManager request through AbRxJavaUtils with the
 * view's destroy binding. The boolean argument decides whether the dialog is attached through
 * doOnSubscribe; when false the request runs with no dialog hook. Results go to success or
 * bannerSuccess, and commonCall sends the finish callbacks.
 */
package com.solletia.veigar.pta.testchannel.presenter;

import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.veigar.pta.api.ApiManager;
import com.solletia.veigar.pta.testchannel.model.TestRecommendBannerResult;
import com.solletia.veigar.pta.testchannel.model.TestRecommendResult;
import com.solletia.veigar.pta.testchannel.ui.view.TestRecommendView;

import java.util.HashMap;

public class TestRecommendPresenter {

    private TestRecommendView view;

    public TestRecommendPresenter(TestRecommendView view) {
        this.view = view;
    }

    /**
     * Requests page pageIndex at a fixed size of 10. The same pageIndex is handed back with both
     * the data and the finish callback, so the view can match them to the page it asked for.
     */
    public void getAllData(int pageIndex, boolean b) {
        int hashCode = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(hashCode);
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("pageNum", pageIndex);
        mParams.put("pageSize", 10);
        AbRxJavaUtils.toSubscribe(b ? ApiManager.getInstance().getTestRecommendList(mParams).doOnSubscribe(requestDialog)
                : ApiManager.getInstance().getTestRecommendList(mParams), view.getLifecycleDestroy(), new NetSubscriber<TestRecommendResult>() {

            @Override
            public void onNext(HttpResult<TestRecommendResult> result) {
                // A null result is dropped without calling success.
                if (result != null) {
                    view.success(result.getData(),pageIndex);
                }
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                view.dismissRequestDialog();
                view.getListFinish(pageIndex);
            }
        });
    }
    public void getBanner(boolean b) {
        int hashCode = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(hashCode);
        HashMap<String, Object> mParams = new HashMap<>();
        AbRxJavaUtils.toSubscribe(b ? ApiManager.getInstance().getBanner(mParams).doOnSubscribe(requestDialog)
                : ApiManager.getInstance().getBanner(mParams), view.getLifecycleDestroy(), new NetSubscriber<TestRecommendBannerResult>() {

            @Override
            public void onNext(HttpResult<TestRecommendBannerResult> result) {
                    view.bannerSuccess(result.getData());
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                view.bannerFinish();
            }
        });
    }

}
