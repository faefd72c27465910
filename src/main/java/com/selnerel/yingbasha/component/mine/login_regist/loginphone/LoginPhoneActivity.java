/*
 * Lets a user log in with a phone number and an SMS code: it passes field text to a
 * LoginPhonePresenterIpml built around this activity and reacts to the LoginPhoneView callbacks. A
 * successful code request starts a 60-second countdown on the code button; a finished login either
 * opens LoginPhoneNextActivity with a user name or cancels the countdown and closes.
 */
package com.selnerel.yingbasha.component.mine.login_regist.loginphone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.mine.login_regist.loginphonenext.LoginPhoneNextActivity;
import com.selnerel.yingbasha.component.mine.login_regist.regist.RegistActivity;
import com.selnerel.yingbasha.utils.TimeCount;
import com.selnerel.yingbasha.widget.ClearEditText;
import com.obrirex.hunbasha.activity.TitleBaseActivity;

public class LoginPhoneActivity extends TitleBaseActivity implements LoginPhoneView {

    @BindView(R.id.mine_phone_login)
    ClearEditText mine_phone_login;
    @BindView(R.id.mine_login_phonecode)
    TextView mine_login_phonecode;
    @BindView(R.id.mine_next)
    TextView mine_next;
    @BindView(R.id.mine_phone_code)
    ClearEditText mine_phone_code;
    @BindView(R.id.mine_regist)
    TextView mine_regist;
    LoginPhonePresenter loginPhonePresenter;
    TimeCount mTimeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        // Binding must come before the TimeCount is built, since it is handed the
        // mine_login_phonecode view.
        ButterKnife.bind(this);
        setMyTitle(R.string.mine_login_phonecode2);
        // 60000 ms in 1000 ms steps gives 60 ticks on the code button, with mine_getphonecode
        // passed as the text argument.
        mTimeCount = new TimeCount(mine_login_phonecode, 60000L, 1000L, getResources().getString(R.string.mine_getphonecode));
        loginPhonePresenter = new LoginPhonePresenterIpml(this);
    }

    @OnClick({R.id.mine_login_phonecode, R.id.mine_next, R.id.mine_regist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_login_phonecode:
                loginPhonePresenter.getCode(mine_phone_login.getText().toString());
                break;
            case R.id.mine_next:
                loginPhonePresenter.getLoginPhone(mine_phone_login.getText().toString(), mine_phone_code.getText().toString());
                break;
            case R.id.mine_regist:
                goToActivity(RegistActivity.class);
                break;
        }

    }

    @Override
    public void startTimeCount() {
        // Called by the presenter only after the code request succeeds, so a rejected number or
        // failed send leaves the button unchanged.
        mTimeCount.start();
    }

    @Override
    public void getLoginPhoneNext(String userName) {
        // This screen stays open beneath the next one, and the countdown is not cancelled on this
        // path.
        Intent intent = new Intent(this, LoginPhoneNextActivity.class);
        intent.putExtra("uname", userName);
        startActivity(intent);
    }

    @Override
    public void getLoginPhoneSuccess() {
        mTimeCount.cancel();
        finish();
    }

    @Override
    public void getLoginPhoneFaile() {

    }

}
