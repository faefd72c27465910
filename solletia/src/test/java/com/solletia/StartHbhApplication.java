/*
 * Prepares each application start for Robolectric before handing over to HbhApplication.onCreate.
 * It resets the JVM-wide default uncaught handler, clears the static state kept by the previous
 * app, and advances the boot clock. All of this must happen before super.onCreate installs its own
 * handlers and initialises routing.
 */
package com.solletia;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.soloader.SoLoader;
import com.solletia.application.HbhApplication;
import com.solletia.common.service.InitializeService;
import com.solletia.component.crash.CrashHandler;

import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

/**
 * 启动用的 Application：只补上真机有而 Robolectric 没有的东西，其余都交给 HbhApplication。
 * - Fresco 的 native 库在 Robolectric 里没有：测试模式下不加载 so（SoLoader.setInTestMode）；
 * - 真机的进程有默认的未捕获异常处理（记下崩溃）：Robolectric 没有，这里补上一个打印崩溃的；
 * - 真机上每次启动应用都是新进程，Robolectric 却在同一 JVM 里接连创建应用：ARouter 的静态状态
 *   （是否已初始化、所用的 Context、路由表）像新进程一样清空，让这次启动重新初始化；默认的未捕获异常
 *   处理归整个 JVM（类却每个沙箱一份），先前的应用（Tracker、CrashHandler）包上的几层也像新进程一样
 *   不留：还原成第一次启动前的那个（记在 JVM 的系统属性里），并清空 CrashHandler 的单例；
 * - 真机开机早已过了许久，Robolectric 的开机时钟却从 100 ms 起：OnMyClickListener 把开机 400 ms 内的
 *   点击当作连点丢掉，所以像真机一样让时钟先走过这段。
 */
public class StartHbhApplication extends HbhApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // On the first start the system property stores the handler that existed before, or a
        // printing handler if there was none. Later starts reuse that stored value, so each start
        // begins from the same base and wrappers from earlier apps do not pile up.
        Thread.setDefaultUncaughtExceptionHandler((Thread.UncaughtExceptionHandler) System.getProperties().computeIfAbsent(
                "solletia.test.uncaughtHandler", k -> before != null ? before : (Thread.UncaughtExceptionHandler) (thread, e) -> {
                    System.err.println("崩溃于线程 " + thread.getName());
                    e.printStackTrace();
                }));
        freshProcess();
        // Advances the clock by 1 s, which moves it from 100 ms to 1100 ms, past the 400 ms window
        // in which clicks are dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        super.onCreate();
    }

    private static void freshProcess() {
        try {
            // A null singleton makes getInstance build a new CrashHandler for this app.
            setStatic(CrashHandler.class, "mInstance", null);
            setStatic(ARouter.class, "hasInit", false);
            // Both the public and the inner launcher keep their own hasInit flag, so both are
            // reset.
            setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            // Warehouse.clear is a static method that is not public, so it is invoked with a null
            // receiver after setAccessible.
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            Field trimmables = InitializeService.class.getDeclaredField("MEMORY_TRIMMABLES");
            trimmables.setAccessible(true);
            ((List<?>) trimmables.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        // A null receiver sets a static field. A missing field throws, which freshProcess wraps in
        // IllegalStateException.
        field.set(null, value);
    }
}
