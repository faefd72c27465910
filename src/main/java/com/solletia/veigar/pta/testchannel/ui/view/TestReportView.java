/*
 * Callbacks for the report list page: a request dialog and a destroy-bound lifecycle transformer
 * for requests, then the wrapped result and a finish signal, each tagged with an int load type.
 */
package com.solletia.veigar.pta.testchannel.ui.view;

import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.veigar.pta.testchannel.model.TestReportResult;
import com.trello.rxlifecycle.LifecycleTransformer;

/**
 * 试用报告列表页面
 */
public interface TestReportView {
    RequestDialogInterface getRequestDialog();

    LifecycleTransformer getLifecycleDestroy();

    void dismissRequestDialog();

    void success(HttpResult<TestReportResult> result, int loadDataType);

    void getListFinish(int type);
}
