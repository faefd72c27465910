/*
 * Sets the target activity's productId from the launching intent's "activityProductId" string
 * extra. The activity calls inject in initData before it parses productId, so the id is in place
 * for the first request.
 */
package com.solletia.veigar.pta.activitydetail.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TestActivityDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TestActivityDetailActivity substitute = (TestActivityDetailActivity)target;
    substitute.productId = substitute.getIntent().getStringExtra("activityProductId");
  }
}
