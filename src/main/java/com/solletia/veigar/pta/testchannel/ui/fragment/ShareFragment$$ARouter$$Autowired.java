/*
 * ARouter injector for ShareFragment: inject copies the seven KEY_* entries from the fragment's
 * argument Bundle into its fields. It runs when ShareFragment.initViews calls ARouter.inject.
 */
package com.solletia.veigar.pta.testchannel.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareFragment substitute = (ShareFragment) target;
    // getArguments() must be non-null here. An absent string key yields null and an absent
    // KEY_IMAGE_RES yields 0, and initViews and switchShare treat both as defaults.
    substitute.mPageTitle = substitute.getArguments().getString("KEY_PAGE_TITLE");
    substitute.mImageRes = substitute.getArguments().getInt("KEY_IMAGE_RES");
    substitute.mImageUrl = substitute.getArguments().getString("KEY_IMAGE_URL");
    substitute.mTitle = substitute.getArguments().getString("KEY_TITLE");
    substitute.mContent = substitute.getArguments().getString("KEY_CONTENT");
    substitute.mWebUrl = substitute.getArguments().getString("KEY_WEB_URL");
    substitute.mShareType = substitute.getArguments().getString("KEY_SHARE_TYPE");
  }
}
