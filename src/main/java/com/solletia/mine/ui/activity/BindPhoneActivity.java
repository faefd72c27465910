/*
 * Binds or changes the account phone number with an SMS code, in one of three modes chosen by the
 * injected mType. Mode -1 binds a number to an account that has none. Mode 0 checks a code sent to
 * the current number and then opens this activity again in mode 1. Mode 1 changes the binding to a
 * newly entered number. The right title-bar text submits and stays disabled until checkEnable
 * passes; the two presenters do the network work, and their results come back through the view
 * callbacks below.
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.R;
import com.solletia.component.http.HttpResult;
import com.solletia.component.listeners.MyTextWatcher;
import com.solletia.component.utils.PhoneUtils;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.mine.presenter.BindPhonePresenter;
import com.solletia.mine.presenter.CheckVerificationCodePresenter;
import com.solletia.mine.ui.view.IBindPhoneView;
import com.solletia.mine.ui.view.ICheckVerificationCodeView;

import java.util.List;

@Route(path = "/app/mine/BindPhoneActivity")
public class BindPhoneActivity extends JHBaseTitleActivity implements ICheckVerificationCodeView, IBindPhoneView {
    /**
     * Index 0 is the phone field and index 1 the code field, in the order the generated binding
     * builds the list.
     */
    @BindViews({R.id.et_input_phone, R.id.et_input_code})
    List<EditText> mEditTexts;
    /**
     * Set only by the ARouter inject call; any value other than -1 and 0 takes the mode-1 paths.
     */
    @Autowired(name = "KEY_BIND_PHONE_TYPE")
    int mType;//-1 原来账号没绑定过  0 修改手机号    1 绑定手机号
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;//获取验证码

    private CheckVerificationCodePresenter mPresenter;
    private BindPhonePresenter mBindPhonePresenter;


    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must run before the mType checks below, or they see the field's default 0.
        ARouter.getInstance().inject(this);
        mPresenter = new CheckVerificationCodePresenter(this);
        mBindPhonePresenter = new BindPhonePresenter();
        if (mType == -1) {
            mTitleBar.setRightFirstTxt(R.string.submit);
            mEditTexts.get(0).setHint(R.string.input_mobile_phone_number);
        } else if (mType == 0) {
            mTitleBar.setRightFirstTxt(R.string.next_step);
            mEditTexts.get(0).setHint(R.string.enter_the_original_phone_number);
            // The field shows a masked form of the current number and is disabled, so in mode 0
            // its text is for display only.
            mEditTexts.get(0).setText(PhoneUtils.hideMobileCenter(BaseApplication.mUserInfoVo.getPhone()));
            mEditTexts.get(0).setEnabled(false);
        } else {
            mTitleBar.setRightFirstTxt(R.string.submit);
            mEditTexts.get(0).setHint(R.string.enter_the_new_phone_number);
        }
        mTitleBar.setTitle(getString(R.string.change_phone_number));
        mTitleBar.getRightFirstTextView().setTextColor(ContextCompat.getColorStateList(this, R.color.col_submit_text_selector));
        // Starts disabled; the shared text watcher re-checks it after each edit in either field.
        mTitleBar.getRightFirstTextView().setEnabled(false);
        mTitleBar.getRightFirstTextView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                String phone = getTextStr(mEditTexts.get(0));
                String code = getTextStr(mEditTexts.get(1));
                // Mode -1 binds the typed number; mode 0 checks the code against the stored full
                // number, not the masked text; other modes change to the typed number.
                if (mType == -1) {
                    setPreAnalysisData(v, "phone_submit");
                    mBindPhonePresenter.bindPhone(phone, code, BindPhoneActivity.this);
                } else if (mType == 0) {
                    setPreAnalysisData(v, "phone_next");
                    String oldPhone = BaseApplication.mUserInfoVo.getPhone();
                    mPresenter.validCode(oldPhone, code, BindPhoneActivity.this);
                } else {
                    mBindPhonePresenter.changeBindPhone(phone, code, BindPhoneActivity.this);
                }
            }
        });

        // Caps the code at 6 characters, so the length check in checkEnable in effect requires
        // exactly 6.
        mEditTexts.get(1).setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        MyTextWatcher textWatcher = new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTitleBar.getRightFirstTextView().setEnabled(checkEnable());
            }
        };
        for (EditText editText : mEditTexts) {
            editText.addTextChangedListener(textWatcher);
        }

    }

    @Override
    public int layoutId() {
        return R.layout.bind_phone_activity;
    }

    @Override
    public void initData() {

    }

    /**
     * Example: phone "13812345678" (11 characters) with code "123456" passes both length checks,
     * while code "12345" keeps submit disabled; isAllInput must also pass. In mode 0 the length
     * counted is that of the masked text.
     */
    private boolean checkEnable() {
        return mPresenter.isAllInput(mEditTexts)
                && getTextStr(mEditTexts.get(1)).length() >= 6
                && getTextStr(mEditTexts.get(0)).length() >= 11;
    }

    /**
     * Integer division truncates: 59,500 ms left shows "59s", and anything under 1,000 ms shows
     * "0s".
     */
    @Override
    public void onTick(long millisUntilFinished) {
        mTvGetCode.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText(getString(R.string.resend));
    }

    /**
     * If isTimeRuningOut is true the button is disabled and its text is left to onTick; if false
     * it is enabled with the resend text.
     */
    @Override
    public void onGetVerificationCode(boolean isTimeRuningOut) {
        mTvGetCode.setEnabled(!isTimeRuningOut);
        if (!isTimeRuningOut) {
            mTvGetCode.setText(getString(R.string.resend));
        }
    }

    @OnClick({R.id.tv_get_code})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_get_code) {
            setPreAnalysisData(view, "phone_get_code");
            // Skips sending while the button is disabled, so no second code is requested during a
            // countdown.
            if (mTvGetCode.isEnabled()) {
                String phone;
                // Mode 0 sends to the stored full number because the field holds only the masked
                // one; other modes check the typed number before sending.
                if (mType == 0) {
                    phone = BaseApplication.mUserInfoVo.getPhone();
                } else {
                    phone = getTextStr(mEditTexts.get(0));
                    if (isEmpty(phone)) {
                        showLongToast(R.string.please_enter_phone_number);
                        return;
                    } else if (!PhoneUtils.isMobile(phone)) {
                        showLongToast(R.string.please_enter_a_valid_phone_number);
                        return;
                    }
                }
                mPresenter.sendCode(phone, this);
            }
        }
    }

    @Override
    public void onBindPhoneCodeSuccess(HttpResult<Object> result) {
        // Saves the typed number from field 0 as the account phone before closing.
        UserInfoPreference.getInstance().savePhone(getTextStr(mEditTexts.get(0)));
        showToast(R.string.bundled_successfully);
        finish();
    }

    @Override
    public void onBindPhoneCodeFailure(Throwable e) {

    }

    @Override
    public void onChangeBindPhoneCodeSuccess(HttpResult<Object> result) {
        UserInfoPreference.getInstance().savePhone(getTextStr(mEditTexts.get(0)));
        showToast(R.string.bundled_successfully);
        // Opens the profile screen; this activity is not finished here.
        JHRoute.start("/app/mine/MyProfileActivity");
    }

    @Override
    public void onChangeBindPhoneCodeFailure(Throwable e) {

    }

    @Override
    public void onCheckVerificationCode(boolean result) {
        if (result) {
            showToast(R.string.the_verification_is_successful);
            // Starts a new instance in mode 1 to collect the new number; this mode-0 instance is
            // not finished here.
            JHRoute.start("/app/mine/BindPhoneActivity", "KEY_BIND_PHONE_TYPE", 1);
        }
    }
}
