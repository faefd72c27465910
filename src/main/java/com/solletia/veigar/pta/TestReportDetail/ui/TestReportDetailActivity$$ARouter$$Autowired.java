/*
 * When ARouter injects TestReportDetailActivity, this copies the "report_id" long extra from the
 * activity's launching intent into its reportId field.
 */
package com.solletia.veigar.pta.TestReportDetail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TestReportDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TestReportDetailActivity substitute = (TestReportDetailActivity)target;
    // Passing the current reportId as the default keeps the field's existing value (0 for a fresh
    // field) when the extra is missing.
    substitute.reportId = substitute.getIntent().getLongExtra("report_id", substitute.reportId);
  }
}
