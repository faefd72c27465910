/*
 * Contract for the detail screen: it receives the loaded detail result or a refresh request with a
 * count, and inherits request dialog handling.
 */
package com.solletia.veigar.pta.activitydetail.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.veigar.pta.activitydetail.model.TestActivityDetailResult;

public interface TestActivityDetailView extends IRequestDialogHandler {

    void getDetailSuccess(TestActivityDetailResult result);

    void refreshPage(int times);


}
