/*
 * Copies four string arguments from the fragment's Bundle into its routed fields by key:
 * "industry_name", "scene", "ad_link" and "ad_image".
 */
package com.solletia.mall.coupon.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CouponListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponListFragment substitute = (CouponListFragment)target;
    // getArguments() must be non-null here, and a key that is absent leaves its field null.
    substitute.industryName = substitute.getArguments().getString("industry_name");
    substitute.mScene = substitute.getArguments().getString("scene");
    substitute.mAdLink = substitute.getArguments().getString("ad_link");
    substitute.mAdImage = substitute.getArguments().getString("ad_image");
  }
}
