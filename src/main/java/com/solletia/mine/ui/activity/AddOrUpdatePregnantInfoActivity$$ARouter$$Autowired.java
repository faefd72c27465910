/*
 * Copies the route extras into AddOrUpdatePregnantInfoActivity's fields when ARouter injects that
 * activity. The boolean and int extras fall back to the field's current value when they are
 * absent. The string extra becomes null when it is absent.
 */
package com.solletia.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddOrUpdatePregnantInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddOrUpdatePregnantInfoActivity substitute = (AddOrUpdatePregnantInfoActivity)target;
    substitute.mIsUpdate = substitute.getIntent().getBooleanExtra("is_update", substitute.mIsUpdate);
    substitute.mPregnantId = substitute.getIntent().getStringExtra("pregnant_id");
    substitute.mPregnantStatus = substitute.getIntent().getIntExtra("pregnant_status", substitute.mPregnantStatus);
  }
}
