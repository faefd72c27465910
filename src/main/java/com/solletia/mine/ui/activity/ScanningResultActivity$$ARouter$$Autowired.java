/*
 * Copies the KEY_SCANNING_RESULT string extra into ScanningResultActivity.mResult during ARouter
 * injection, leaving null if the extra is absent.
 */
package com.solletia.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScanningResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScanningResultActivity substitute = (ScanningResultActivity)target;
    substitute.mResult = substitute.getIntent().getStringExtra("KEY_SCANNING_RESULT");
  }
}
