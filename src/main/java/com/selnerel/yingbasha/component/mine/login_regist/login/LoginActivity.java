/*
 * Collects an account name and password and passes them to LoginPresenterIpml, with buttons for
 * phone login, password recovery and registration. On getLoginSuccess it stores the
 * present_follow_baby id. When the screen was opened with isFromHomePage, it also routes by
 * stage_type to another screen before finishing. The follow-up work runs in onDestroy whenever
 * LoginUtil.isOnlyLogin holds there: it binds the push alias to the stored uid, posts an EventBean
 * of type 1 after 500 ms, and opens the link extra if one was passed. onResume closes the screen
 * at once if that check already holds.
 */
package com.selnerel.yingbasha.component.mine.login_regist.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.bean.EventBean;
import com.selnerel.yingbasha.component.loading.BabySectionActivity;
import com.selnerel.yingbasha.component.mine.login_regist.forgetpawd.ForgetPawdActivity;
import com.selnerel.yingbasha.component.mine.login_regist.loginphone.LoginPhoneActivity;
import com.selnerel.yingbasha.component.mine.login_regist.regist.RegistActivity;
import com.selnerel.yingbasha.component.setting.personaldata.incubationstatu.IncubationStateActivity;
import com.selnerel.yingbasha.component.setting.personaldata.mybaby.BabyCurrentStateActivity;
import com.selnerel.yingbasha.utils.LoginUtil;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.selnerel.yingbasha.widget.ClearEditText;
import com.igexin.sdk.PushManager;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements LoginView {

    LoginPresenter loginPresenter;

    @BindView(R.id.mine_login_name)

    ClearEditText mine_login_name;//姓名/手机号 输入框

    @BindView(R.id.mine_login_passwd)

    ClearEditText mine_login_passwd;//密码输入框

    @BindView(R.id.mine_login_forget_pawd)

    TextView mine_login_forget_pawd;//忘记密码按钮

    @BindView(R.id.mine_login_newregist)

    TextView mine_login_newregist;//新用户注册

    @BindView(R.id.mine_login)

    TextView mine_login;//登录按钮

    @BindView(R.id.mine_login_phone)

    TextView mine_login_phone;//手机号登录按钮

    @BindView(R.id.title_bar_right_btn)

    LinearLayout title_bar_right_btn;

    /**
     * Both values come from the launching intent. link is opened after login, and isFromHomePage
     * turns on routing by stage_type.
     */
    private String link;
    private boolean isFromHomePage = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        setMyTitleBackGround(R.color.transparent);//设置标题栏背景
        setMyTitle(R.string.mine_login_title);//设置标题名称
        setMyTitleColor(R.color.white);//设置标题字体颜色
        setLeftBtnBroundground(R.drawable.back_white);//设置返回按钮的背景图片
        setRightBtn(R.string.mine_regist);//设置右上角按钮文字
        setRightBtnColor(R.color.white);//设置注册按钮的颜色

        setTitleLineVisible(View.GONE);
        ButterKnife.bind(this);

        loginPresenter = new LoginPresenterIpml(this);

        link = getIntent().getStringExtra("link");
        // The extras are read once here; when they are absent, link is null and isFromHomePage is
        // false.
        isFromHomePage = getIntent().getBooleanExtra("isFromHomePage",false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs every time the screen comes back to the front, so it closes as soon as the
        // login check holds.
        if (LoginUtil.isOnlyLogin()) {
            finish();
        }

    }

    @Override

    public void onRightBtnClick(View v) {

        super.onRightBtnClick(v);

        // The title bar's right button opens the same RegistActivity as the new-user link.
        goToActivity(RegistActivity.class);

    }

    @OnClick({R.id.mine_login_forget_pawd, R.id.mine_login, R.id.mine_login_newregist, R.id.mine_login_phone})

    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.mine_login_phone://手机登录
                goToActivity(LoginPhoneActivity.class);
                break;

            case R.id.mine_login_forget_pawd://忘记密码

                goToActivity(ForgetPawdActivity.class);

                break;

            case R.id.mine_login_newregist://新用户注册

                goToActivity(RegistActivity.class);

                break;

            case R.id.mine_login://登录

                // Both fields are passed as raw text; the empty checks happen in the presenter.
                loginPresenter.login(mine_login_name.getText().toString(), mine_login_passwd.getText().toString());

                break;

        }

    }

    @Override

    public void getLoginSuccess(LoginResult loginResult) {

        showToast(getResources().getString(R.string.login_success));

        // Every step of the chain is null-checked. If any step is missing, nothing is stored and
        // no routing happens, but the screen still finishes below.
        if (loginResult != null) {
            if (loginResult.getData() != null && loginResult.getData().getUser() != null && loginResult.getData().getUser().getPresent_follow_baby() != null) {
                UserInfoPreference.getIntence().setString("present_follow_baby_id",
                        loginResult.getData().getUser().getPresent_follow_baby().getBaby_id());
                if (isFromHomePage) {
                    if(loginResult.getData().getUser().getPresent_follow_baby().getStage_type()!=null) {
                        String stage_type = loginResult.getData().getUser().getPresent_follow_baby().getStage_type();
                        // Routing by stage_type: 0 opens BabySectionActivity with notFristComeTag,
                        // 1 or 2 open BabyCurrentStateActivity carrying the stage, and 3 opens
                        // IncubationStateActivity. Any other value opens nothing.
                        if (stage_type.equals("0")) {
                            Intent intent =new Intent();
                            intent.setClass(this, BabySectionActivity.class);
                            intent.putExtra("notFristComeTag",true);
                            startActivity(intent);
                        } else if (stage_type.equals("1") || stage_type.equals("2")) {
                            Intent intent = new Intent(this, BabyCurrentStateActivity.class);
                            intent.putExtra("isFromHomePage",true);
                            intent.putExtra("m_stage_type",stage_type);
                            startActivity(intent);
                        } else if (stage_type.equals("3")) {
                            startActivity(new Intent(this, IncubationStateActivity.class));
                        }
                    }
                }
            }
        }

        // finish runs on every success path, which leads to onDestroy doing the post-login steps.
        finish();

    }

    @Override

    public void getLoginFailed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because these steps are tied to destruction, they also run when the screen is left by
        // any other route while LoginUtil.isOnlyLogin holds.
        if (LoginUtil.isOnlyLogin()) {
            // Appending "" makes the alias the text "null" when no uid is stored, instead of
            // passing null.
            PushManager.getInstance().bindAlias(this, UserInfoPreference.getIntence().getString("uid") + "");
            //发通知
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The event is posted 500 ms later on a Handler of the thread running
                    // onDestroy, after this activity is gone, and subscribers receive type 1.
                    EventBean EventBean = new EventBean();
                    EventBean.setType(1);
                    EventBus.getDefault().post(EventBean);
                }
            }, 500);
            if (link != null) {
                // The link is opened only when teardown happens with LoginUtil.isOnlyLogin
                // holding.
                YbsJumpToOther.jumpToOtherPage(baseActivity, link);
            }
        }
    }
}
