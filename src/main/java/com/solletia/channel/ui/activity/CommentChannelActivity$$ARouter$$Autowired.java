/*
 * Copies two intent extras into CommentChannelActivity's routed fields when ARouter runs injection
 * on it. The serialization service is looked up on each inject call.
 */
package com.solletia.channel.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommentChannelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentChannelActivity substitute = (CommentChannelActivity)target;
    // The current field value is the fallback, so a missing "industryId" leaves the field as it
    // was, 0 for a fresh activity.
    substitute.mIndustryCateId = substitute.getIntent().getLongExtra("industryId", substitute.mIndustryCateId);
    // getStringExtra yields null when "channel_template" is absent, and that null replaces any
    // earlier value.
    substitute.mChannelTemplate = substitute.getIntent().getStringExtra("channel_template");
  }
}
