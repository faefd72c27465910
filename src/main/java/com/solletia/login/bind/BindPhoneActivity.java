/*
 * Runs the phone-binding screen. The user types an 11-digit number, requests a texted code, then
 * submits the number, the code and the access token from the launching intent to
 * BindPhonePresenter, which reports back through onSendCodeSuccess and onBindPhoneSuccess. Two
 * text watchers keep the get-code and confirm buttons in step with the field lengths, and a
 * 60-second CountDownTimer locks the get-code button after each send. When launched as part of
 * login, the screen ignores back and hides its close button, and unless binding succeeds the
 * stored user info is cleared as the screen goes away.
 */
package com.solletia.login.bind;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.login.Intents;
import com.solletia.login.R;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 绑定手机号
 */
@Route(path = "/login/bindPhoneActivity")
public class BindPhoneActivity extends JHBaseActivity implements BindPhoneVIew {
    ImageView tvCloseBtn;
    EditText etPhoneNum;
    EditText etVerCode;
    TextView tvGetVerCodeBtn;
    TextView tvBindPhoneBtn;
    /**
     * Set once from the intent extra in getIntentData; it hides the close button, blocks back, and
     * decides whether leaving without binding clears the stored user info.
     */
    private boolean isLogining = false;//是否在登录中调起的
    /**
     * True from the first tick until onFinish; the phone watcher reads it so typing does not
     * re-enable the get-code button mid-countdown.
     */
    private boolean isTimeDowning = false;//验证码倒计时中

    private CountDownTimer timer;
    private BindPhonePresenter mPresenter;

    private String accessToken;
    /**
     * Set only by onBindPhoneSuccess, before finish(), so the onStop and onDestroy checks see it
     * and keep the user info.
     */
    private boolean isBined = false;//是否已绑定

    @Override
    public void getIntentData(Intent intent) {
        isLogining = intent.getBooleanExtra(Intents.IS_LOGINING_BIND_PHONE, false);
        // Null when the extra is absent; it is passed unchanged to bindPhoneQuest.
        accessToken = intent.getStringExtra(Intents.ACCOUNT_TOKEN);
    }

    @Override
    public int layoutId() {
        return R.layout.login_activity_bind_phone;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvCloseBtn = findViewById(R.id.tv_close_btn);
        etPhoneNum = findViewById(R.id.et_phone_num);
        etVerCode = findViewById(R.id.et_ver_code);
        tvGetVerCodeBtn = findViewById(R.id.tv_get_ver_code_btn);
        tvBindPhoneBtn = findViewById(R.id.tv_bind_phone_btn);
        //输入长度限制
        etPhoneNum.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11)
        });
        // With the 11-character cap on the phone field above, this 6-character cap means the >=
        // tests in checkOkBtnStatu pass only at exactly 11 and 6.
        etVerCode.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(6)
        });
        // With the close button gone and back ignored, the only exit this class offers a
        // login-driven bind is a successful bind.
        if (isLogining) {
            tvCloseBtn.setVisibility(View.GONE);
        }

        mPresenter = new BindPhonePresenter(this);
        addListener();
    }

    @Override
    public void onBackPressed() {
        if (!isLogining) {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
        // Built here but started only in onSendCodeSuccess, so a failed send never locks the
        // button; it ticks each second for 60 s and shows whole seconds left, e.g. 45300 ms as
        // "45s".
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isTimeDowning = true;
                tvGetVerCodeBtn.setText(millisUntilFinished / 1000 + "s");
                tvGetVerCodeBtn.setEnabled(false);
                tvGetVerCodeBtn.setSelected(true);
            }

            @Override
            public void onFinish() {
                // Clearing the flag before checkGetCodeStatus lets the button come back only if
                // the field still holds 11 digits; otherwise it stays disabled.
                isTimeDowning = false;
                checkGetCodeStatus();
                tvGetVerCodeBtn.setText("获取验证码");
            }
        };
    }

    private void addListener() {
        tvCloseBtn.setOnClickListener(v -> {
            setBuryingPoint(v, "login_close");
            finish();
        });

        tvGetVerCodeBtn.setOnClickListener(v -> {
            setBuryingPoint(v, "bind_get_code");
            // The text is passed untrimmed; validation is left to the presenter.
            mPresenter.getPhoneCode(etPhoneNum.getText().toString());
        });

        tvBindPhoneBtn.setOnClickListener(v -> {
            setBuryingPoint(v, "bind_confirm");
            mPresenter.bindPhoneQuest(etPhoneNum.getText().toString(), etVerCode.getText().toString(), accessToken);
        });

        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //在倒计时的时候如果是输入了，认为这个时候没有必要灰化按钮
                if (!isTimeDowning) {
                    checkGetCodeStatus();
                }
                // Runs even during the countdown, because the confirm button depends on both field
                // lengths, not on the timer.
                checkOkBtnStatu();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkOkBtnStatu();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onSendCodeSuccess() {
        // The null check covers a callback arriving before initData has built the timer.
        if (timer != null) {
            timer.start();
        }
        showToast("验证码已发送");
    }

    @Override
    public void onBindPhoneSuccess() {
        showToast("绑定成功");
        isBined = true;
        // The posted BaseResponse carries only a message, with no cmd set.
        sendLoginEvent();
        finish();
    }

    public void checkGetCodeStatus() {
        // An exact length check only; number format is checked by the presenter when the button is
        // pressed.
        if (etPhoneNum.getText().toString().length() == 11) {
            tvGetVerCodeBtn.setSelected(true);
            tvGetVerCodeBtn.setEnabled(true);
        } else {
            tvGetVerCodeBtn.setSelected(false);
            tvGetVerCodeBtn.setEnabled(false);
        }
    }

    /**
     * 检查按钮的状态
     */
    public void checkOkBtnStatu() {
        // Lifts the button 4 dp while enabled and flattens it to 0 when disabled; translationZ
        // exists only from Lollipop, hence the version guard.
        if (etPhoneNum.getText().toString().length() >= 11 && etVerCode.getText().toString().length() >= 6) {
            tvBindPhoneBtn.setEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tvBindPhoneBtn.setTranslationZ(AbDisplayUtil.dip2px(4));
            }
        } else {
            tvBindPhoneBtn.setEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tvBindPhoneBtn.setTranslationZ(AbDisplayUtil.dip2px(0));
            }
        }
    }

    /**
     * 发送成功登录的通知
     */
    private void sendLoginEvent() {
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setMessage("登录成功");
        EventBus.getDefault().post(baseResponse);
    }


    @Override
    protected void onStop() {
        // This clears only for a login-driven bind that has not succeeded, and only when the screen
        // is closing. A stop while it stays open (the user reads the texted code) keeps the info.
        if (!isBined && isLogining && isFinishing()) {
            UserInfoPreference.getInstance().clearUserInfo();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Cancelling stops onTick from writing to the views of a destroyed activity.
            timer.cancel();
        }
        // Unlike onStop this does not require isFinishing, so a login-driven bind destroyed
        // without succeeding also drops the stored user info.
        if (!isBined && isLogining) {
            UserInfoPreference.getInstance().clearUserInfo();
        }
        super.onDestroy();
    }
}
