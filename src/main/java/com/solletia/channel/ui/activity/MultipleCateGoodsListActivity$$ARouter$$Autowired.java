/*
 * Copies the "page_title" and "industry_list" string extras from the target activity's launching
 * Intent into its matching fields.
 */
package com.solletia.channel.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MultipleCateGoodsListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is a MultipleCateGoodsListActivity, so injecting any other
    // object throws ClassCastException before any field is set.
    MultipleCateGoodsListActivity substitute = (MultipleCateGoodsListActivity)target;
    substitute.mPageTitle = substitute.getIntent().getStringExtra("page_title");
    substitute.mIndustryList = substitute.getIntent().getStringExtra("industry_list");
  }
}
