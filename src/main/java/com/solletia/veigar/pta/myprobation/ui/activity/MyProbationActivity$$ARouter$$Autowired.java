/*
 * Fills MyProbationActivity's type field from its launching Intent when the routing library's
 * inject step passes the activity in as target.
 */
package com.solletia.veigar.pta.myprobation.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyProbationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyProbationActivity substitute = (MyProbationActivity)target;
    // The field's current value is the fallback, so an Intent without a formType extra leaves type
    // unchanged.
    substitute.type = substitute.getIntent().getIntExtra("formType", substitute.type);
  }
}
