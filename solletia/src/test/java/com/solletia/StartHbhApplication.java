package com.solletia;

import com.facebook.soloader.SoLoader;
import com.solletia.application.HbhApplication;

/**
 * 启动用的 Application：只补上真机有而 Robolectric 没有的东西，其余都交给 HbhApplication。
 * Fresco 的 native 库在 Robolectric 里没有：测试模式下不加载 so（SoLoader.setInTestMode）。
 */
public class StartHbhApplication extends HbhApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
