/*
 * Copies the integer "KEY_TYPE" extra from the launching Intent into the activity's mType, keeping
 * the field's current value when the extra is absent. It first looks up ARouter's
 * SerializationService.
 */
package com.solletia.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShippingAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShippingAddressActivity substitute = (ShippingAddressActivity)target;
    substitute.mType = substitute.getIntent().getIntExtra("KEY_TYPE", substitute.mType);
  }
}
