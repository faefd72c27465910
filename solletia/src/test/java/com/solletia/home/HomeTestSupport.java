/*
 * Shared helpers for tests that run whole screens. startBackend waits for app initialization, then
 * starts a BackendServer on a free port and points BaseHttpUrl and both ApiManager instances at
 * it. It also saves Beijing (id 1) as the current city and re-enables ButterKnife clicks; stop
 * stops the server and re-enables clicks. follow builds the screens that the code under test
 * starts, taking them from Robolectric's started-activity queue. waitFor polls the main looper
 * until a condition holds. holdRequests and release hold io-scheduled Rx work on a TestScheduler
 * until a frame is drawn, and find searches the view tree for text.
 */
package com.solletia.home;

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
import com.solletia.componentservice.userinfo.CityListVo;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.userinfo.UserInfoVo;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * 首页部分测试共用：起后台替身并让 ApiManager 指向它，选好当前城市，跟随程序启动的页面，等待异步请求回到主线程。
 */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** 首页各 tab 在首页（MainTabActivity）里显示；测试里用这个同样基于 JHBaseActivity 的页面放它们 */
    public static class TabHostActivity extends com.solletia.componentservice.base.JHBaseActivity {
        /**
         * All three hooks do nothing, so this activity adds nothing of its own to what
         * JHBaseActivity does.
         */
        @Override
        public int layoutId() {
            return 0;
        }

        @Override
        public void initViews(android.os.Bundle savedInstanceState) {
        }

        @Override
        public void initData() {
        }
    }

    /** 后台替身，当前城市为种子数据里的北京（id 1） */
    public static BackendServer startBackend() throws IOException {
        // 真机上启动页要等应用初始化（Fresco 等）完成才进入各页面
        if (BaseApplication.getInstance() != null) {
            // This wait happens only when an application instance exists; waitFor fails the test
            // if the flag stays false for about 10 seconds.
            waitFor(() -> BaseApplication.getInstance().appInitialized);
        }
        // Port 0 picks a free port, and baseUrl reports the one chosen.
        BackendServer backend = new BackendServer(0).start();
        BaseHttpUrl.setBaseUrl(backend.baseUrl());
        // These calls must follow setBaseUrl: each ApiManager is told the host changed only after
        // the new address is in place.
        com.solletia.api.ApiManager.getInstance().ipHostChange();
        com.solletia.mall.api.ApiManager.getInstance().ipHostChange();
        CityListVo city = new CityListVo();
        city.setCitySiteId("1");
        city.setCityName("北京");
        city.setCityEname("beijing");
        city.setCityShowName("北京站");
        UserInfoPreference.getInstance().saveCurrentCity(city);
        enableClicks();
        return backend;
    }

    /** 测试结束：停掉后台替身，并恢复 ButterKnife 的防连点开关，免得影响后面的测试 */
    public static void stop(BackendServer backend) {
        backend.stop();
        // Clicks are re-enabled here too, in case the test's last click left the static switch
        // off.
        enableClicks();
    }

    /**
     * ButterKnife 的防连点开关是静态的：点击后由主线程的消息恢复。上一个测试最后一次点击后的那条消息
     * 随测试结束被丢掉，开关会一直关着，所以每个测试开始时把它恢复
     */
    public static void enableClicks() {
        try {
            // The field is private and static, so it is opened by reflection and set with a null
            // target. Any lookup or access failure becomes an IllegalStateException and fails the
            // test.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 以种子用户登录（令牌由后台替身签发），相当于登录接口成功后保存的用户信息 */
    public static UserInfoVo signIn(BackendServer backend, String phone) {
        // The user record is looked up by phone in the backend's seed store, and the token is
        // issued by that same store.
        JsonObject user = backend.store().userByPhone(phone);
        UserInfoVo vo = new UserInfoVo();
        vo.setUid(user.get("uid").getAsLong());
        vo.setPhone(phone);
        vo.setUname(user.get("uname").getAsString());
        vo.setAccess_token(backend.store().issueToken(user));
        BaseApplication.initUserInfo(vo);
        return vo;
    }

    /** 让主线程处理完消息，直到条件成立（后台线程的请求结果经主线程送回） */
    public static void waitFor(BooleanSupplier condition) {
        // This makes up to 250 rounds of 20 ms of looper time plus a 20 ms real sleep, about 10
        // seconds; the sleep gives background threads time to post their results.
        for (int i = 0; i < 250; i++) {
            // 主线程到点的消息都处理掉（含界面刷新的帧）
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // The condition is checked once more after the last round, so one met during the final
        // sleep still passes; otherwise the test fails with this message.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** 程序刚启动的页面的 Intent */
    public static Intent nextStarted() {
        // Idling first records any starts that were posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** 程序刚启动的页面：取出启动它的 Intent，像系统一样把它建起来 */
    public static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextStarted();
        // Fails if the next started activity has no component or is of a different class.
        assertTrue("started " + intent.getComponent(), intent.getComponent() != null
                && cls.getName().equals(intent.getComponent().getClassName()));
        // The activity is built with the recorded Intent, and setup takes it through creation to
        // the resumed, visible state.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * 网络请求先压住（io 调度交给 TestScheduler），等页面画出第一帧后再放行：
     * 真机上第一帧总在后台应答之前，本机的后台替身却比第一帧还快
     */
    public static TestScheduler holdRequests() {
        TestScheduler network = new TestScheduler();
        // Every request for the io scheduler now returns this TestScheduler, so io work waits for
        // triggerActions; the hook stays until release resets it.
        RxJavaHooks.setOnIOScheduler(scheduler -> network);
        return network;
    }

    /** 放行压住的请求（请求在当前线程发出），再让主线程画完下一帧 */
    public static void release(TestScheduler network) {
        // 100 ms of main-looper time lets a frame draw before the held requests run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // triggerActions runs the queued actions due now on the calling thread; reset then clears
        // every RxJavaHooks hook, not just the io one.
        network.triggerActions();
        RxJavaHooks.reset();
    }

    /** 页面上是否有显示这段文字的 TextView */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** 显示这段文字的 TextView */
    public static TextView find(View root, String text) {
        // Depth-first search that returns the first visible TextView whose text equals the given
        // text exactly. Visibility is checked only on the TextView itself, so a visible TextView
        // inside a hidden ViewGroup still matches.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE
                && text.equals(((TextView) root).getText().toString())) {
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
