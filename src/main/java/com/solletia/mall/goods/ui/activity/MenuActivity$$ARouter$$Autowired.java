/*
 * Copies the store, goods and category ids from a MenuActivity's launching intent into its fields
 * when ARouter injects that activity.
 */
package com.solletia.mall.goods.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MenuActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MenuActivity substitute = (MenuActivity)target;
    // Each read falls back to the field's current value, so a missing extra leaves that field
    // unchanged.
    substitute.mStoreId = substitute.getIntent().getLongExtra("store_id", substitute.mStoreId);
    substitute.mGoodsId = substitute.getIntent().getLongExtra("goods_id", substitute.mGoodsId);
    substitute.mIndustryCateId = substitute.getIntent().getLongExtra("cate_id", substitute.mIndustryCateId);
  }
}
