package com.selnerel.yingbasha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginResult;
import com.selnerel.yingbasha.utils.Md;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 各页面测试的共用部分：后端替身、已选城市与已装机（程序第一次启动后的状态）、登录演示账号。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApplication.class,
        shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public abstract class YbsTestBase {

    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    protected AppDriver driver;

    @Before
    public void setUpDriver() throws Exception {
        driver = new AppDriver();
        driver.grantPermissions();
        UserInfoPreference pref = UserInfoPreference.getIntence();
        pref.setString("city_id", "1");
        pref.setString("city_sname", "北京");
        pref.saveClientId("c10001");
        pref.setBoolean("is_save_baby_section", true);
        pref.setFirstOpen();
    }

    @After
    public void tearDownDriver() {
        driver.stop();
    }

    /** 用演示账号登录（与登录页发的请求相同），把返回的用户信息存起来 */
    protected void login() throws Exception {
        Request request = new Request.Builder().url(driver.backend.baseUrl() + "ybs/user/account/_login")
                .post(new FormBody.Builder().add("uname", PHONE).add("pwd", Md.MD5(PASSWORD)).add("type", "1").build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            LoginResult result = new Gson().fromJson(response.body().string(), LoginResult.class);
            UserInfoPreference.getIntence().saveUserInfo(result.getData());
        }
    }

    /** 等到页面上出现这段文字 */
    protected void waitText(Activity activity, String text) {
        driver.until(() -> AppDriver.texts(activity).contains(text), 10000);
    }

    protected List<String> texts(Activity activity) {
        return AppDriver.texts(activity);
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        driver.run(100);
    }

    /** 最近一次提示（MyToast 的文字在自定义布局里） */
    protected String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView tv = toast.getView().findViewById(com.obrirex.hunbasha.R.id.tv_content);
            return tv == null ? null : tv.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** 程序接着要打开的页面 */
    protected Intent nextStarted() {
        return shadowOf(driver.app).peekNextStartedActivity();
    }
}
