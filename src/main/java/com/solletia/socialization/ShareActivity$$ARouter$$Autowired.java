/*
 * Copies the launch intent's extras into a ShareActivity's fields when inject is called with that
 * activity, after first looking up a SerializationService through ARouter. When its key is absent,
 * the image resource keeps the field's current value as the default. The string fields become null
 * when their key is absent.
 */
package com.solletia.socialization;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareActivity substitute = (ShareActivity)target;
    substitute.mImageRes = substitute.getIntent().getIntExtra("KEY_IMAGE_RES", substitute.mImageRes);
    substitute.mImageUrl = substitute.getIntent().getStringExtra("KEY_IMAGE_URL");
    substitute.mTitle = substitute.getIntent().getStringExtra("KEY_TITLE");
    substitute.mContent = substitute.getIntent().getStringExtra("KEY_CONTENT");
    substitute.mWebUrl = substitute.getIntent().getStringExtra("KEY_WEB_URL");
    substitute.mShareType = substitute.getIntent().getStringExtra("KEY_SHARE_TYPE");
  }
}
