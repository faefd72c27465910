/*
 * Settings screen that shows the app version, support phone number, image cache size and push
 * preference, and sends each row tap to one click handler. SettingActivity_ViewBinding fills the
 * annotated view fields and routes clicks from eleven rows to onViewClicked. Inside onViewClicked,
 * most branches record an analytics tag, then open a route, a web page or a confirmation dialog.
 * The push switch is the only persistent toggle: its checked state goes to UserInfoPreference and
 * to both push clients through switchPush.
 */
package com.solletia.mine.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.igexin.sdk.PushManager;
import com.solletia.R;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.IntentUtil;
import com.solletia.component.utils.PackageMangerUtil;
import com.solletia.component.widgets.glideimageview.GlideCacheUtil;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.service.WebviewService;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.push.PushHelper;

@Route(path = "/app/mine/SettingActivity")
public class SettingActivity extends JHBaseTitleActivity {

    @BindView(R.id.tv_my_profile)
    TextView mTvMyProfile;
    @BindView(R.id.tv_clear_cache)
    TextView mTvClearCache;
    @BindView(R.id.tv_clear_cache_data)
    TextView mTvClearCacheData;
    @BindView(R.id.tv_feedback)
    TextView mTvFeedback;
    @BindView(R.id.tv_about)
    TextView mTvAbout;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_customer_phone)
    TextView mTvCustomerPhone;
    @BindView(R.id.tv_sign_out)
    TextView mTvSignOut;
    /**
     * switchPush reads this switch's checked state directly, so the switch must already be in its
     * new state whenever switchPush runs.
     */
    @BindView(R.id.sw_push)
    Switch mSwPush;

    @Override
    public int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle(R.string.setting);
        mTvVersion.setText(getString(R.string.version_code, PackageMangerUtil.getAppVersionName(mContext)));
        mTvCustomerPhone.setText(UserInfoPreference.getInstance().getServerTel());
        // The stored state is applied before the listener is attached, so restoring it on open
        // does not save it again or call turnOn/turnOff on the push clients.
        mSwPush.setChecked(UserInfoPreference.getInstance().getPushStatus());
        mSwPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is saved before switchPush runs, so the stored status matches the
                // state the push clients are given.
                UserInfoPreference.getInstance().savePushStatus(isChecked);
                switchPush();
            }
        });
        // Shows the image disk cache size as text; after a clear it is overwritten with a fixed
        // zero label rather than measured again.
        mTvClearCacheData.setText(GlideCacheUtil.getCacheSize(mContext));
        // Sign-out is hidden for guests, so the tv_sign_out branch below only runs for a logged-in
        // user.
        mTvSignOut.setVisibility(isLogin()? View.VISIBLE: View.GONE);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.rl_my_profile, R.id.rl_push_the_switch
            , R.id.rl_clear_cache, R.id.rl_feedback
            , R.id.rl_about, R.id.rl_user_agreement
            , R.id.tv_sign_out, R.id.rl_privacy
            , R.id.rl_recommend, R.id.rl_official_wechat
            , R.id.rl_contact_customer_service})
    public void onViewClicked(View view) {
        // Apart from the push row, every branch calls setPreAnalysisData with a tag before acting;
        // for my-profile this happens only after checkLogin passes.
        switch (view.getId()) {
            case R.id.rl_my_profile:
                if (checkLogin()) {
                    setPreAnalysisData(view, "set_mine");
                    JHRoute.start("/app/mine/MyProfileActivity");
                }
                break;
            case R.id.rl_push_the_switch:
                // Flipping the switch makes CompoundButton fire the change listener from
                // initViews, so a row tap saves and applies the setting exactly as a switch tap
                // does.
                mSwPush.setChecked(!mSwPush.isChecked());
                break;
            case R.id.rl_clear_cache:
                setPreAnalysisData(view, "set_cache");
                new CommonDialog.Builder(this).setContent(getString(R.string.ok_to_clear_the_cache)).setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GlideCacheUtil.clearImageDiskCache(mContext);
                        // The WebView cache is cleared only when a WebviewService is registered
                        // under its simple class name; without one, only the image disk cache is
                        // cleared.
                        if (ComponentManager.getInstance().getService(WebviewService.class.getSimpleName()) != null) {
                            ((WebviewService) ComponentManager.getInstance().getService(WebviewService.class.getSimpleName())).clearWebViewCache(mContext);
                        }
                        // The label is set to a fixed zero value instead of calling getCacheSize
                        // again.
                        mTvClearCacheData.setText("0.0B");
                        dialog.dismiss();
                    }
                }).setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.rl_feedback:
                setPreAnalysisData(view, "set_feedback");
                JHRoute.start("/app/mine/FeedbackActivity");
                break;
            case R.id.rl_about:
                setPreAnalysisData(view, "set_babyBazar");
                JHRoute.start("/app/mine/AboutUsActivity");
                break;
            case R.id.rl_user_agreement:
                setPreAnalysisData(view, "set_user");
                CiwHelper.startActivity(mBaseActivity, BaseHttpUrl.AGREEMENT_USER);
                break;
            case R.id.rl_privacy:
                setPreAnalysisData(view, "set_privacy");
                CiwHelper.startActivity(mBaseActivity, BaseHttpUrl.AGREEMENT_PRIVACY);
                break;
            case R.id.tv_sign_out:
                setPreAnalysisData(view, "set_loginout");

                new CommonDialog.Builder(this).setContent(getString(R.string.ok_to_log_out)).setNegativeButton(R.string.service_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.log_out, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The login is cleared first, then the event is posted, then the screen
                        // closes, so any listener handling the event already sees the logged-out
                        // state.
                        BaseLibConfig.mIExtPlugin.exitLogin();
                        // notify listeners that the user logged out
                        post(102);
                        finish();
                    }
                }).create().show();
                break;
            case R.id.rl_contact_customer_service:
                setPreAnalysisData(view, "set_service");
                // The dialog text and the number dialled both come from mTvCustomerPhone, so they
                // always match the server phone shown in initViews.
                new CommonDialog.Builder(this).setContent(getTextStr(mTvCustomerPhone)).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        IntentUtil.dial(mContext, getTextStr(mTvCustomerPhone));
                    }
                }).create().show();
                break;
            case R.id.rl_recommend:
                setPreAnalysisData(view, "set_friend");
                // The share route receives a title, body text, a download URL and a logo resource,
                // all taken from app resources.
                JHRoute.startShare("/socialization/ShareActivity"
                        , getString(R.string.recommend_title)
                        , getString(R.string.recommend_content)
                        , getString(R.string.load_apk_url)
                        , R.mipmap.ic_ybs_logo);
                break;
            case R.id.rl_official_wechat:
                setPreAnalysisData(view, "set_weixin");
                JHRoute.start("/app/mine/OfficialWeChatActivity");
                break;
            default:
                break;
        }
    }

    private void switchPush() {
        // Both push clients are switched together, so they stay in step with the single stored
        // preference.
        if (mSwPush.isChecked()) {
            PushManager.getInstance().turnOnPush(mBaseActivity);
            PushHelper.getInstance().turnOnPush(mBaseActivity);
        } else {
            PushManager.getInstance().turnOffPush(mBaseActivity);
            PushHelper.getInstance().turnOffPush(mBaseActivity);
        }
    }

}
