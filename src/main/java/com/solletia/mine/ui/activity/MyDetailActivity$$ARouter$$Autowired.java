/*
 * Fills MyDetailActivity's route fields from its launch intent. mID comes from the long extra
 * KEY_ACTIVITY_ID and keeps its current value when the extra is absent. mType comes from the
 * string extra KEY_TYPE and is null when that extra is absent.
 */
package com.solletia.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyDetailActivity substitute = (MyDetailActivity)target;
    substitute.mID = substitute.getIntent().getLongExtra("KEY_ACTIVITY_ID", substitute.mID);
    substitute.mType = substitute.getIntent().getStringExtra("KEY_TYPE");
  }
}
