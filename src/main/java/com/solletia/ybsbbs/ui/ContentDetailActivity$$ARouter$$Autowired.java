/*
 * Copies the content_id extra of the target's launch intent into ContentDetailActivity.mContentId,
 * which becomes null when the extra is absent. The target must be a ContentDetailActivity or the
 * cast throws.
 */
package com.solletia.ybsbbs.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContentDetailActivity substitute = (ContentDetailActivity)target;
    substitute.mContentId = substitute.getIntent().getStringExtra("content_id");
  }
}
