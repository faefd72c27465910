/*
 * Copies PrePregnantActivity's three launch extras into its autowired fields when ARouter
 * injection runs on that activity.
 */
package com.solletia.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrePregnantActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrePregnantActivity substitute = (PrePregnantActivity)target;
    // A missing boolean or int extra leaves the field's current value as the default, while a
    // missing pregnant_id extra sets mPregnantId to null.
    substitute.mIsUpdate = substitute.getIntent().getBooleanExtra("is_update", substitute.mIsUpdate);
    substitute.mPregnantId = substitute.getIntent().getStringExtra("pregnant_id");
    substitute.mPregnantStatus = substitute.getIntent().getIntExtra("pregnant_status", substitute.mPregnantStatus);
  }
}
