/*
 * Exercises the settings, personal-data, account-safety, feedback and invitation screens end to
 * end through the shared test driver. Every test except newPasswordLeavesOutPastedSpaces logs in
 * first. Each test reaches its screen either through Home, the Mine tab and the settings button
 * (openSettings) or by starting the activity directly. It then types into fields and asserts on
 * shown text, toasts, dialogs, the user preference and the backend's store. The tests do not
 * depend on one another.
 */
package com.selnerel.yingbasha.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.YbsTestBase;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.selnerel.yingbasha.component.menu.HomeActivity;
import com.selnerel.yingbasha.component.menu.minetab.MineFragment;
import com.selnerel.yingbasha.component.mine.mineitem.myinvitation.MineInvitationActivity;
import com.selnerel.yingbasha.component.setting.SettingActivity;
import com.selnerel.yingbasha.component.setting.accountsafe.AccountSafeActivity;
import com.selnerel.yingbasha.component.setting.accountsafe.inputmodifyqq.InputModifyQQActivity;
import com.selnerel.yingbasha.component.setting.accountsafe.modifypassword.ModifyPasswordActivity;
import com.selnerel.yingbasha.component.setting.accountsafe.modifyphone.ModifyPhoneActivity;
import com.selnerel.yingbasha.component.setting.accountsafe.modifyphone.ModifyPhoneSecondStepActivity;
import com.selnerel.yingbasha.component.setting.advicefeedback.AdviceFeedbackActivity;
import com.selnerel.yingbasha.component.setting.personaldata.ModifyUserNameActivity;
import com.selnerel.yingbasha.component.setting.personaldata.PersonalDataActivity;
import com.selnerel.yingbasha.utils.LoginUtil;
import com.selnerel.yingbasha.widget.wheel.WheelView;

import com.solletia.backend.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * 设置与个人资料：我的 → 设置 → 个人资料（改昵称、在滚轮上选所在地）；账户安全的三行；修改手机号的第二步；意见反馈；退出登录；我的 → 邀请函。
 */
public class SettingsTest extends YbsTestBase {

