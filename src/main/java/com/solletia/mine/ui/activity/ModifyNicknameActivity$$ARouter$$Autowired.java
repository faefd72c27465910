/*
 * Copies the "KEY_NICKNAME" string extra from the launching intent into the nickname activity's
 * field. The activity runs this through ARouter's inject call.
 */
package com.solletia.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyNicknameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type, and a missing extra leaves
    // mNickname null.
    ModifyNicknameActivity substitute = (ModifyNicknameActivity)target;
    substitute.mNickname = substitute.getIntent().getStringExtra("KEY_NICKNAME");
  }
}
