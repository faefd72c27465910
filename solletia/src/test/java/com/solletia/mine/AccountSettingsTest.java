package com.solletia.mine;

import static com.solletia.mine.MineTestSupport.open;
import static com.solletia.mine.MineTestSupport.shows;
import static com.solletia.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.igexin.sdk.message.GTTransmitMessage;
import com.solletia.OnScreen;
import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Store;
import com.solletia.component.config.StoragePathConfig;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.mine.ui.activity.AboutUsActivity;
import com.solletia.mine.ui.activity.BindPhoneActivity;
import com.solletia.mine.ui.activity.FeedbackActivity;
import com.solletia.mine.ui.activity.ModifyNicknameActivity;
import com.solletia.mine.ui.activity.MyProfileActivity;
import com.solletia.mine.ui.activity.SetPasswordActivity;
import com.solletia.mine.ui.activity.SettingActivity;
import com.solletia.push.GeTuiCustomizeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 个人资料与账号：资料页各行、从相册选图裁剪后换头像、改昵称、设置密码（过于简单的密码被拒）、更换绑定手机、意见反馈，都经后台替身生效；
 * 设置页打开关于我们和后台替身上的用户使用协议，确认后退出登录；开着推送时来的推送弹窗在 320dp 宽的屏上整个显示。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class AccountSettingsTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MineTestSupport.startBackend();
        MineTestSupport.signIn(backend, "13800000000");
    }

    @After
    public void tearDown() {
        MineTestSupport.stop(backend);
    }

    private JsonObject user() {
        return backend.store().find("users", "uid", "10001");
    }

    @Test
    public void profileListsNicknamePhoneAndDefaultAddress() {
        MyProfileActivity profile = open(MyProfileActivity.class, null);
        LinearLayout rows = profile.findViewById(R.id.ll_data);
        waitFor(() -> shows(rows, "幸福路8号2单元301"));
        assertTrue(shows(rows, "小雨妈妈"));
        assertTrue(shows(rows, "138****0000"));
    }

    @Test
    public void avatarIsChangedToThePickedPhoto() throws Exception {
        // Storage permissions are granted up front so that choosing the album leads straight to
        // the gallery request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyProfileActivity profile = open(MyProfileActivity.class, null);
        profile.findViewById(R.id.rl_header_wrap).performClick();
        // Runs pending main-looper work so that the photo-source dialog is showing before its
        // album button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        // 系统相册交回一张照片
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        // The picked photo is 80×80, deliberately a different size from the cropped one, so the
        // final width shows which image was uploaded.
        save(photo, 80);
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // 系统裁剪把裁好的图写到给它的输出位置（选图用的临时目录）
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        // The crop request names its output Uri; the test writes a 60×60 image at the same file
        // name in the temporary picture directory, taking the place of the system crop screen.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        save(new File(StoragePathConfig.getTmpPicDir(), output.getLastPathSegment()), 60);
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        waitFor(() -> Store.text(user(), "avatar").startsWith(backend.baseUrl() + "img/upload-img-"));
        String avatar = Store.text(user(), "avatar");
        waitFor(() -> avatar.equals(BaseApplication.mUserInfoVo.getAvatar()));
        try (InputStream in = new URL(avatar).openStream()) {
            // A width of 60 proves that the cropped image was uploaded, not the 80-pixel photo
            // that was picked.
            assertEquals(60, BitmapFactory.decodeStream(in).getWidth());
        }
    }

    /**
     * Writes a square black size×size bitmap to file as JPEG at quality 90; the tests use only its
     * width.
     */
    private static void save(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void nicknameIsChanged() {
        Intent extras = new Intent();
        extras.putExtra("KEY_NICKNAME", "小雨妈妈");
        ModifyNicknameActivity page = open(ModifyNicknameActivity.class, extras);
        ((EditText) page.findViewById(R.id.et_nickname)).setText("雨后彩虹");
        // Saving is done from the title bar's first right-hand text view, not from a button in the
        // layout.
        page.mTitleBar.getRightFirstTextView().performClick();
        waitFor(page::isFinishing);
        assertEquals("雨后彩虹", Store.text(user(), "uname"));
        assertEquals("雨后彩虹", BaseApplication.mUserInfoVo.getUname());
    }

    @Test
    public void passwordIsSetWithSmsCodeButNotTooSimple() {
        Intent extras = new Intent();
        extras.putExtra("KEY_TYPE", 1);
        SetPasswordActivity page = open(SetPasswordActivity.class, extras);
        TextView getCode = page.findViewById(R.id.tv_get_code);
        getCode.performClick();
        waitFor(() -> !getCode.isEnabled());
        ((EditText) page.findViewById(R.id.et_input_code)).setText(Store.codeFor("13800000000"));
        EditText password = page.findViewById(R.id.et_input_new_pwd);
        TextView submit = page.mTitleBar.getRightFirstTextView();

        // 123456 is all digits and is refused with a toast; the toast is checked right after the
        // click, and the password is set again to a mixed one.
        password.setText("123456");
        submit.performClick();
        assertEquals("密码过于简单，请使用字母和数字组合", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);

        password.setText("abc12345");
        submit.performClick();
        waitFor(page::isFinishing);
        assertEquals("abc12345", Store.text(user(), "password"));
        assertTrue(BaseApplication.mUserInfoVo.isIs_set_pwd());
    }

    @Test
    public void boundPhoneIsChanged() {
        Intent extras = new Intent();
        extras.putExtra("KEY_BIND_PHONE_TYPE", 1);
        BindPhoneActivity page = open(BindPhoneActivity.class, extras);
        ((EditText) page.findViewById(R.id.et_input_phone)).setText("13512345678");
        TextView getCode = page.findViewById(R.id.tv_get_code);
        getCode.performClick();
        waitFor(() -> !getCode.isEnabled());
        ((EditText) page.findViewById(R.id.et_input_code)).setText(Store.codeFor("13512345678"));
        page.mTitleBar.getRightFirstTextView().performClick();
        waitFor(() -> "13512345678".equals(Store.text(user(), "phone")));
        waitFor(() -> "13512345678".equals(BaseApplication.mUserInfoVo.getPhone()));
    }

    @Test
    public void feedbackIsSent() {
        FeedbackActivity page = open(FeedbackActivity.class, null);
        TextView submit = page.mTitleBar.getRightFirstTextView();
        // Submit starts out disabled while the content is empty; it is clicked only after both
        // fields are filled.
        assertFalse(submit.isEnabled());
        ((EditText) page.findViewById(R.id.et_content)).setText("希望多一些早教活动");
        ((EditText) page.findViewById(R.id.et_contact_information)).setText("13800000000");
        submit.performClick();
        waitFor(page::isFinishing);
        JsonObject feedback = backend.store().find("feedbacks", "content", "希望多一些早教活动");
        assertEquals("13800000000", Store.text(feedback, "contact"));
    }

    @Test
    public void settingsOpensAboutAndSignsOut() {
        SettingActivity page = open(SettingActivity.class, null);
        page.findViewById(R.id.rl_about).performClick();
        MineTestSupport.follow(AboutUsActivity.class);

        page.findViewById(R.id.tv_sign_out).performClick();
        // The sign-out confirmation is a CommonDialog; its confirm view is clicked only once that
        // dialog is the latest one shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        ((CommonDialog) ShadowDialog.getLatestDialog()).getTvDetermine().performClick();
        // Finishing and the logged-out state are asserted straight after confirming, with no wait.
        assertTrue(page.isFinishing());
        assertFalse(UserInfoPreference.getInstance().isLogin());
        // 保存的用户信息也已清掉，下次启动仍是未登录
        assertNull(UserInfoPreference.getInstance().initUserInfo().getAccess_token());
    }

    /** 设置页的用户使用协议打开的是后台替身上的协议网页 */
    @Test
    public void userAgreementOpensTheBackendsPage() {
        SettingActivity page = open(SettingActivity.class, null);
        page.findViewById(R.id.rl_user_agreement).performClick();
        // The web page is launched on its own schedule, so the test peeks until an intent is
        // queued and only then takes it off the queue.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.solletia.webview.WebviewActivity", web.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "h5/agreement-user", web.getStringExtra("extra_url"));
    }

    /** 设置页开着推送时来了一条推送：320dp 宽的屏上弹窗的标题、内容和两个按钮都整个落在弹窗的窗口里 */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void pushMessageDialogFitsItsWindow() throws Exception {
        SettingActivity page = open(SettingActivity.class, null);
        // The push switch must already be on; the dialog checks below rely on pushes being shown.
        assertTrue(((Switch) page.findViewById(R.id.sw_push)).isChecked());
        String push = "{\"action\":\"ybs://tab/coupon\",\"title\":\"宝宝频道上新，奶粉辅食限时特惠\",\"content\":\"新品奶粉和辅食限时特惠，快来看看吧\"}";
        // Delivers the JSON payload to the push service as message bytes, using the settings page
        // as the context, as if it came from the push SDK.
        Robolectric.setupService(GeTuiCustomizeService.class).onReceiveMessageData(page,
                new GTTransmitMessage("app", "task", "msg", page.getPackageName(), "client", push.getBytes("UTF-8")));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog window must be narrower than the page, so it does not simply fill the screen.
        assertTrue(window.getWidth() < page.getWindow().getDecorView().getWidth());
        for (String text : new String[]{"宝宝频道上新，奶粉辅食限时特惠", "新品奶粉和辅食限时特惠，快来看看吧", "忽略", "查看"}) {
            TextView view = OnScreen.assertShown(MineTestSupport.find(window, text));
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // Each text must start at or after the window's left edge and end at or before its
            // right edge; for example, a label at x=200 that is 130 wide fails against a 320-pixel
            // window.
            assertTrue(text + " 超出弹窗右边", at[0] >= 0 && at[0] + view.getWidth() <= window.getWidth());
        }
    }
}
