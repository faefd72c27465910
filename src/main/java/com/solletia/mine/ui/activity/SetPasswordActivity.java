/*
 * Screen for setting or changing the account password with an SMS code. The phone field shows a
 * masked number and is locked, while every request uses the full phone from
 * BaseApplication.mUserInfoVo. SetPasswordPresenter sends the code and the new password and drives
 * the resend button through onTick, onFinish and onGetVerificationCode. A single text watcher
 * keeps the title-bar submit action enabled only while checkEnable passes.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.component.http.HttpResult;
import com.solletia.component.listeners.MyTextWatcher;
import com.solletia.component.utils.PhoneUtils;
import com.solletia.component.utils.TextUtils;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.mine.presenter.SetPasswordPresenter;
import com.solletia.mine.ui.view.ISetPasswordView;

import java.util.List;

/**
 * 修改密码
 */
@Route(path = "/app/mine/SetPasswordActivity")
public class SetPasswordActivity extends JHBaseTitleActivity implements ISetPasswordView {
    /**
     * The order fixes the indexes used below: 0 is the phone, 1 is the code, 2 is the new
     * password.
     */
    @BindViews({R.id.et_input_phone, R.id.et_input_code, R.id.et_input_new_pwd})
    List<EditText> mEditTexts;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;

    private SetPasswordPresenter mPresenter;
    /**
     * 0 shows the set-password title, and any other value shows the modify-password title.
     */
    @Autowired(name = "KEY_TYPE")
    int mType; //0设置 1 修改

    @Override
    public void initViews(Bundle savedInstanceState) {
        JHRoute.inject(this);
        mPresenter = new SetPasswordPresenter(this);
        if (mType == 0) {
            mTitleBar.setTitle(getString(R.string.set_password));
        } else {
            mTitleBar.setTitle(getString(R.string.modify_password));
        }
        mTitleBar.setRightFirstTxt(R.string.submit);
        mTitleBar.getRightFirstTextView().setTextColor(ContextCompat.getColorStateList(this, R.color.col_submit_text_selector));
        // Starts disabled, and only the text watcher below can enable it.
        mTitleBar.getRightFirstTextView().setEnabled(false);
        mTitleBar.getRightFirstTextView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                String code = getTextStr(mEditTexts.get(1));
                String newPwd = getTextStr(mEditTexts.get(2)).toString();
                // Blocks the request with a too-simple toast when TextUtils.isNumeric or
                // TextUtils.isChar accepts the new password.
                if (TextUtils.isNumeric(newPwd) || TextUtils.isChar(newPwd)) {
                    showLongToast(R.string.password_is_too_simple);
                    return;
                }
                mPresenter.setPassword(BaseApplication.mUserInfoVo.getPhone(), code, newPwd, SetPasswordActivity.this);
            }
        });

        String phone = BaseApplication.mUserInfoVo.getPhone();
        mEditTexts.get(0).setText(PhoneUtils.hideMobileCenter(phone));
        mEditTexts.get(0).setEnabled(false);
        // Caps the code at 6 characters and the password at 20. Together with checkEnable, the
        // code must be exactly 6 characters and the password 6 to 20.
        mEditTexts.get(1).setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mEditTexts.get(2).setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        MyTextWatcher editTextWatcher = new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mTitleBar.getRightFirstTextView().setEnabled(checkEnable());
            }
        };
        // The same watcher is added to all three fields, including the disabled phone field.
        for (EditText editText : mEditTexts) {
            editText.addTextChangedListener(editTextWatcher);
        }
    }

    /**
     * True only when the presenter reports every field filled, the code has at least 6 characters
     * and the password at least 6. For example, the code 12345 keeps submit disabled.
     */
    private boolean checkEnable() {
        boolean b = mPresenter.isAllInput(mEditTexts);
        if (b && getTextStr(mEditTexts.get(1)).length() >= 6
                && getTextStr(mEditTexts.get(2)).length() >= 6) {
            return true;
        }

        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public int layoutId() {
        return R.layout.set_password_activity;
    }

    @OnClick(R.id.tv_get_code)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Sends nothing while the countdown keeps the button disabled.
                if (mTvGetCode.isEnabled()) {
                    setPreAnalysisData(view, "pwd_get_code");
                    mPresenter.sendCode(BaseApplication.mUserInfoVo.getPhone(), this);
                }
                break;
        }
    }

    @Override
    public void onTick(long l) {

        // Integer division drops the remainder, so 59999 ms shows as 59s.
        mTvGetCode.setText(l / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText(getString(R.string.resend));
    }

    @Override
    public void onGetVerificationCode(boolean isCounting) {
        // The button stays disabled while a countdown runs. Otherwise it is re-enabled with the
        // resend label.
        mTvGetCode.setEnabled(!isCounting);
        if (!isCounting) {
            mTvGetCode.setText(getString(R.string.resend));
        }
    }

    @Override
    public void onSetPasswordCodeSuccess(HttpResult<Object> result) {
        showLongToast(R.string.successfully_modified);
        // Saves the flag that the account now has a password, before the screen closes.
        UserInfoPreference.getInstance().savePwd(true);
        finish();
    }

    @Override
    public void onSetPasswordCodeFailure(Throwable e) {
        showLongToast(R.string.failure_modified);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's countdown as the screen is destroyed.
        mPresenter.cancelCountDown();
    }
}
