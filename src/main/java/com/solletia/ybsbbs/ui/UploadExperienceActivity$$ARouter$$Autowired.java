/*
 * Injects route parameters into UploadExperienceActivity: inject casts the target to that activity
 * and sets mActivityId from the intent's "activityId" long extra. When the extra is absent, the
 * field keeps its current value.
 */
package com.solletia.ybsbbs.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UploadExperienceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UploadExperienceActivity substitute = (UploadExperienceActivity)target;
    substitute.mActivityId = substitute.getIntent().getLongExtra("activityId", substitute.mActivityId);
  }
}
