/*
 * Copies two fragment arguments into a CouponFragment. "industry_name" goes to mIndustryName and
 * "scene" goes to mScene.
 */
package com.solletia.mall.coupon.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CouponFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponFragment substitute = (CouponFragment)target;
    // getString has no default here, so an absent "industry_name" leaves mIndustryName null. An
    // absent "scene" keeps the current mScene.
    substitute.mIndustryName = substitute.getArguments().getString("industry_name");
    substitute.mScene = substitute.getArguments().getInt("scene", substitute.mScene);
  }
}
