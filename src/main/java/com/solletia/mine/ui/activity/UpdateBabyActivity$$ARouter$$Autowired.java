/*
 * Copies the routing extras from the launching Intent into UpdateBabyActivity's fields when
 * ARouter injection runs. is_update keeps the field's current value if the extra is absent, while
 * baby_id and pregnant_id become null. The serialization service is looked up on every call.
 */
package com.solletia.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UpdateBabyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpdateBabyActivity substitute = (UpdateBabyActivity)target;
    substitute.mIsUpdate = substitute.getIntent().getBooleanExtra("is_update", substitute.mIsUpdate);
    substitute.mBabyId = substitute.getIntent().getStringExtra("baby_id");
    substitute.mPregnantId = substitute.getIntent().getStringExtra("pregnant_id");
  }
}
