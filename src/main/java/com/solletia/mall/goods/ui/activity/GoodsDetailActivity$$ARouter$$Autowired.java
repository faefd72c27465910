/*
 * Copies the goods_id and industryId long extras from the target activity's launching intent into
 * its mGoodsId and mIndustryCateId fields. A field keeps its current value when its extra is
 * absent. ARouter runs this from the activity's inject call.
 */
package com.solletia.mall.goods.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsDetailActivity substitute = (GoodsDetailActivity)target;
    substitute.mGoodsId = substitute.getIntent().getLongExtra("goods_id", substitute.mGoodsId);
    substitute.mIndustryCateId = substitute.getIntent().getLongExtra("industryId", substitute.mIndustryCateId);
  }
}
