/*
 * Callback contract for a report submission screen. Results for the trial product, upload
 * credentials, image completion, video upload, submission and edit details arrive through these
 * methods, alongside the request dialog handling it inherits.
 */
package com.solletia.veigar.pta.submitreport.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.veigar.pta.submitreport.model.TestReportEditVo;
import com.solletia.veigar.pta.submitreport.model.TrialProduct;
import com.solletia.veigar.pta.submitreport.oss.OssVoucherVo;

import java.util.List;
import java.util.Map;

public interface SubmitReportView extends IRequestDialogHandler {

    void getTrialProductSuccess(TrialProduct bean);

    void uploadVideoFail();

    void getAppKeySuccess(OssVoucherVo bean);

    void completeImg(Map<String, String> imgMap, List<String> imgLenthList, int currentPostion);

    void uploadVideoSuccess(long videoId);

    void submitSuccess(String id);

    void getTestReportEditDetailSuccess(TestReportEditVo bean);
}
