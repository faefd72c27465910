/*
 * Shows a username and password login screen, hands the typed credentials to a LoginPresenterIpml
 * built around this activity, and gets the outcome back through the LoginView callbacks. On
 * success it stores the followed baby's id and, when opened from the home page, routes to a
 * follow-up screen by that baby's stage type before closing. Side links open the forgot-password,
 * register and phone-login screens. When the screen is destroyed while LoginUtil.isOnlyLogin() is
 * true, it binds the push alias to the stored uid, posts a delayed EventBean and, if a link extra
 * was given, jumps to it.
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

public class WelfareLoginActivity extends BaseActivity implements LoginView {

    /**
     * Target from the "link" extra, null when absent; read only in onDestroy, on the logged-in
     * path.
     */
    private String link;
    @BindView(R.id.mine_login_name)
    ClearEditText mine_login_name;
    @BindView(R.id.mine_login_passwd)
    ClearEditText mine_login_passwd;
    @BindView(R.id.title_bar_right_btn)
    LinearLayout title_bar_right_btn;
    @BindView(R.id.mine_login_forget_pawd)
    TextView mine_login_forget_pawd;
    @BindView(R.id.mine_login)
    TextView mine_login;
    @BindView(R.id.mine_login_newregist)
    TextView mine_login_newregist;
    @BindView(R.id.mine_login_phone)
    TextView mine_login_phone;
    /**
     * Set from the "isFromHomePage" extra; only when true does a successful login route to a
     * stage-specific screen.
     */
    private boolean isFromHomePage=false;

    LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_login_layout);
        setMyTitleBackGround(R.color.transparent);
        setMyTitle(R.string.mine_login_title);
        setMyTitleColor(R.color.textcolor_primary);
        setRightBtnBroundground(R.drawable.welfare_login_close);
        setLeftBtnVisible(View.GONE);
        setRightBtnColor(R.color.white);
        setTitleLineVisible(View.GONE);
        // Binding must follow setContentView so the annotated fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        loginPresenter = new LoginPresenterIpml(this);
        link = getIntent().getStringExtra("link");
        isFromHomePage = getIntent().getBooleanExtra("isFromHomePage", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked each time the screen returns to the front, so if the check passes after the
        // user comes back from one of the screens opened below, this screen closes without further
        // input.
        if (LoginUtil.isOnlyLogin()) {
            finish();
        }

    }

    @Override
    public void onRightBtnClick(View view) {
        super.onRightBtnClick(view);
        finish();
    }

    @OnClick({R.id.mine_login, R.id.mine_login_forget_pawd, R.id.mine_login_newregist,R.id.mine_login_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_login:
                // Raw field text goes to the presenter as typed; nothing here trims or checks it
                // first.
                loginPresenter.login(mine_login_name.getText().toString(), mine_login_passwd.getText().toString());
                break;
            case R.id.mine_login_forget_pawd:
                goToActivity(ForgetPawdActivity.class);
                break;
            case R.id.mine_login_newregist:
                goToActivity(RegistActivity.class);
                break;
            case R.id.mine_login_phone:
                goToActivity(LoginPhoneActivity.class);
                break;
        }

    }

    @Override
    public void getLoginSuccess(LoginResult result) {
        showToast(getResources().getString(R.string.login_success));
        // Every link of the chain is null-checked; if any is missing, nothing is stored or
        // started, and the screen still closes below.
        if (result != null && result.getData() != null && result.getData().getUser() != null &&  result.getData().getUser().getPresent_follow_baby()!= null){
            UserInfoPreference.getIntence().setString("present_follow_baby_id",result.getData().getUser().getPresent_follow_baby().getBaby_id());
            if (isFromHomePage) {
                if (result.getData().getUser().getPresent_follow_baby().getStage_type() != null) {
                    String stage_type = result.getData().getUser().getPresent_follow_baby().getStage_type();
                    // Example: with isFromHomePage true, stage "0" opens BabySectionActivity, "1"
                    // or "2" opens BabyCurrentStateActivity carrying that stage, "3" opens
                    // IncubationStateActivity, and any other value opens nothing.
                    if (stage_type.equals("0")) {
                        Intent intent = new Intent(this, BabySectionActivity.class);
                        intent.putExtra("notFristComeTag",true);
                        startActivity(intent);
                    } else {
                        if (stage_type.equals("1") || stage_type.equals("2")) {
                            Intent intent = new Intent(this, BabyCurrentStateActivity.class);
                            intent.putExtra("isFromHomePage", isFromHomePage);
                            intent.putExtra("m_stage_type", stage_type);
                            startActivity(intent);
                        } else if (stage_type.equals("3")) {
                            startActivity(new Intent(this,IncubationStateActivity.class));
                        }

                    }
                }
            }
        }
        // Reached on every success, routed or not; closing here also leads to the onDestroy work
        // below.
        finish();
    }

    @Override
    public void getLoginFailed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (LoginUtil.isOnlyLogin()) {
            // Concatenating with "" turns whatever the preference returns into a String for the
            // alias.
            PushManager.getInstance().bindAlias(this, "" + UserInfoPreference.getIntence().getString("uid"));
            // Notify listeners of the login after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBean eventBean = new EventBean();
                    eventBean.setType(1);
                    EventBus.getDefault().post(eventBean);
                }
            }, 500);
            // The jump happens only on this path, so a screen closed while the login check fails
            // ignores the link.
            if(link!=null){
                YbsJumpToOther.jumpToOtherPage(baseActivity,link);
            }
        }


    }
}
