/*
 * When inject is called, copies two string extras and one boolean extra from the launching Intent
 * of a GuideAndLoginActivity into its fields.
 */
package com.solletia.loginv2.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuideAndLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuideAndLoginActivity substitute = (GuideAndLoginActivity)target;
    substitute.mOriginalPath = substitute.getIntent().getStringExtra("AROUTER_FORWARD_PATH");
    // The field's current value is the fallback, so a missing extra leaves isGuidePage unchanged
    // (false if it was never set).
    substitute.isGuidePage = substitute.getIntent().getBooleanExtra("key_is_to_guide_page", substitute.isGuidePage);
    substitute.mCombinationPath = substitute.getIntent().getStringExtra("AROUTER_COMBINATION_PATH");
  }
}
