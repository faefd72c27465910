/*
 * Copies the launching intent's "tag_id" string extra into the activity's mTagId field. The
 * activity asks for this injection at the start of initViews.
 */
package com.solletia.activities.activitieslist.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivitiesListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivitiesListActivity substitute = (ActivitiesListActivity)target;
    // A missing extra leaves mTagId null, which initData treats the same as an empty id.
    substitute.mTagId = substitute.getIntent().getStringExtra("tag_id");
  }
}
