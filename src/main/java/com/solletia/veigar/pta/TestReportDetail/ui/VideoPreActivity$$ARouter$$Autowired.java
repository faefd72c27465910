/*
 * When ARouter injects VideoPreActivity, this copies the "video_url" string extra from the
 * launching intent into its mVideoUrl field.
 */
package com.solletia.veigar.pta.TestReportDetail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoPreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPreActivity substitute = (VideoPreActivity)target;
    // getStringExtra returns null when the extra is absent, so mVideoUrl can be null.
    substitute.mVideoUrl = substitute.getIntent().getStringExtra("video_url");
  }
}
