/*
 * Sets MyCouponListFragment.mType from the int argument "KEY_TYPE". When the key is absent, the
 * field's existing value is used as the default, so it is left as it was.
 */
package com.solletia.mall.coupon.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyCouponListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyCouponListFragment substitute = (MyCouponListFragment)target;
    substitute.mType = substitute.getArguments().getInt("KEY_TYPE", substitute.mType);
  }
}
