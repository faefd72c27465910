package com.selnerel.yingbasha;

import com.facebook.soloader.SoLoader;

/**
 * 测试宿主用的 Application：只补上设备有而 Robolectric 没有的东西（Fresco 的本地库加载改为测试模式），
 * 其余全部交给真正的 MyApplication。
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
