/*
 * Fills the activity's address field when it is injected. It first fetches the router's
 * SerializationService into a field, then reads the serializable "KEY_SHIPPING_ADDRESS" extra,
 * which is null when the caller passed none.
 */
package com.solletia.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.mine.model.ShippingAddressVo;

public class ShippingAddressEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShippingAddressEditActivity substitute = (ShippingAddressEditActivity)target;
    substitute.mShippingAddressVo = (ShippingAddressVo)substitute.getIntent().getSerializableExtra("KEY_SHIPPING_ADDRESS");
  }
}
