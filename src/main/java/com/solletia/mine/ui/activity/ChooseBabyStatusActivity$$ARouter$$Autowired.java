/*
 * Copies the pregnant_status and baby_num int extras from the launching intent into
 * ChooseBabyStatusActivity's fields. A missing extra keeps the field's current value as its
 * default.
 */
package com.solletia.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChooseBabyStatusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseBabyStatusActivity substitute = (ChooseBabyStatusActivity)target;
    substitute.mPregnantStatus = substitute.getIntent().getIntExtra("pregnant_status", substitute.mPregnantStatus);
    substitute.mBabyNum = substitute.getIntent().getIntExtra("baby_num", substitute.mBabyNum);
  }
}
