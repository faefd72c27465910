/*
 * Settings screen that binds its views with ButterKnife and passes loading to a SettingPresenter,
 * which reports back through the SettingView callbacks. Those callbacks set the version text and
 * the push switch state, and they store the about-us result and the share content. The recommend
 * and about-us clicks later read these stored values. onClick routes each view id to a handler.
 * The push switch writes its new state to preferences and turns the push SDK on or off. The logout
 * button is shown or hidden on each resume, depending on the login state.
 */
package com.selnerel.yingbasha.component.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.setting.aboutus.AboutUsActivity;
import com.selnerel.yingbasha.component.setting.aboutus.AboutUsResult;
import com.selnerel.yingbasha.component.setting.aboutus.ShareContentVo;
import com.selnerel.yingbasha.component.setting.accountsafe.AccountSafeActivity;
import com.selnerel.yingbasha.component.setting.advicefeedback.AdviceFeedbackActivity;
import com.selnerel.yingbasha.component.setting.personaldata.PersonalDataActivity;
import com.selnerel.yingbasha.share.CommonShare;
import com.selnerel.yingbasha.share.ShareContent;
import com.selnerel.yingbasha.utils.DialogHelp;
import com.selnerel.yingbasha.utils.IncubationStateUtils;
import com.selnerel.yingbasha.utils.LoginUtil;
import com.igexin.sdk.PushManager;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

/**
 * 设置
 */
