/*
 * Covers two login side flows against a BackendServer started through MineTestSupport. The reset
 * test routes to the guide login screen and follows the forgot-password link into
 * BackPasswordActivity. It tries an unregistered number, then requests a code for a registered
 * one, enters the code from Store.codeFor and a new password, and reads the stored password back.
 * The bind test inserts a user row with an empty phone and logs in by account name. In
 * BindPhoneActivity it requests a code, stops and restarts the activity, then binds. getCode
 * returns once the code button has been disabled.
 */
package com.solletia.login;

import static com.solletia.mine.MineTestSupport.follow;
import static com.solletia.mine.MineTestSupport.shows;
import static com.solletia.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Store;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.home.HomeTestSupport;
import com.solletia.login.accountlogin.AccountLoginActivity;
import com.solletia.login.back.BackPasswordActivity;
import com.solletia.login.bind.BindPhoneActivity;
import com.solletia.login.phonelogin.PhoneLoginActivity;
import com.solletia.loginv2.view.activity.GuideAndLoginActivity;
import com.solletia.mine.MineTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * 登录的其它页：从登录页"忘记密码"凭验证码重设密码（关闭后倒计时照走不出错）；验证码登录页转账号登录，账号没有手机号时接着绑定手机（中途切出去看短信，回来登录信息还在）。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class LoginScreensTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MineTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        MineTestSupport.stop(backend);
    }

    /**
     * setText fires any text watchers on the field, as typing would.
     */
    private void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** 点获取验证码，等验证码发出（按钮进入倒计时） */
    private void getCode(Activity page, int buttonId) {
        TextView button = page.findViewById(buttonId);
        button.performClick();
        // A disabled button means the request succeeded and the countdown began. Store.codeFor is
        // only meaningful after this point.
        waitFor(() -> !button.isEnabled());
    }

    @Test
    public void forgottenPasswordIsReset() {
        JHRoute.start("/login/guideAndLoginActivity");
        GuideAndLoginActivity login = follow(GuideAndLoginActivity.class);
        login.findViewById(R.id.tv_forget_password).performClick();
        // The page is built from the intent the click started. The controller is kept so the test
        // can drive the lifecycle after the page finishes.
        ActivityController<BackPasswordActivity> controller = Robolectric.buildActivity(BackPasswordActivity.class, HomeTestSupport.nextStarted()).setup();
        BackPasswordActivity reset = controller.get();

        // 未注册的手机号：提示去注册
        type(reset, R.id.et_phone_num, "13712345678");
        reset.findViewById(R.id.tv_get_ver_code_btn).performClick();
        // Both the latest dialog and its text are checked, because the latest dialog may be null
        // before the response arrives, or may be some other dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该手机号还未注册"));
        ShadowDialog.getLatestDialog().dismiss();

        type(reset, R.id.et_phone_num, "13900000000");
        getCode(reset, R.id.tv_get_ver_code_btn);
        // Store.codeFor returns the code the backend issued for this number, which is why getCode
        // has to complete first.
        type(reset, R.id.et_ver_code, Store.codeFor("13900000000"));
        type(reset, R.id.et_new_password, "newpass88");
        reset.findViewById(R.id.tv_ok_btn).performClick();

        waitFor(reset::isFinishing);
        // Reading the backend user row shows the request reached the server, not only that the
        // page closed.
        assertEquals("newpass88", Store.text(backend.store().userByPhone("13900000000"), "password"));
        // 页面关闭后 60 秒倒计时还在走，下一跳不抛异常
        controller.pause().stop().destroy();
        // Advancing the looper runs the countdown callbacks still pending after destroy. The test
        // passes if none of them throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void accountWithoutPhoneBindsOneAfterLogin() {
        JsonObject user = new JsonObject();
        user.addProperty("uid", 10003);
        user.addProperty("uname", "nophone");
        user.addProperty("password", "123456");
        // The empty phone is what sends this login on to the bind page, which is built from the
        // next started intent below.
        user.addProperty("phone", "");
        user.addProperty("level", 1);
        backend.store().table("users").add(user);

        JHRoute.start("/login/phoneLoginActivity");
        PhoneLoginActivity phoneLogin = follow(PhoneLoginActivity.class);
        phoneLogin.findViewById(R.id.account_login_btn).performClick();
        AccountLoginActivity accountLogin = follow(AccountLoginActivity.class);
        type(accountLogin, R.id.et_user_name, "nophone");
        type(accountLogin, R.id.et_password, "123456");
        accountLogin.findViewById(R.id.tv_login_btn).performClick();

        // The account login page finishes and starts the bind page, and nextStarted provides that
        // intent.
        waitFor(accountLogin::isFinishing);
        ActivityController<BindPhoneActivity> controller = Robolectric.buildActivity(BindPhoneActivity.class, HomeTestSupport.nextStarted()).setup();
        BindPhoneActivity bind = controller.get();
        type(bind, R.id.et_phone_num, "13622223333");
        getCode(bind, R.id.tv_get_ver_code_btn);
        // 切到短信去看验证码再回来：绑定页没关，登录信息还在
        controller.pause().stop();
        // The token is read through UserInfoPreference while the bind page is stopped.
        assertFalse(TextUtils.isEmpty(UserInfoPreference.getInstance().initUserInfo().getAccess_token()));
        // restart followed by resume replays onRestart, onStart and onResume, the path an activity
        // takes when the user comes back to it.
        controller.restart().resume();
        type(bind, R.id.et_ver_code, Store.codeFor("13622223333"));
        bind.findViewById(R.id.tv_bind_phone_btn).performClick();

        waitFor(bind::isFinishing);
        // The phone is read from the very object that was inserted, so this passes only if the
        // backend updates that row in place.
        assertEquals("13622223333", Store.text(user, "phone"));
        // Both the in-memory user info and the backend row must carry the new phone, and the token
        // must still be present after binding.
        assertEquals("13622223333", BaseApplication.mUserInfoVo.getPhone());
        assertFalse(TextUtils.isEmpty(BaseApplication.mUserInfoVo.getAccess_token()));
    }
}
