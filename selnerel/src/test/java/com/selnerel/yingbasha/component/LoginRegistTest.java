package com.selnerel.yingbasha.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.YbsTestBase;
import com.selnerel.yingbasha.component.mine.login_regist.forgetpawd.ForgetPawdActivity;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginActivity;
import com.selnerel.yingbasha.component.mine.login_regist.newpawd.NewPawdActivity;
import com.selnerel.yingbasha.component.mine.login_regist.loginphone.LoginPhoneActivity;
import com.selnerel.yingbasha.component.mine.login_regist.regist.RegistActivity;
import com.selnerel.yingbasha.component.mine.login_regist.registnext.RegistNextActivity;
import com.selnerel.yingbasha.utils.LoginUtil;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * 登录与注册：手机验证码登录、登录页与注册页右上角互相打开、手机号注册后用新账号登录、密码错和找回密码时验证码错的提示、手机号填错的提示。
 * 验证码由后端替身给出：手机号的后 6 位（只有先请求发送过才有效）。
 */
public class LoginRegistTest extends YbsTestBase {

    @Test
    public void loginWithPhoneCode() {
        LoginActivity login = driver.start(LoginActivity.class);
        click(login, R.id.mine_login_phone);
        LoginPhoneActivity phone = driver.followTo(LoginPhoneActivity.class, 10000);
        type(phone, R.id.mine_phone_login, PHONE);
        click(phone, R.id.mine_login_phonecode);
        driver.until(() -> "验证码已发送".equals(lastToast()), 10000);
        // For an eleven-digit number, substring(5) yields the last six digits, which the backend
        // accepts only after the send above.
        type(phone, R.id.mine_phone_code, PHONE.substring(5));
        click(phone, R.id.mine_next);
        // The phone login page finishing is the sign that the login went through; the stored login
        // state and phone are checked next.
        driver.until(phone::isFinishing, 10000);
        assertTrue(LoginUtil.isOnlyLogin());
        assertEquals(PHONE, UserInfoPreference.getIntence().getUserPhone());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registerByPhoneThenLoginWithPassword() {
        // substring(5) of this number gives 345678, the code that is typed after the send.
        String newPhone = "13712345678";
        // 登录页的标题栏透明，白色的“登录”和“注册”要落在有颜色的页面上才看得清
        LoginActivity first = driver.start(LoginActivity.class);
        assertTrue(onColour(first, R.id.title_bar_title) && onColour(first, R.id.title_bar_right_txt));
        // 登录页右上角的“注册”打开注册页，注册页右上角的“登录”打开登录页
        clickText(first, "注册");
        RegistActivity regist = driver.followTo(RegistActivity.class, 10000);
        clickText(regist, "登录");
        // Closes the login page that was opened from the register page, so the test returns to the
        // same register page instance and keeps typing into it.
        driver.followTo(LoginActivity.class, 10000).finish();
        driver.followTo(RegistActivity.class, 10000);
        type(regist, R.id.mine_regist_phone, newPhone);
        click(regist, R.id.mine_regist_checkbox);
        click(regist, R.id.mine_getphonecode);
        driver.until(() -> "验证码已发送".equals(lastToast()), 10000);
        type(regist, R.id.mine_regist_code, newPhone.substring(5));
        click(regist, R.id.mine_next);
        RegistNextActivity next = driver.followTo(RegistNextActivity.class, 10000);
        type(next, R.id.name, "豆豆妈");
        type(next, R.id.pwd, "abc123");
        type(next, R.id.pwd2, "abc123");
        click(next, R.id.mine_regist_checkbox);
        click(next, R.id.mine_rubmit);
        // 注册成功即已登录（登录页打开后发现已登录就关闭）
        driver.until(next::isFinishing, 10000);
        assertTrue(LoginUtil.isOnlyLogin());
        assertEquals("豆豆妈", UserInfoPreference.getIntence().getString("uname"));
        // 退出后用新账号和密码登录
        UserInfoPreference.getIntence().clearUserInfo();
        LoginActivity login = driver.start(LoginActivity.class);
        type(login, R.id.mine_login_name, "豆豆妈");
        type(login, R.id.mine_login_passwd, "abc123");
        click(login, R.id.mine_login);
        driver.until(login::isFinishing, 10000);
        assertEquals("豆豆妈", UserInfoPreference.getIntence().getString("uname"));
        assertEquals(newPhone, UserInfoPreference.getIntence().getUserPhone());
    }

    @Test
    public void wrongPasswordAndWrongCodeAreToldThenPasswordIsReset() {
        LoginActivity login = driver.start(LoginActivity.class);
        type(login, R.id.mine_login_name, PHONE);
        type(login, R.id.mine_login_passwd, "wrong1");
        click(login, R.id.mine_login);
        driver.until(() -> "账号或密码错误".equals(lastToast()), 10000);

        click(login, R.id.mine_login_forget_pawd);
        ForgetPawdActivity forget = driver.followTo(ForgetPawdActivity.class, 10000);
        type(forget, R.id.phone, PHONE);
        click(forget, R.id.mine_forget_code);
        driver.until(() -> "验证码已发送".equals(lastToast()), 10000);
        // A deliberately wrong code: the error toast must appear and the page must stay open; the
        // correct code is typed next.
        type(forget, R.id.code, "123456");
        click(forget, R.id.mine_next);
        driver.until(() -> "验证码错误".equals(lastToast()), 10000);
        assertFalse(forget.isFinishing());
        type(forget, R.id.code, PHONE.substring(5));
        click(forget, R.id.mine_next);
        driver.followTo(NewPawdActivity.class, 10000);
    }

    /** 控件左边紧挨着的页面颜色不是近白（白字能看清） */
    private static boolean onColour(Activity a, int id) {
        View decor = a.getWindow().getDecorView();
        // Draws the whole window into an ARGB bitmap the size of the decor view so pixels can be
        // read back; this needs the native graphics mode the test declares.
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        Rect r = new Rect();
        // The global visible rect gives the view's position in window coordinates, which line up
        // with the bitmap drawn from the decor view.
        assertShown(a.findViewById(id)).getGlobalVisibleRect(r);
        // Samples the pixel 2 px left of the view at its vertical centre; luminance runs from 0 to
        // 1, and anything below 0.6 counts as dark enough for white text. The view must start at
        // least 2 px from the left edge, or getPixel throws.
        return Color.luminance(b.getPixel(r.left - 2, r.centerY())) < 0.6f;
    }

    @Test
    public void wrongPhoneNumberIsRejectedBeforeSending() {
        LoginPhoneActivity phone = driver.start(LoginPhoneActivity.class);
        // Seven digits only. The toast is read at once with no wait, so the rejection must happen
        // before any request is sent.
        type(phone, R.id.mine_phone_login, "1380000");
        click(phone, R.id.mine_login_phonecode);
        assertEquals("请输入正确的手机号", lastToast());
        assertFalse(phone.isFinishing());
        assertNotNull(phone.findViewById(R.id.mine_login_phonecode));
    }
}