public class SettingActivity extends TitleBaseActivity implements SettingView {
    @BindView(R.id.btn_exit_login)
    Button mBtnExitLogin;
    @BindView(R.id.ll_user_data)
    LinearLayout mLlUserData;
    /**
     * Created in onCreate with this activity as its view, after binding, so its callbacks can
     * write to the bound views.
     */
    SettingPresenter presenter;
    @BindView(R.id.ll_account_safe)
    LinearLayout mLlAccountSafe;
    @BindView(R.id.ll_clear_cache)
    LinearLayout mLlClearCache;
    @BindView(R.id.ll_advice_feedback)
    LinearLayout mLlAdviceFeedback;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.tv_version_number)
    TextView tvVersionNumber;
    @BindView(R.id.tv_user_data)
    TextView tvUserData;
    @BindView(R.id.tv_account_safe)
    TextView tvAccountSafe;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.tv_advice_feedback)
    TextView tvAdviceFeedback;
    @BindView(R.id.iv_getui_switch)
    ImageView ivGetuiSwitch;
    @BindView(R.id.ll_push_message_set)
    LinearLayout llPushMessageSet;
    @BindView(R.id.ll_recommend_app)
    LinearLayout llRecommendApp;
    /**
     * Null until shareToFriend receives share content; the recommend click needs its four text
     * fields to be non-null.
     */
    private ShareContent mShareContent;
    private CommonShare commonShare;
    /**
     * Null until shareToFriend runs; it is passed as the extra to the about-us screen as it
     * stands.
     */
    private AboutUsResult aboutUsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        // Must run before the presenter is created, because the presenter's callbacks use the
        // bound views.
        ButterKnife.bind(this);
        setMyTitle(R.string.setting_title);
        setMyTitleColor(R.color.textcolor_primary);
        commonShare = new CommonShare(this, R.style.dim_dialog);

        presenter = new SettingPresenter(this);
        presenter.getData();
        presenter.initialData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume rather than once, so the button is right after the user logs in
        // or out on another screen.
        if (LoginUtil.isOnlyLogin()){
            mBtnExitLogin.setVisibility(View.VISIBLE);
        }else {
            mBtnExitLogin.setVisibility(View.GONE);

        }
    }



    @Override
    public void exitLoginDialog() {
        //退出登陆时更新动画的判断
        DialogHelp.getDefaultDialogShow(baseActivity, getResources().getString(R.string.setting_exit_login), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserInfoPreference.getIntence().clearUserInfo();
                IncubationStateUtils.setShowHomeIncubationlayout(SettingActivity.this, true);
                showToast("退出登录成功");
                finish();
            }
        });
    }

    @Override
    public void personalData() {
        // When LoginUtil.isLogin returns false, nothing else happens here.
        if (LoginUtil.isLogin(SettingActivity.this)){
            goToActivity(PersonalDataActivity.class);
        }
    }

    @Override
    public void accountSafe() {
        goToActivity(AccountSafeActivity.class);
    }

    @Override
    public void clearCache() {
        // After confirmation the dialog is dismissed, the presenter clears the cache and the toast
        // is shown, in that order.
        DialogHelp.getDefaultDialogShow(this, "是否清除缓存？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    presenter.clearCache();
                    showToast("清除完成");
            }
        });
    }

    @Override
    public void adviceFeedback() {
        goToActivity(AdviceFeedbackActivity.class);
    }

    /**
     * 更新版本号
     */
    @Override
    public void showVersionNumber(String versionNumber) {
        tvVersionNumber.setText(versionNumber);
    }
    /**
     * 获取到推送信息，初始化getui开关
     */
    @Override
    public void initSwichStatus(boolean isOpen) {
        // Selected state picks the switch image and is also the state that onSwitchListener reads.
        ivGetuiSwitch.setSelected(isOpen);
    }

    @OnClick({R.id.btn_exit_login,R.id.ll_recommend_app,R.id.ll_about_us, R.id.ll_user_data, R.id.ll_account_safe, R.id.ll_clear_cache, R.id.ll_advice_feedback,R.id.iv_getui_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_exit_login:
                exitLoginDialog();
                break;
            case R.id.ll_user_data:
                personalData();
                break;
            case R.id.ll_account_safe://账户安全
                accountSafe();
                break;
            case R.id.ll_clear_cache:
                clearCache();
                break;
            case R.id.ll_recommend_app://推荐(分享)
                // All four fields must be set before sharing; if, for example, the link never
                // arrived, the failure toast is shown.
                if (mShareContent != null && mShareContent.getTitle() != null && mShareContent.getImg_url() != null && mShareContent.getContent() != null && mShareContent.getLink() !=null) {
                    commonShare.setData(mShareContent);
                } else {
                    showToast("非常抱歉，分享失败！");
                }
                break;
            case R.id.ll_advice_feedback:
                adviceFeedback();
                break;
            case R.id.ll_about_us:
                Intent toAboutUsIntent = new Intent(SettingActivity.this, AboutUsActivity.class);
                // If the presenter has not delivered yet, aboutUsData is still null and null is
                // passed.
                toAboutUsIntent.putExtra("aboutus",aboutUsData);
                startActivity(toAboutUsIntent);
                break;
            case R.id.iv_getui_switch:
                onSwitchListener();
                break;
        }
    }

    private void onSwitchListener() {
        // The state is flipped first and then read back, so the branch below acts on the new
        // state.
        ivGetuiSwitch.setSelected(!ivGetuiSwitch.isSelected());	// 修改开关状态
        if (ivGetuiSwitch.isSelected()) {	// 打开推送
            // The preference and the push SDK are updated together, so the saved switch state
            // matches the SDK.
            UserInfoPreference.getIntence().saveGeTuiIsOpen(true);	// 保存推送开关状态
            PushManager.getInstance().turnOnPush(baseActivity);			// 打开个推
        } else {	// 关闭推送
            UserInfoPreference.getIntence().saveGeTuiIsOpen(false);		// 保存推送开关状态
            PushManager.getInstance().turnOffPush(baseActivity);		// 关闭个推
        }
    }

    @Override
    public void onRightBtnClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 分享给·好友
     */
    @Override
    public void shareToFriend(AboutUsResult aboutUsData) {
        // Stored before the null checks, so the about-us click gets it even when there is no share
        // data.
        this.aboutUsData = aboutUsData;
        // With no data, the recommend row keeps its current visibility.
        if (this.aboutUsData.getData() == null){
            return;
        }
        ShareContentVo share_content = this.aboutUsData.getData().getShare_content();
        if (share_content == null){
            llRecommendApp.setVisibility(View.GONE);
            return;
        }
        llRecommendApp.setVisibility(View.VISIBLE);
        // The existing object is reused and only non-null fields are overwritten, so a field from
        // an earlier call stays when a new response leaves it out.
        if (mShareContent == null) {
            mShareContent = new ShareContent();
        }
        if (share_content.getImg_url() != null) {
            mShareContent.setImg_url(share_content.getImg_url());
        }
        if (share_content.getContent() != null) {
            mShareContent.setContent(share_content.getContent());

        }
        if (share_content.getLink() != null){
            mShareContent.setLink(share_content.getLink());

        }
        if (share_content.getTitle() != null) {
            mShareContent.setTitle(share_content.getTitle());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
