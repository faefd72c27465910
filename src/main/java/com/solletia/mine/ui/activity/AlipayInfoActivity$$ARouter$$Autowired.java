/*
 * Fills AlipayInfoActivity.mAlipayVo by parsing the "KEY_ALIPAY_INFO" string extra into an
 * AlipayVo with the SerializationService found through ARouter. If no such service is registered,
 * the field is left unchanged and an error is logged. In that case the activity loads the account
 * from the server instead.
 */
package com.solletia.mine.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.mine.model.AlipayVo;

public class AlipayInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlipayInfoActivity substitute = (AlipayInfoActivity)target;
    if (null != serializationService) {
      substitute.mAlipayVo = (AlipayVo) serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_ALIPAY_INFO"), new TypeWrapper<AlipayVo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mAlipayVo' in class 'AlipayInfoActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
