/*
 * Callbacks a presenter uses on the recommendation list page. It borrows the request dialog and a
 * destroy-bound lifecycle transformer, reports list results, failure and completion with an int
 * type, and reports banner results separately.
 */
package com.solletia.veigar.pta.testchannel.ui.view;

import com.solletia.component.base.RequestDialogInterface;
import com.solletia.veigar.pta.testchannel.model.TestRecommendBannerResult;
import com.solletia.veigar.pta.testchannel.model.TestRecommendResult;
import com.trello.rxlifecycle.LifecycleTransformer;

/**
 * 试用推荐列表页面
 */
public interface TestRecommendView {
    RequestDialogInterface getRequestDialog();

    LifecycleTransformer getLifecycleDestroy();

    void dismissRequestDialog();

    void success(TestRecommendResult testRecommendResult, int type);

    void fail();

    void getListFinish(int type);

    void bannerSuccess(TestRecommendBannerResult testRecommendBannerResult);

    void bannerFinish();
}
