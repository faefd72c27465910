/*
 * Copies the "comment_id" intent extra into CommentAwardActivity.id through ARouter's ISyringe
 * hook, which the activity triggers with ARouter.getInstance().inject(this).
 */
package com.solletia.comment.award;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommentAwardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentAwardActivity substitute = (CommentAwardActivity)target;
    // If the extra is missing, the field's current value is the default, so id stays 0 unless a
    // caller supplied one.
    substitute.id = substitute.getIntent().getIntExtra("comment_id", substitute.id);
  }
}
