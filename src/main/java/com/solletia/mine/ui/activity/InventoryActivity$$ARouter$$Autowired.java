/*
 * Fills InventoryActivity's @Autowired field from its launch intent when ARouter's inject is
 * called with that activity.
 */
package com.solletia.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InventoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InventoryActivity substitute = (InventoryActivity)target;
    // The field's current value serves as the default, so without a stage_id extra mSelectedType
    // keeps the int default 0.
    substitute.mSelectedType = substitute.getIntent().getIntExtra("stage_id", substitute.mSelectedType);
  }
}
