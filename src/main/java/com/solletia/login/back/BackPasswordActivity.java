/*
 * Drives the password-reset screen. The user's phone number, SMS code and new password go to
 * BackPasswordPresenter, and the view callbacks below handle its results. Text watchers re-check
 * two buttons on every edit. The get-code button needs exactly 11 phone characters and stays
 * disabled while the 60-second countdown runs. The confirm button needs at least 11, 6 and 6
 * characters. A sent code starts the countdown, a successful change closes the screen, and an
 * unregistered phone offers a jump to PhoneLoginActivity.
 */
package com.solletia.login.back;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.AsteriskPasswordTransformationMethod;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbToast;
import com.solletia.component.widgets.DelContentEditText;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.login.R;
import com.solletia.login.R2;
import com.solletia.login.analysis.LoginActionName;
import com.solletia.login.phonelogin.PhoneLoginActivity;

@Route(path = "/login/BackPasswordActivity")
public class BackPasswordActivity extends JHBaseActivity implements BackPasswordView {

    @BindView(R2.id.iv_close_btn)
    ImageView ivCloseBtn;
    @BindView(R2.id.et_phone_num)
    DelContentEditText etPhoneNum;
    @BindView(R2.id.et_ver_code)
    EditText etVerCode;
    @BindView(R2.id.tv_get_ver_code_btn)
    TextView tvGetVerCodeBtn;
    @BindView(R2.id.et_new_password)
    EditText etNewPassword;
    @BindView(R2.id.tv_eye)
    TextView tvEye;
    @BindView(R2.id.tv_ok_btn)
    TextView tvOkBtn;
    @BindView(R2.id.tv_agreement)
    TextView tvAgreement;
    /**
     * Created in initData, which is why onSendCodeSuccess null-checks it. It is cancelled in
     * onDestroy so that ticks stop once the activity is gone.
     */
    private CountDownTimer timer;
    private BackPasswordPresenter mPresenter;
    /**
     * Set from the first tick until onFinish. While it is true, phone edits leave the get-code
     * button disabled instead of re-checking it.
     */
    private boolean isTimeDowning = false;

    @Override
    public int layoutId() {
        return R.layout.login_activity_back_password;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        etNewPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        // These caps pair with the checks below: an 11-character phone, a 6-character code and a
        // password of up to 20 characters.
        etPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etVerCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etNewPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // An unselected eye means the password is masked; the click handler flips both states
        // together.
        tvEye.setSelected(false);
        mPresenter = new BackPasswordPresenter(this);
        addListenner();
    }

    @Override
    public void initData() {
        // Runs 60 s with 1 s ticks. The label shows millisUntilFinished / 1000, so 42500 ms shows
        // 42s because integer division truncates.
        timer = new CountDownTimer(60000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isTimeDowning = true;
                tvGetVerCodeBtn.setText("重新发送" + "(" + millisUntilFinished / 1000 + "s)");
                tvGetVerCodeBtn.setEnabled(false);
            }

            @Override
            public void onFinish() {
                isTimeDowning = false;
                // Re-applies the length rule instead of simply enabling the button, so a phone
                // number edited to fewer than 11 characters during the countdown keeps it
                // disabled.
                checkGetCodeStatus();
                tvGetVerCodeBtn.setText("获取验证码");
            }
        };
    }

    private void addListenner() {
        ivCloseBtn.setOnClickListener(v -> {
            setBuryingPoint(v, LoginActionName.RETRIEVE_CLOSE);
            finish();
        });

        tvGetVerCodeBtn.setOnClickListener(v -> {
            setBuryingPoint(v, LoginActionName.RETRIEVE_GET_CODE);
            // The phone number is sent as typed. The button is enabled only when it has exactly 11
            // characters.
            mPresenter.getPhoneCode(etPhoneNum.getText().toString());
        });

        tvOkBtn.setOnClickListener(v -> {
            setBuryingPoint(v,LoginActionName.RETRIEVE_CONFIRM);
            mPresenter.changePassword(etPhoneNum.getText().toString(), etVerCode.getText().toString()
                    , etNewPassword.getText().toString());
        });

        tvEye.setOnClickListener(v -> {
            tvEye.setSelected(!tvEye.isSelected());
            if (tvEye.isSelected()) {
                etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etNewPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
            }
            // Puts the cursor back at the end of the text after the mask changes, since swapping
            // the transformation method can move it.
            etNewPassword.setSelection(etNewPassword.getText().toString().length());
        });

        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // During the countdown the get-code button stays disabled whatever is typed;
                // onFinish re-checks it afterwards.
                if (!isTimeDowning) {
                    checkGetCodeStatus();
                }
                checkOkBtnStatu();
            }

            @Override
            public void afterTextChanged(Editable editable) {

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
            public void afterTextChanged(Editable editable) {

            }
        });

        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkOkBtnStatu();
                // The eye toggle is shown only when there is password text to reveal.
                if (s.length() > 0) {
                    tvEye.setVisibility(View.VISIBLE);
                } else {
                    tvEye.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onSendCodeSuccess() {
        if (timer != null) {
            // The countdown starts only after a send is reported as successful; its first tick
            // disables the button.
            timer.start();
        }
        showToast("验证码已发送");
    }


    @Override
    public void changePasswordSuccess() {
        AbToast.show("修改成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so that onTick and onFinish no longer update views after
        // destruction.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPhoneNORegister() {
        // Cancel only closes the dialog. Register opens PhoneLoginActivity and finishes this
        // screen, so pressing back does not return here.
        new CommonDialog.Builder(this)
                .setContent("该手机号还未注册")
                .setNegativeButton(R.string.service_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.login_go_to_register, (dialog, which) -> {
                    dialog.dismiss();
                    startActivity(new Intent(mContext, PhoneLoginActivity.class));
                    finish();
                })
                .create()
                .show();
    }

    public void checkGetCodeStatus() {
        // Requires exactly 11 characters, matching the length filter, so any shorter number
        // disables the button.
        if (etPhoneNum.getText().toString().length() == 11) {
            tvGetVerCodeBtn.setEnabled(true);
        } else {
            tvGetVerCodeBtn.setEnabled(false);
        }
    }

    public void checkOkBtnStatu() {
        // With the length filters in place, the phone and code must be full length and the
        // password must be 6 to 20 characters. The raised translationZ of 4 dp applies only on
        // Lollipop and later, where that property exists.
        if (etPhoneNum.getText().toString().length() >= 11
                && etVerCode.getText().toString().length() >= 6
                && etNewPassword.getText().toString().length() >= 6) {
            tvOkBtn.setEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tvOkBtn.setTranslationZ(AbDisplayUtil.dip2px(4));
            }
        } else {
            tvOkBtn.setEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tvOkBtn.setTranslationZ(AbDisplayUtil.dip2px(0));
            }
        }
    }
}
