package com.solletia.order;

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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * 订单、点评、社区、试用测试共用：起后台替身并让这些模块的 ApiManager 指向它，登录种子用户，
 * 跟随程序打开的页面，等待异步请求回到主线程。
 */
public final class OrderTestSupport {
    public static final String PHONE = "13800000000";

    private OrderTestSupport() {
    }

    public static BackendServer startBackend() throws IOException {
        BackendServer backend = new BackendServer(0).start();
        BaseHttpUrl.BASE_URL = backend.baseUrl();
        com.solletia.order.api.ApiManager.getInstance().ipHostChange();
        com.solletia.comment.api.ApiManager.getInstance().ipHostChange();
        com.solletia.ybsbbs.api.ApiManager.getInstance().ipHostChange();
        com.solletia.veigar.pta.api.ApiManager.getInstance().ipHostChange();
        com.solletia.componentservice.api.ApiManager.getInstance().ipHostChange();
        return backend;
    }

    /** 以种子用户登录（令牌由后台替身签发） */
    public static JsonObject signIn(BackendServer backend) {
        JsonObject user = backend.store().userByPhone(PHONE);
        UserInfoVo vo = new UserInfoVo();
        vo.setUid(user.get("uid").getAsLong());
        vo.setPhone(PHONE);
        vo.setUname(user.get("uname").getAsString());
        vo.setAccess_token(backend.store().issueToken(user));
        BaseApplication.initUserInfo(vo);
        return user;
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** 程序刚打开的页面：取出启动它的 Intent，像系统一样把它建起来 */
    public static <T extends Activity> T follow(Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertTrue("started " + intent.getComponent(), intent.getComponent() != null
                && cls.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** 显示这段文字的 TextView（没有时为 null） */
    public static TextView find(View root, String text) {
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
}
