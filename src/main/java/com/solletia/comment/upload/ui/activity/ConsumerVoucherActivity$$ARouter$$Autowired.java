package com.solletia.comment.upload.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsumerVoucherActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsumerVoucherActivity substitute = (ConsumerVoucherActivity)target;
    // The field is a boxed Long that starts as null, so the fallback is -1 as initViews reads it.
    substitute.mOrderRefundId = substitute.getIntent().getLongExtra("order_refund_id", substitute.mOrderRefundId == null ? -1L : substitute.mOrderRefundId);
  }
}
