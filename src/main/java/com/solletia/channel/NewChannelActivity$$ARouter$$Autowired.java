/*
 * Copies NewChannelActivity's two routed fields from its launching Intent extras industryId and
 * is_from_store. It must run after the activity has its Intent; NewChannelActivity calls
 * JHRoute.inject at the start of initViews.
 */
package com.solletia.channel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewChannelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewChannelActivity substitute = (NewChannelActivity)target;
    // The field's current value is the fallback, so a missing extra leaves the default in place (0
    // for the id, false for the flag).
    substitute.mIndustryCateId = substitute.getIntent().getLongExtra("industryId", substitute.mIndustryCateId);
    substitute.mFromStore = substitute.getIntent().getBooleanExtra("is_from_store", substitute.mFromStore);
  }
}
