/*
 * Fills PhoneLoginActivity's two routing fields from its launch intent: the extras
 * "AROUTER_FORWARD_PATH" and "AROUTER_COMBINATION_PATH" become mOriginalPath and mCombinationPath,
 * each null when the extra is absent.
 */
package com.solletia.login.phonelogin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a PhoneLoginActivity.
    PhoneLoginActivity substitute = (PhoneLoginActivity)target;
    substitute.mOriginalPath = substitute.getIntent().getStringExtra("AROUTER_FORWARD_PATH");
    substitute.mCombinationPath = substitute.getIntent().getStringExtra("AROUTER_COMBINATION_PATH");
  }
}
