/*
 * Declares the callback through which a test report detail screen receives its loaded result, on
 * top of inherited request-dialog handling.
 */
package com.solletia.veigar.pta.TestReportDetail.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.veigar.pta.TestReportDetail.model.TestReportDetailResult;

public interface TestReportDetailView extends IRequestDialogHandler {

    void success(TestReportDetailResult data);
}
