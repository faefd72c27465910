/*
 * Tests sign-in paths that start from the mine tab or from a route. setUp starts a backend through
 * MineTestSupport and hosts a MineFragment in a plain FragmentActivity, keeping the fragment in
 * mine. openLogin clicks its tv_user_name and follows the GuideAndLoginActivity that click starts,
 * and mineName reads that same label to see who is shown after sign-in. Tests fill the fields,
 * press the login button, and check BaseApplication.mUserInfoVo, the backend Store and the dialogs
 * listed by ShadowDialog. The WeChat test starts BindPhoneToWeixinActivity through ARouter,
 * carrying openid, unionid and bind-flag extras.
 */
package com.solletia.loginv2;

import static com.solletia.mine.MineTestSupport.follow;
import static com.solletia.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Store;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.loginv2.view.activity.BindPhoneToWeixinActivity;
import com.solletia.loginv2.view.activity.GuideAndLoginActivity;
import com.solletia.mine.MineTestSupport;
import com.solletia.mine.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 登录：在"我的"点昵称去登录，用密码或短信验证码登录后"我的"显示登录用户；手机号未注册时提示去注册，去注册换到验证码登录；
 * 微信账号没绑手机时凭验证码绑定后登录。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class GuideAndLoginTest {

    private BackendServer backend;
    /**
     * Kept across the test so that the login result can be read back on this same fragment after
     * the login activity finishes.
     */
    private MineFragment mine;

    @Before
    public void setUp() throws Exception {
        backend = MineTestSupport.startBackend();
        // setupActivity drives the host through create, start and resume, so commitNow can attach
        // the fragment and build its view.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
    }

    @After
    public void tearDown() {
        MineTestSupport.stop(backend);
    }

    private GuideAndLoginActivity openLogin() {
        mine.getView().findViewById(R.id.tv_user_name).performClick();
        return follow(GuideAndLoginActivity.class);
    }

    private void type(GuideAndLoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private String mineName() {
        return ((TextView) mine.getView().findViewById(R.id.tv_user_name)).getText().toString();
    }

    @Test
    public void passwordLoginShowsUserOnMineTab() {
        GuideAndLoginActivity login = openLogin();
        // The password radio button is selected before typing. The code login test types et_code
        // without touching the radio buttons.
        login.findViewById(R.id.rb_password_login).performClick();
        type(login, R.id.et_phone_num, "13800000000");
        type(login, R.id.et_password, "123456");
        TextView loginButton = login.findViewById(R.id.tv_login_btn);
        // With a phone and password filled in, the login button must be enabled.
        assertTrue(loginButton.isEnabled());
        loginButton.performClick();

        waitFor(login::isFinishing);
        assertFalse(BaseApplication.mUserInfoVo.getAccess_token().isEmpty());
        // The mine tab updates after the login page closes, so the test waits for the label. It
        // must show the display name that the WeChat test also expects for this account.
        waitFor(() -> "小雨妈妈".equals(mineName()));
    }

    @Test
    public void codeLoginRegistersNewPhone() {
        GuideAndLoginActivity login = openLogin();
        type(login, R.id.et_phone_num, "13712345678");
        TextView getCode = login.findViewById(R.id.get_ver_code_btn);
        getCode.performClick();
        // The button is disabled once the code request succeeds, and only then can Store.codeFor
        // return the issued code.
        waitFor(() -> !getCode.isEnabled());
        type(login, R.id.et_code, Store.codeFor("13712345678"));
        login.findViewById(R.id.tv_login_btn).performClick();

        waitFor(login::isFinishing);
        assertEquals("13712345678", BaseApplication.mUserInfoVo.getPhone());
        // Signing in with an unknown number by code also creates a backend user for it.
        assertTrue(backend.store().userByPhone("13712345678") != null);
    }

    @Test
    public void unregisteredPhoneIsOfferedRegistration() {
        GuideAndLoginActivity login = openLogin();
        login.findViewById(R.id.rb_password_login).performClick();
        type(login, R.id.et_phone_num, "13611112222");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.tv_login_btn).performClick();

        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CommonDialog && d.isShowing()
                && MineTestSupport.shows(d.getWindow().getDecorView(), "该手机号还未注册")));
        // No token means the failed password attempt signed no one in.
        assertTrue(BaseApplication.mUserInfoVo.getAccess_token() == null);

        // 去注册：留在登录页，换到验证码登录（新手机号用验证码登录即注册），号码还在
        CommonDialog dialog = (CommonDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof CommonDialog && d.isShowing()).findFirst().get();
        dialog.getTvDetermine().performClick();
        assertFalse(login.isFinishing());
        // After getTvDetermine the page stays open, switches to the code tab, shows the code
        // layout and keeps the number that was typed.
        assertTrue(((RadioButton) login.findViewById(R.id.rb_code_login)).isChecked());
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_code_login_layout).getVisibility());
        assertEquals("13611112222", ((EditText) login.findViewById(R.id.et_phone_num)).getText().toString());
    }

    @Test
    public void wechatAccountBindsPhoneThenSignsIn() {
        // 微信登录接口说该微信还没绑手机时，登录页这样打开绑定页
        ARouter.getInstance().build("/login/bindPhoneToWeixinActivity")
                .withString("key_login_weixin_openid", "wx-open-1")
                .withString("key_login_weixin_unionid", "wx-union-1")
                .withBoolean("KEY_IS_BIND_WX", true).navigation();
        BindPhoneToWeixinActivity bind = follow(BindPhoneToWeixinActivity.class);
        ((EditText) bind.findViewById(R.id.et_bind_phone)).setText("13800000000");
        TextView getCode = bind.findViewById(R.id.tv_get_code_btn);
        getCode.performClick();
        // A disabled button shows the code was issued, so Store.codeFor below has a value.
        waitFor(() -> !getCode.isEnabled());
        ((EditText) bind.findViewById(R.id.et_code)).setText(Store.codeFor("13800000000"));
        bind.findViewById(R.id.tv_bind_btn).performClick();

        // 绑定成功即以该手机号的账号登录（之后的云信登录要应用启动时初始化的 IM SDK，这里没有）
        waitFor(() -> BaseApplication.mUserInfoVo.getAccess_token() != null);
        // Binding stores the openid on the user row that already owns this phone.
        assertEquals("wx-open-1", Store.text(backend.store().userByPhone("13800000000"), "openid"));
        // The signed-in user is that existing account, shown by its display name.
        assertEquals("小雨妈妈", BaseApplication.mUserInfoVo.getUname());
    }
}
