/*
 * Takes a phone number and a verification code and hands both clicks to a ForgetPawdPresenterIpml,
 * which reports back through ForgetPawdView. startTimeCount runs a 60-second countdown on the
 * send-code button. getSuccess passes uid and activation to NewPawdActivity and closes this
 * screen.
 */
package com.selnerel.yingbasha.component.mine.login_regist.forgetpawd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.mine.login_regist.newpawd.NewPawdActivity;
import com.selnerel.yingbasha.utils.TimeCount;
import com.selnerel.yingbasha.widget.ClearEditText;
import com.obrirex.hunbasha.activity.TitleBaseActivity;

/**
 * 忘记密码页
 */
public class ForgetPawdActivity extends TitleBaseActivity implements ForgetPawdView {

    ForgetPawdPresenter forgetPawdPresenter;

    TimeCount mTimeCount;

    @BindView(R.id.phone)

    ClearEditText phone;//手机号

    @BindView(R.id.code)

    ClearEditText code;//验证码

    @BindView(R.id.mine_next)

    TextView mine_next;//下一步按钮

    @BindView(R.id.mine_forget_code)

    TextView mine_forget_code;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgetpawd);

        ButterKnife.bind(this);

        setMyTitle(R.string.mine_login_forget_pawd);

        // TimeCount gets the button it drives, a 60000 ms total, a 1000 ms tick and the button's
        // label text. It must exist before the presenter can call startTimeCount.
        mTimeCount = new TimeCount(mine_forget_code, 60000, 1000, ForgetPawdActivity.this.getResources().getString(R.string.mine_getphonecode));

        // The presenter is built after ButterKnife.bind and mTimeCount, so every view callback it
        // may trigger finds its fields ready.
        forgetPawdPresenter = new ForgetPawdPresenterIpml(this);
    }

    @OnClick({R.id.mine_next, R.id.mine_forget_code})

    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.mine_next://下一步按钮

                forgetPawdPresenter.getNext(phone.getText().toString(), code.getText().toString());

                break;

            case R.id.mine_forget_code://发送验证码

                forgetPawdPresenter.getCode(phone.getText().toString());

                break;

        }

    }

    @Override

    public void startTimeCount() {

        mTimeCount.start();

    }

    @Override

    public void getSuccess(String uid, String activation) {

        Intent intent = new Intent(ForgetPawdActivity.this, NewPawdActivity.class);

        intent.putExtra("uid", uid);

        intent.putExtra("activation", activation);

        startActivity(intent);

        finish();

    }

    @Override

    public void getFaile() {

    }

    @Override

    protected void onDestroy() {

        // Cancelling stops the countdown from ticking against a destroyed screen.
        mTimeCount.cancel();

        super.onDestroy();
    }
}