    private SettingActivity openSettings() {
        HomeActivity home = openHome();
        clickText(home, "我的");
        // MineFragment is found by type among the Home activity's attached fragments, so
        // findViewById searches only that fragment's own view for the title-bar button. A click is
        // made for every MineFragment found.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                f.getView().findViewById(R.id.title_bar_right_btn).performClick();
            }
        }
        return driver.followTo(SettingActivity.class, 10000);
    }

    @Test
    public void personalDataRenames() throws Exception {
        login();
        SettingActivity settings = openSettings();
        click(settings, R.id.ll_user_data);
        PersonalDataActivity data = driver.followTo(PersonalDataActivity.class, 10000);
        waitText(data, "小雨妈妈");

        click(data, R.id.et_user_name);
        ModifyUserNameActivity rename = driver.followTo(ModifyUserNameActivity.class, 10000);
        type(rename, R.id.edit_text, "小雨");
        clickText(rename, "保存");
        // Saving finishes the rename page. The checks below keep reading the original data
        // activity, which is expected to show the new nickname.
        driver.followTo(PersonalDataActivity.class, 10000);
        waitText(data, "小雨");
        // 改昵称页是 startActivity 打开的，不交回结果，回来时不弹出“拍照/从相册选择”
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // 所在地：点开地址面板，滚轮上看得到省份，换到广东后确定
        assertFalse(data.findViewById(R.id.address_layout).isShown());
        // The address panel starts hidden. Clicking the address row shows it, with a wheel listing
        // provinces, among them 北京.
        click(data, R.id.ll_address);
        assertTrue(data.findViewById(R.id.address_layout).isShown());
        assertTrue(texts(data).contains("北京"));
        ((WheelView) data.findViewById(R.id.id_province)).setCurrentItem(4);
        // The province wheel was moved to index 4, and the city wheel must now list 广州. Index 4 is
        // 广东, as the confirmed text 广东 广州 below bears out.
        assertTrue(texts(data).contains("广州"));
        // Confirming writes "province city" into the address row and hides the panel again.
        click(data, R.id.btn_confirm);
        waitText(data, "广东 广州");
        assertFalse(data.findViewById(R.id.address_layout).isShown());
    }

    @Test
    public void accountSafeRowsOpenTheirPages() throws Exception {
        login();
        // Waiting for the masked phone number confirms that the account-safety page has loaded the
        // account before its rows are clicked.
        click(openSettings(), R.id.ll_account_safe);
        AccountSafeActivity safe = driver.followTo(AccountSafeActivity.class, 10000);
        waitText(safe, "138****0000");
        clickText(safe, "修改密码");
        // Each sub-page is finished right away, so the next row is clicked on the same
        // AccountSafeActivity held in safe.
        driver.followTo(ModifyPasswordActivity.class, 10000).finish();
        driver.followTo(AccountSafeActivity.class, 10000);
        clickText(safe, "修改手机号");
        driver.followTo(ModifyPhoneActivity.class, 10000).finish();
        driver.followTo(AccountSafeActivity.class, 10000);
        // 绑定QQ：填 QQ 号提交，回到账户安全后那一行显示它
        clickText(safe, "绑定QQ");
        InputModifyQQActivity qq = driver.followTo(InputModifyQQActivity.class, 10000);
        type(qq, R.id.et_input_qq, "12345678");
        click(qq, R.id.btn_submit);
        driver.followTo(AccountSafeActivity.class, 10000);
        waitText(safe, "12345678");
    }

    @Test
    public void changedPhoneIsBoundOnTheServer() throws Exception {
        login();
        // 修改手机号第二步：新号码收码、填码提交后，服务器上的账号也换成新号码
        ModifyPhoneSecondStepActivity second = driver.start(ModifyPhoneSecondStepActivity.class);
        // Starting the second step directly means the test supplies only the new number and its
        // code.
        type(second, R.id.modify_phone_new_phone_number, "13612345678");
        click(second, R.id.modify_phone_send_verification_code_btn);
        // Waiting for the toast ensures the backend has issued a code before Store.codeFor reads
        // it.
        driver.until(() -> "验证码已发送".equals(lastToast()), 10000);
        // Store.codeFor returns the code the backend holds for this number, so the typed code
        // matches what the server expects.
        type(second, R.id.modify_phone_verification_code, Store.codeFor("13612345678"));
        click(second, R.id.modify_phone_commit_btn);
        // The page finishing marks success. Afterwards both the local preference and the server's
        // user lookup must carry the new number.
        driver.until(second::isFinishing, 10000);
        assertEquals("13612345678", UserInfoPreference.getIntence().getUserPhone());
        assertNotNull(driver.backend.store().userByPhone("13612345678"));
    }

    @Test
    public void newPasswordLeavesOutPastedSpaces() throws Exception {
        ModifyPasswordActivity modify = driver.start(ModifyPasswordActivity.class);
        // 粘贴进来的新密码带空格：空格不进输入框
        type(modify, R.id.et_new_password, "abc 123");
        // The space is dropped as the text is entered, so typing "abc 123" reads back as "abc123".
        assertEquals("abc123", ((TextView) modify.findViewById(R.id.et_new_password)).getText().toString());
    }

    @Test
    public void feedbackAndLogout() throws Exception {
        login();
        SettingActivity settings = openSettings();
        click(settings, R.id.ll_advice_feedback);
        AdviceFeedbackActivity feedback = driver.followTo(AdviceFeedbackActivity.class, 10000);
        type(feedback, R.id.et_feed, "希望多一些早教活动");
        clickText(feedback, "提交");
        // A successful submission is detected through its toast, after which the page returns to
        // settings.
        driver.until(() -> "反馈成功".equals(lastToast()), 10000);
        driver.followTo(SettingActivity.class, 10000);

        // 已登录：设置页滑到底是“退出登录”
        clickText(settings, "退出登录");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the logout AlertDialog was pressed just above. run(100) lets the
        // logout complete before the toast and the login state are checked.
        driver.run(100);
        assertEquals("退出登录成功", lastToast());
        assertFalse(LoginUtil.isOnlyLogin());
    }

    @Test
    public void feedbackWithoutNetworkSaysSo() throws Exception {
        login();
        click(openSettings(), R.id.ll_advice_feedback);
        AdviceFeedbackActivity feedback = driver.followTo(AdviceFeedbackActivity.class, 10000);
        type(feedback, R.id.et_feed, "希望多一些早教活动");
        // 手机断网后提交：提示网络连接失败，页面还在
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) driver.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        clickText(feedback, "提交");
        driver.until(() -> "网络连接失败".equals(lastToast()), 10000);
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void invitationShowsTheTicketOrWhereToAskForIt() throws Exception {
        login();
        HomeActivity home = openHome();
        clickText(home, "我的");
        clickText(home, "邀请函");
        MineInvitationActivity invitation = driver.followTo(MineInvitationActivity.class, 10000);
        // The account used by login() has a ticket numbered T10001 and old-member status.
        waitText(invitation, "编号:T10001");
        assertTrue(texts(invitation).contains("会员身份:老会员"));
        // 门票电话也回来后（它填“未查询到…”那段），那段只属于没有门票的分支，不显示
        driver.until(() -> ((TextView) invitation.findViewById(R.id.tv_expo_desc)).length() > 0, 10000);
        assertFalse(texts(invitation).stream().anyMatch(t -> t.contains("未查询到")));

        // 没有门票的账号：“未查询到”那块写着展会名，“电话查询”列出门票电话
        invitation.finish();
        driver.followTo(HomeActivity.class, 10000);
        // login is called again with another number, for an account without a ticket. The same
        // home instance is reused, so 邀请函 is clicked on the tab opened earlier.
        login("13900000000");
        clickText(home, "邀请函");
        MineInvitationActivity none = driver.followTo(MineInvitationActivity.class, 10000);
        driver.until(() -> texts(none).stream().anyMatch(t -> t.contains("未查询到您参加【春季母婴博览会】")), 10000);
        assertTrue(texts(none).contains("会员身份:新会员"));
        click(none, R.id.btn_nt_phone_quiry);
        // The phone-query dialog lists the ticket phone numbers. The first row's text is read by
        // building that row's view directly from the adapter.
        android.widget.ListView tels = ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.lv_call_phone);
        assertEquals(2, tels.getAdapter().getCount());
        assertEquals("400-000-0000", ((TextView) tels.getAdapter().getView(0, null, tels).findViewById(R.id.tv)).getText().toString());
    }
}
