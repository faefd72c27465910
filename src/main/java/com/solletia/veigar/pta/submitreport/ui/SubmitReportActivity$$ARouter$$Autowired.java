/*
 * Reads four launch extras from the target activity's intent into its fields. Each is looked up by
 * its annotation name, and the field's current value is passed as the default when the extra is
 * absent.
 */
package com.solletia.veigar.pta.submitreport.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubmitReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubmitReportActivity substitute = (SubmitReportActivity)target;
    // Example: an intent without "is_new" leaves isNew at its field default, false.
    substitute.isNew = substitute.getIntent().getBooleanExtra("is_new", substitute.isNew);
    substitute.reportId = substitute.getIntent().getLongExtra("report_id", substitute.reportId);
    substitute.deliverFlag = substitute.getIntent().getIntExtra("deliverFlag", substitute.deliverFlag);
    substitute.userApplyId = substitute.getIntent().getLongExtra("userApplyId", substitute.userApplyId);
  }
}
