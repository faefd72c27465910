/*
 * Fills MyActivityFragment's injected field: inject fetches the router's SerializationService,
 * casts the target and copies the "KEY_TYPE" argument into mType.
 */
package com.solletia.mine.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyActivityFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyActivityFragment substitute = (MyActivityFragment)target;
    // The fragment must have an arguments Bundle, or this line throws NullPointerException. A
    // missing key leaves mType null.
    substitute.mType = substitute.getArguments().getString("KEY_TYPE");
  }
}
