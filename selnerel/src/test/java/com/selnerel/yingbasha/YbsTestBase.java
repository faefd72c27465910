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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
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
        shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class, com.solletia.NativeImageMemory.class, com.solletia.ClosingFileDescriptors.class})
public abstract class YbsTestBase {

    // Demo account used by login().
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    protected AppDriver driver;

    @Before
    public void setUpDriver() throws Exception {
        driver = new AppDriver();
        driver.grantPermissions();
        UserInfoPreference pref = UserInfoPreference.getIntence();
        // city_id "1" and client id "c10001" are the values HttpTaskRulesTest expects to see in
        // every request.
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
        login(PHONE);
    }

    // Sends the same form the login page sends, but straight through OkHttp, with the password
    // hashed by Md.MD5 and type "1". The returned user data is saved to the preferences.
    // try-with-resources closes the response.
    protected void login(String phone) throws Exception {
        Request request = new Request.Builder().url(driver.backend.baseUrl() + "ybs/user/account/_login")
                .post(new FormBody.Builder().add("uname", phone).add("pwd", Md.MD5(PASSWORD)).add("type", "1").build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            LoginResult result = new Gson().fromJson(response.body().string(), LoginResult.class);
            UserInfoPreference.getIntence().saveUserInfo(result.getData());
        }
    }

    /** 打开首页；没登录时首页会弹出福利登录页，像用户一样把它关掉 */
    protected com.selnerel.yingbasha.component.menu.HomeActivity openHome() {
        // When no one is logged in, follows to WelfareLoginActivity, backs out of it and follows
        // back to home. The instance returned is the one first started.
        com.selnerel.yingbasha.component.menu.HomeActivity home = driver.start(com.selnerel.yingbasha.component.menu.HomeActivity.class);
        if (!com.selnerel.yingbasha.utils.LoginUtil.isOnlyLogin()) {
            driver.followTo(com.selnerel.yingbasha.component.mine.login_regist.login.WelfareLoginActivity.class, 10000).onBackPressed();
            driver.followTo(com.selnerel.yingbasha.component.menu.HomeActivity.class, 10000);
        }
        return home;
    }

    /** 从首页打开一个 ybs:// 链接（推送、网页和各列表都这样跳转），返回打开的页面 */
    protected <T extends Activity> T openLink(String link, Class<T> page) {
        com.selnerel.yingbasha.utils.YbsJumpToOther.jumpToOtherPage(openHome(), link);
        // Fails after 10 s of real time if the page never becomes the top.
        return driver.followTo(page, 10000);
    }

    /** 等到页面上出现这段文字 */
    protected void waitText(Activity activity, String text) {
        try {
            // Uses allTexts, so text scrolled off screen also counts.
            driver.until(() -> AppDriver.allTexts(activity).contains(text), 10000);
        } catch (AssertionError e) {
            throw new AssertionError("没有出现“" + text + "”，页面上是 " + AppDriver.allTexts(activity), e);
        }
    }

    protected List<String> texts(Activity activity) {
        return AppDriver.allTexts(activity);
    }

    // Does not advance the driver; anything the app posts after setText runs on the next run().
    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Gives the app 100 ms of shadow time to react.
        driver.run(100);
    }

    /** 点这段文字：等它出现，滑到它，再点它或它外面第一个可点的视图（像手指点在文字上） */
    protected void clickText(Activity activity, String text) {
        waitText(activity, text);
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** 点最近弹出的对话框里的这段文字 */
    protected void clickInDialog(String text) {
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** 最近弹出的对话框里的这段文字看得清：画出对话框，文字边上（内边距里）是不透明的底色，和字色的对比度至少 4.5 */
    protected void assertReadableInDialog(String text) {
        android.view.View decor = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        decor.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        // Only the first view that matches the text is checked.
        TextView tv = (TextView) assertShown(found.get(0));
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(b));
        int[] at = new int[2];
        tv.getLocationInWindow(at);
        int bg = b.getPixel(at[0] + 1, at[1] + tv.getHeight() / 2);
        float l1 = android.graphics.Color.luminance(bg) + 0.05f, l2 = android.graphics.Color.luminance(tv.getCurrentTextColor()) + 0.05f;
        org.junit.Assert.assertTrue("“" + text + "”看不清", android.graphics.Color.alpha(bg) == 255 && Math.max(l1, l2) / Math.min(l1, l2) >= 4.5f);
    }

    // findViewsWithText also matches substrings, so only views whose trimmed text equals the text
    // exactly, and which are shown, are used. Every match is assumed to be a TextView.
    private void clickText(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View v : found) {
            if (!text.equals(((TextView) v).getText().toString().trim()) || !v.isShown()) {
                continue;
            }
            // 像用户一样先把它滑进屏幕，它要显示着、有大小、在窗口里
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            assertShown(v);
            // Walks up to the first clickable ancestor. If an AdapterView is met first, the click
            // goes through performItemClick with the row's position and id instead.
            while (!v.isClickable() && v.getParent() instanceof android.view.View) {
                if (v.getParent() instanceof android.widget.AdapterView) {
                    // 列表的一行：由列表分发点击
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    driver.run(100);
                    return;
                }
                v = (android.view.View) v.getParent();
            }
            v.performClick();
            driver.run(100);
            return;
        }
        // Reached when no exact, shown match exists.
        throw new AssertionError("点不到“" + text + "”");
    }

    /** 用户能看见、能点到的控件：显示着、有大小（文字至少放得下一行），并且有一块落在窗口里 */
    protected static <T extends android.view.View> T assertShown(T view) {
        org.junit.Assert.assertNotNull("控件不存在", view);
        String name = view instanceof TextView ? "“" + ((TextView) view).getText() + "”" : view.toString();
        org.junit.Assert.assertTrue(name + " 没有显示", view.isShown());
        org.junit.Assert.assertTrue(name + " 大小为 0", view.getWidth() > 0 && view.getHeight() > 0);
        // 文字的行高只在真实绘图（NATIVE）下可信
        if (view instanceof TextView && ((TextView) view).length() > 0 && ((TextView) view).getLayout() != null
                && ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            TextView tv = (TextView) view;
            org.junit.Assert.assertTrue(name + " 放不下一行字", tv.getHeight() >= tv.getCompoundPaddingTop() + tv.getCompoundPaddingBottom() + tv.getLayout().getLineBottom(0));
        }
        android.graphics.Rect r = new android.graphics.Rect();
        // The visible rectangle must have a nonzero area, not just exist.
        org.junit.Assert.assertTrue(name + " 不在窗口里", view.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0);
        return view;
    }

    /** 最近一次提示（MyToast 的文字在自定义布局里） */
    protected String lastToast() {
        // Returns null when no toast has been shown.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with a custom view is read from its tv_content; a plain toast falls back to its
        // own text.
        if (toast.getView() != null) {
            TextView tv = toast.getView().findViewById(com.obrirex.hunbasha.R.id.tv_content);
            return tv == null ? null : tv.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** 程序接着要打开的页面 */
    protected Intent nextStarted() {
        // Peeks without consuming, so a later follow() still starts that intent.
        return shadowOf(driver.app).peekNextStartedActivity();
    }
}
