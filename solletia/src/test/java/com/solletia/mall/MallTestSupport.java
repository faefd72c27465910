/*
 * Static helpers shared by the mall tests, in a fixed order. startBackend points the mall and
 * component-service API clients at a fresh BackendServer, and signIn installs a seeded user with a
 * backend-issued token. follow turns the next recorded start Intent into a live activity. waitFor
 * repeatedly drains the main looper so that request results posted back to the main thread are
 * applied. find and shows search the view tree for visible text. stop drains the main looper
 * before shutting the backend down, so click state is reset for the next test.
 */
package com.solletia.mall;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.mall.api.ApiManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * 商城（优惠券、图集、频道、旅拍）测试共用：起后台替身并让商城的 ApiManager 指向它；登入种子用户；
 * 跟随程序启动的页面；等待异步请求回到主线程。
 */
public final class MallTestSupport {

    /**
     * Only static helpers, so no instances are made.
     */
    private MallTestSupport() {
    }

    /**
     * Steps have to run in this order: wait for app init, start the server, set BaseHttpUrl, then
     * call ipHostChange so each ApiManager picks up the new base URL.
     */
    public static BackendServer startBackend() throws IOException {
        // 真机上启动页要等应用初始化（Fresco 等）完成才进入各页面
        if (BaseApplication.getInstance() != null) {
            // Skipped when no application instance exists yet, since the flag could not be read
            // then.
            waitFor(() -> BaseApplication.getInstance().appInitialized);
        }
        // Port 0 lets the server take any free port, and baseUrl() reports the one it got.
        BackendServer backend = new BackendServer(0).start();
        BaseHttpUrl.setBaseUrl(backend.baseUrl());
        ApiManager.getInstance().ipHostChange();
        // A second ApiManager with the same simple name, in the component-service package, is
        // refreshed as well so requests through either client reach this backend.
        com.solletia.componentservice.api.ApiManager.getInstance().ipHostChange();
        return backend;
    }

    /**
     * 让主线程把剩下的消息处理完再停后台：ButterKnife 的防连点开关在点击后靠主线程消息复位，
     * 测试结束时丢掉它会让后面测试里的点击都被忽略
     */
    public static void stop(BackendServer backend) {
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** 以种子用户登录（令牌由后台替身签发），相当于登录成功后保存的用户信息 */
    public static void signIn(BackendServer backend, String phone) {
        JsonObject user = backend.store().userByPhone(phone);
        UserInfoVo vo = new UserInfoVo();
        vo.setUid(user.get("uid").getAsLong());
        vo.setPhone(phone);
        vo.setUname(user.get("uname").getAsString());
        vo.setAccess_token(backend.store().issueToken(user));
        BaseApplication.initUserInfo(vo);
    }

    /** 让主线程处理完消息，直到条件成立（请求结果经主线程送回） */
    public static void waitFor(BooleanSupplier condition) {
        // At most 250 rounds with a 20 ms sleep, which is about 5 s of waiting plus the time spent
        // idling.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Sleeping gives background request threads time to post their results to the main
                // looper before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // After the loop the condition is checked one last time, so a timeout fails with a message
        // instead of returning silently.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** 程序刚启动的页面：取出启动它的 Intent，像系统一样把它建起来 */
    public static <T extends Activity> T follow(Class<T> cls) {
        // Idling first lets any start calls still queued on the main looper be recorded before
        // reading them.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the Intent, so each recorded start can be followed only
        // once, in the order they were made.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // The started component must be exactly cls; a different activity fails here with its
        // component in the message.
        assertTrue("started " + intent.getComponent(), intent.getComponent() != null
                && cls.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** 页面上显示这段文字的 TextView（没有时为 null） */
    public static TextView find(View root, String text) {
        // Depth-first search in child order that matches only a shown TextView whose full text
        // equals text, and returns the first match.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        // Searches from the decor view, so toolbar and dialog-free window content are included.
        return find(activity.getWindow().getDecorView(), text) != null;
    }
}
