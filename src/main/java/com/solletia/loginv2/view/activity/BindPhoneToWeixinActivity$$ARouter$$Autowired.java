/*
 * Fills the bind activity's @Autowired fields from its launching intent: the forward path, openid
 * and unionid come from string extras under their annotation names, and isBindPhone comes from a
 * boolean extra.
 */
package com.solletia.loginv2.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindPhoneToWeixinActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneToWeixinActivity substitute = (BindPhoneToWeixinActivity)target;
    substitute.mOriginalPath = substitute.getIntent().getStringExtra("AROUTER_FORWARD_PATH");
    substitute.mOpenid = substitute.getIntent().getStringExtra("key_login_weixin_openid");
    substitute.mUnionid = substitute.getIntent().getStringExtra("key_login_weixin_unionid");
    // When "KEY_IS_BIND_WX" is absent, the field keeps its current value, which is false unless it
    // was set earlier.
    substitute.isBindPhone = substitute.getIntent().getBooleanExtra("KEY_IS_BIND_WX", substitute.isBindPhone);
  }
}
