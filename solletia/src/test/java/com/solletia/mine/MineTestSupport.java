/*
 * Shared helpers for the mine, login and message-centre tests. startBackend waits for app
 * start-up, starts a BackendServer and points the shared base URL and four module ApiManagers at
 * it. It also installs a global RxJava hook that counts open NetSubscriber requests in a static
 * counter. stop waits for that counter to reach zero before shutting the server, so startBackend
 * must run first in a test and stop last. The remaining helpers open pages directly or follow
 * started intents, and poll the main looper through waitFor.
 */
package com.solletia.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.solletia.backend.BackendServer;
import com.solletia.home.HomeTestSupport;
import com.solletia.mall.MallTestSupport;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.component.http.NetSubscriber;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.userinfo.UserInfoVo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import rx.observers.SafeSubscriber;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.Subscriptions;

/**
 * 我的、登录、消息中心测试共用：起后台替身并让各模块的 ApiManager 指向它，登录一个种子用户，
 * 跟随程序启动的页面，等待异步请求回到主线程。
 */
public final class MineTestSupport {

    /** 已发出、还没答复完（回调还没在主线程跑完）的请求 */
    private static final AtomicInteger OPEN_REQUESTS = new AtomicInteger();

    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private MineTestSupport() {
    }

    public static BackendServer startBackend() throws IOException {
        // 应用启动时的初始化任务（Fresco 等）在后台线程跑完后页面才能建起来
        waitFor(() -> BaseApplication.getInstance().appInitialized);
        // The base URL is taken from the started server rather than fixed, and setBaseUrl gets it
        // before any ApiManager is refreshed.
        BackendServer backend = new BackendServer(0).start();
        BaseHttpUrl.setBaseUrl(backend.baseUrl());
        // Each module keeps its own ApiManager, so all four are refreshed after setBaseUrl; one
        // that is left out keeps the old host.
        com.solletia.login.api.ApiManager.getInstance().ipHostChange();
        com.solletia.messagecenter.api.ApiManager.getInstance().ipHostChange();
        com.solletia.componentservice.api.ApiManager.getInstance().ipHostChange();
        com.solletia.api.ApiManager.getInstance().ipHostChange();
        HomeTestSupport.enableClicks();
        // 请求都由 NetSubscriber 订阅：订阅时记下，结束（答复送到或退订）时划掉
        RxJavaHooks.setOnObservableStart((observable, onSubscribe) -> subscriber -> {
            // Only a NetSubscriber wrapped in SafeSubscriber counts; a bare subscribe() wraps a
            // different subscriber and is not tracked.
            if (subscriber instanceof SafeSubscriber && ((SafeSubscriber<?>) subscriber).getActual() instanceof NetSubscriber) {
                OPEN_REQUESTS.incrementAndGet();
                ((SafeSubscriber<?>) subscriber).add(Subscriptions.create(OPEN_REQUESTS::decrementAndGet));
            }
            // The original onSubscribe still runs, so the hook only observes and never changes the
            // request.
            onSubscribe.call(subscriber);
        });
        return backend;
    }

    /**
     * 测试结束：等页面发出的请求（连同答复引出的请求）都答复完再停后台替身。没答完的会在 io 线程接着发到
     * 已停的端口，失败回调落进后一个测试的应用里
     */
    public static void stop(BackendServer backend) {
        // Responses can start further requests, so the wait lasts until the count stays at zero,
        // not just until the first replies arrive.
        waitFor(() -> OPEN_REQUESTS.get() == 0);
        backend.stop();
    }

    /** 以种子用户登录（令牌由后台替身签发），相当于登录接口成功后保存的用户信息 */
    public static UserInfoVo signIn(BackendServer backend, String phone) {
        return HomeTestSupport.signIn(backend, phone);
    }

    /** 让主线程处理完消息，直到条件成立（后台线程的请求结果经主线程送回） */
    public static void waitFor(BooleanSupplier condition) {
        MallTestSupport.waitFor(condition);
    }

    /** 直接打开一个页面（带上调用方给的 extras），像系统一样建起来 */
    public static <T extends FragmentActivity> T open(Class<T> cls, Intent extras) {
        // A null extras intent opens the page without extras; otherwise its extras are copied onto
        // an explicit intent for cls.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup drives the activity through create, start and resume, so its views and first
        // requests exist on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** 程序刚启动的页面：取出启动它的 Intent，像系统一样把它建起来 */
    public static <T extends Activity> T follow(Class<T> cls) {
        // 经拦截器的路由在 ARouter 的线程池里放行后才启动页面
        // 队列顶上可能还是测试已答复过的选择页：等要的页面打开（超时后照常报出打开的是哪个）
        waitFor(() -> {
            // peek leaves the intent in the queue, so an earlier chooser intent is skipped only
            // when the wanted page is queued on top of it.
            Intent top = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return top != null && top.getComponent() != null && cls.getName().equals(top.getComponent().getClassName());
        });
        // Only now is the intent taken from the queue; if the wait timed out, the assertions name
        // the component that did start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertTrue("started " + intent.getComponent(), intent.getComponent() != null
                && cls.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** 页面上是否有显示这段文字的 TextView */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** 显示这段文字的 TextView */
    public static TextView find(View root, String text) {
        return HomeTestSupport.find(root, text);
    }
}
