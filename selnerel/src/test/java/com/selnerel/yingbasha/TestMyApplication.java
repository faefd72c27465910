/*
 * Test Application that puts Fresco's SoLoader into test mode and resets a fixed list of static
 * fields before MyApplication.onCreate runs. Robolectric keeps loaded classes between tests, so
 * each test starts as if in a new process. freshProcess must run before super.onCreate, or
 * MyApplication would see singletons left over from the previous test.
 */
package com.selnerel.yingbasha;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/**
 * 测试宿主用的 Application：只补上设备有而 Robolectric 没有的东西——Fresco 的本地库加载改为测试模式；
 * 设备上每次启动都是新进程，而 Robolectric 的各个测试共用已加载的类，所以先把程序的单例和静态缓存
 * 还原成新进程里的样子。其余全部交给真正的 MyApplication。
 */
public class TestMyApplication extends MyApplication {

    /** 持有上一次“进程”里的对象的静态字段：类名 → 字段名 */
    private static final String[][] PROCESS_STATE = {
            {"com.obrirex.hunbasha.sharepreference.UserInfoPreference", "mUserInfoPreference"},
            {"com.selnerel.yingbasha.sharepreference.CacheDataPreference", "mCacheDataPreference"},
            {"com.selnerel.yingbasha.sharepreference.CacheDataPreference", "sharedPreferences"},
            {"com.obrirex.hunbasha.View.MyToast", "result"},
            {"com.obrirex.hunbasha.View.MyToast", "textView"},
            {"com.obrirex.hunbasha.View.MyToast", "view"},
            {"com.obrirex.hunbasha.BaseApplication", "activities"},
            {"com.obrirex.hunbasha.utils.DirUtils", "instance"},
            {"com.obrirex.hunbasha.image.FImage", "memoryTrimmables"},
            {"com.selnerel.yingbasha.utils.PoplayerUtils", "isShown"},
            {"com.selnerel.yingbasha.utils.PoplayerUtils", "mView"},
            {"com.selnerel.yingbasha.utils.PoplayerUtils", "mContext"},
            {"com.selnerel.yingbasha.utils.PoplayerUtils", "mWindowManager"},
            {"com.selnerel.yingbasha.utils.YbsJumpToOther", "mActivity"},
            {"com.selnerel.yingbasha.component.message.systemnotice.SystemNoticePresenter", "TYPE"},
    };

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        // Reset first, so MyApplication builds its singletons again from scratch.
        freshProcess();
        super.onCreate();
    }

    /**
     * Fields that are final, or that hold a Collection or Map, are emptied in place. Other fields
     * are set to null, or to FALSE when their type is Boolean. A final field holding anything else
     * is left as it is.
     */
    private static void freshProcess() {
        for (String[] cf : PROCESS_STATE) {
            try {
                Field f = Class.forName(cf[0]).getDeclaredField(cf[1]);
                f.setAccessible(true);
                Object v = f.get(null);
                if (Modifier.isFinal(f.getModifiers()) || v instanceof Collection || v instanceof Map) {
                    if (v instanceof Collection) ((Collection<?>) v).clear();
                    if (v instanceof Map) ((Map<?, ?>) v).clear();
                } else {
                    f.set(null, f.getType() == Boolean.class ? Boolean.FALSE : null);
                }
            } catch (ReflectiveOperationException e) {
                // A class or field that can no longer be found stops the run instead of being
                // skipped.
                throw new IllegalStateException(e);
            }
        }
    }
}
