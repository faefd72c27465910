/*
 * Copies the "KEY_SHOPPING_ALLOWANCE" string extra from the launching intent into the given
 * MyShoppingAllowanceActivity's mShippingAllowance field. The field is left null when the intent
 * has no such extra. inject must run before the activity reads the field.
 */
package com.solletia.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyShoppingAllowanceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyShoppingAllowanceActivity substitute = (MyShoppingAllowanceActivity)target;
    substitute.mShippingAllowance = substitute.getIntent().getStringExtra("KEY_SHOPPING_ALLOWANCE");
  }
}
