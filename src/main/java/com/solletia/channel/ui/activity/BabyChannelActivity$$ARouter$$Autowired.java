/*
 * Copies the routing extras "industryId", "channel_template", "channel_title" and "channel_index"
 * from the activity's launch intent into its matching fields when inject runs.
 */
package com.solletia.channel.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyChannelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyChannelActivity substitute = (BabyChannelActivity)target;
    // Numeric extras fall back to the field's current value, so a missing extra leaves the field
    // unchanged; missing string extras set the field to null.
    substitute.mIndustryCateId = substitute.getIntent().getLongExtra("industryId", substitute.mIndustryCateId);
    substitute.mChannelTemplate = substitute.getIntent().getStringExtra("channel_template");
    substitute.mChannelTitle = substitute.getIntent().getStringExtra("channel_title");
    substitute.mChannelIndex = substitute.getIntent().getIntExtra("channel_index", substitute.mChannelIndex);
  }
}
