/*
 * Copies the three launch extras of BalanceActivity into its fields. Missing strings become null.
 * A missing KEY_TRANSFER_STATUS keeps whatever the field already holds, which is false for a new
 * instance. The target must be a BalanceActivity, or the cast throws.
 */
package com.solletia.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BalanceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BalanceActivity substitute = (BalanceActivity)target;
    substitute.mAmount = substitute.getIntent().getStringExtra("KEY_AMOUNT");
    substitute.mWithdrawalsMoney = substitute.getIntent().getStringExtra("KEY_WITHDRAWALS_MONEY");
    substitute.mTransferStatus = substitute.getIntent().getBooleanExtra("KEY_TRANSFER_STATUS", substitute.mTransferStatus);
  }
}
