/*
 * Copies the long "industryId" extra from the target activity's launch intent into its
 * mIndustryCateId field, so that field gets its value from the route that opened the screen.
 */
package com.solletia.mall.channel.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChannelHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChannelHomeActivity substitute = (ChannelHomeActivity)target;
    // The field's current value is passed as the default, so when the extra is absent the field
    // keeps its declared value of 0.
    substitute.mIndustryCateId = substitute.getIntent().getLongExtra("industryId", substitute.mIndustryCateId);
  }
}
