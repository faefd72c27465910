/*
 * Fills CommentListActivity's fields from the intent that opened it: inject reads the int extra
 * "comment_status" into mStatus, and keeps mStatus's current value when the extra is absent.
 */
package com.solletia.comment.mylist.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommentListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentListActivity substitute = (CommentListActivity)target;
    substitute.mStatus = substitute.getIntent().getIntExtra("comment_status", substitute.mStatus);
  }
}
