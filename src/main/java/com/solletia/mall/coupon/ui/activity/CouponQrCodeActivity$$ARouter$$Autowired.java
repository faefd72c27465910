/*
 * Reads the long extra "KEY_COUPON_ID" from the launching intent of a CouponQrCodeActivity into
 * its mUserCouponId field. If the extra is absent, the field's current value is passed back as the
 * default, so it stays unchanged.
 */
package com.solletia.mall.coupon.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CouponQrCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponQrCodeActivity substitute = (CouponQrCodeActivity)target;
    substitute.mUserCouponId = substitute.getIntent().getLongExtra("KEY_COUPON_ID", substitute.mUserCouponId);
  }
}
