/*
 * Copies the KEY_AMOUNT extra from the launching Intent into WithdrawActivity.mAmount when ARouter
 * injection runs; the field becomes null when the extra is absent.
 */
package com.solletia.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WithdrawActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithdrawActivity substitute = (WithdrawActivity)target;
    substitute.mAmount = substitute.getIntent().getStringExtra("KEY_AMOUNT");
  }
}
