/*
 * Copies launch extras from a CouponListActivity's intent into its fields when ARouter injects it,
 * using the same keys the activity declares.
 */
package com.solletia.mall.coupon.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CouponListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponListActivity substitute = (CouponListActivity)target;
    // Stays null when the intent has no industry_name extra.
    substitute.mIndustryName = substitute.getIntent().getStringExtra("industry_name");
    // The current mScene is passed as the default, so a missing scene extra leaves the field as it
    // was.
    substitute.mScene = substitute.getIntent().getIntExtra("scene", substitute.mScene);
  }
}
