/*
 * Fills ApplyForActivity's route fields from its launching Intent when ARouter injects the
 * activity.
 */
package com.solletia.veigar.pta.testchannel.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplyForActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyForActivity substitute = (ApplyForActivity)target;
    // trialProductId has no default, so a missing extra leaves null. The two int extras fall back
    // to the fields' current values, so a missing deliverFlag stays -1 and applyConditionType
    // stays 0.
    substitute.mTrialProductId = substitute.getIntent().getStringExtra("trialProductId");
    substitute.mApplyConditionType = substitute.getIntent().getIntExtra("applyConditionType", substitute.mApplyConditionType);
    substitute.mDeliverFlag = substitute.getIntent().getIntExtra("deliverFlag", substitute.mDeliverFlag);
  }
}
