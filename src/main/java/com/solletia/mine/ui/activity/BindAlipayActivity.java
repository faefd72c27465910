/*
 * Collects name, ID card, Alipay account and SMS code to either create a new Alipay binding (type
 * 0) or change the account on an existing one. Binding is gated by a protocol checkbox and a
 * server-side code check. Clicking bind validates the code first, and only a positive
 * onCheckVerificationCode sends bindAlipay or updateAlipay. Their result lands in
 * onBindAlipaySuccess or onBindAlipayFailure. The get-code view doubles as a countdown that the
 * presenter drives through onTick and onFinish, and its enabled state is the guard against
 * resending.
 */
package com.solletia.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.exception.ApiException;
import com.solletia.component.listeners.MyTextWatcher;
import com.solletia.component.utils.ColorPhrase;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.mine.model.AlipayVo;
import com.solletia.mine.presenter.BindAlipayPresenter;
import com.solletia.mine.presenter.CheckVerificationCodePresenter;
import com.solletia.mine.ui.view.IBindAlipayView;

import java.util.List;

@Route(path = "/app/mine/BindAlipayActivity")
public class BindAlipayActivity extends JHBaseTitleActivity implements IBindAlipayView {
    /**
     * Request code for the authentication-failed screen; onActivityResult matches on it.
     */
    public static final int REQUEST_AUTHENTICATION_FAILED = 1;
    @BindView(R.id.tv_send_phone)
    TextView mTvSendPhone;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.iv_protocol_check)
    ImageView mIvProtocolCheck;
    @BindView(R.id.tv_agree_protocol)
    TextView mTvAgreeProtocol;
    @BindView(R.id.tv_bind_immediately)
    TextView mTvBindImmediately;
    /**
     * This order fixes the indexes used throughout: 0 name, 1 ID card, 2 account, 3 verification
     * code.
     */
    @BindViews({R.id.et_name, R.id.et_id_card, R.id.et_alipay_account, R.id.et_verification_code})
    List<EditText> mEditTexts;
    @BindView(R.id.ll_name_wrap)
    LinearLayout mLlNameWrap;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_real_name_tag)
    TextView mTvRealNameTag;
    @BindView(R.id.ll_id_card_wrap)
    LinearLayout mLlIdCardWrap;
    @BindView(R.id.tv_id_card)
    TextView mTvIdCard;
    @BindView(R.id.tv_real_card_id_tag)
    TextView mTvRealCardIdTag;
    /**
     * 0 means a new binding; any other value means updating an existing one described by
     * mAlipayVo.
     */
    @Autowired(name = "KEY_TYPE")
    int mType;
    @Autowired(name = "KEY_ALIPAY_INFO")
    AlipayVo mAlipayVo;
    private BindAlipayPresenter mPresenter;
    private CheckVerificationCodePresenter mCheckVerificationCodePresenter;

    @Override
    public int layoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        JHRoute.inject(this);
        mPresenter = new BindAlipayPresenter(this);
        mCheckVerificationCodePresenter = new CheckVerificationCodePresenter(this);
        // In update mode the editable name and ID fields are hidden but still filled from
        // mAlipayVo. This is because the enable check passes all four fields, hidden ones
        // included, to isAllInput.
        if (mType == 0) {
            mEditTexts.get(0).setVisibility(View.VISIBLE);
            mLlNameWrap.setVisibility(View.GONE);
            mEditTexts.get(1).setVisibility(View.VISIBLE);
            mLlIdCardWrap.setVisibility(View.GONE);
        } else {
            mEditTexts.get(0).setVisibility(View.GONE);
            mEditTexts.get(1).setVisibility(View.GONE);
            if (mAlipayVo != null) {
                mLlNameWrap.setVisibility(View.VISIBLE);
                mLlIdCardWrap.setVisibility(View.VISIBLE);
                setText(mTvName, mAlipayVo.getLegalizeName());
                setText(mEditTexts.get(0), mAlipayVo.getLegalizeName());
                setText(mTvIdCard, mAlipayVo.getLegalizeIdcard());
                setText(mEditTexts.get(1), mAlipayVo.getLegalizeIdcard());
                // The real-name tags show only when the sign value equals 1.
                mTvRealNameTag.setVisibility(mAlipayVo.getLegalizeSign() == 1 ? View.VISIBLE : View.GONE);
                mTvRealCardIdTag.setVisibility(mAlipayVo.getLegalizeSign() == 1 ? View.VISIBLE : View.GONE);
            }
        }
        // The same stored phone number is used both to send and to validate the code.
        mTvSendPhone.setText(getString(R.string.the_verification_code_will_be_sent_to, BaseApplication.mUserInfoVo.getPhone()));
        mTitleBar.setTitle(R.string.alipay_account_binding);
        // Starts disabled; the watcher below and the checkbox click are the only places that
        // change it.
        mTvBindImmediately.setEnabled(false);
        CharSequence charSequence = ColorPhrase.from("我同意<绑定服务协议>").withSeparator("<>").innerColor(0xFF2E6ADC).outerColor(0xFF535353).format();
        mTvAgreeProtocol.setText(charSequence);
        MyTextWatcher textWatcher = new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit in any of the four fields recomputes the button state, so clearing a
                // field disables it again.
                mTvBindImmediately.setEnabled(mPresenter.isAllInput(mEditTexts) && mIvProtocolCheck.isSelected());
            }
        };
        for (EditText editText : mEditTexts) {
            editText.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void initData() {
        AnalysisUtils.getInstance().setPreAnalysisData(mTvGetCode, "get_code");
        AnalysisUtils.getInstance().setPreAnalysisData(mIvProtocolCheck, "agree");
        AnalysisUtils.getInstance().setPreAnalysisData(mTvAgreeProtocol, "alipay_protocol");
        AnalysisUtils.getInstance().setPreAnalysisData(mTvBindImmediately, "now_binding");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder: 59400 ms shows as "59s".
        mTvGetCode.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText(getString(R.string.resend));
    }

    @Override
    public void onGetVerificationCode(boolean isSuccess) {
        // A successful send disables the view while the countdown runs. A failed send leaves it
        // enabled with the resend label, so the user can retry at once.
        mTvGetCode.setEnabled(!isSuccess);
        if (!isSuccess) {
            mTvGetCode.setText(getString(R.string.resend));
        }
    }

    @Override
    public void onCheckVerificationCode(boolean isSuccess) {
        // A failed check does nothing here, so the bind button stays usable for another try.
        if (isSuccess) {
            String name = getTextStr(mEditTexts.get(0));
            String cardId = getTextStr(mEditTexts.get(1));
            String alipayAccount = getTextStr(mEditTexts.get(2));
            if (mType == 0) {
                mPresenter.bindAlipay(name, cardId, alipayAccount, this);
            } else {
                // Update mode sends only the stored legalize id and the account field.
                mPresenter.updateAlipay(mAlipayVo.getUserLegalizeId(), getTextStr(mEditTexts.get(2)), this);
            }
        }
    }

    @OnClick({R.id.iv_protocol_check, R.id.tv_agree_protocol, R.id.tv_bind_immediately, R.id.tv_get_code})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_protocol_check) {
            mIvProtocolCheck.setSelected(!mIvProtocolCheck.isSelected());
            // Toggling the checkbox reruns the same check as the text watcher.
            mTvBindImmediately.setEnabled(mPresenter.isAllInput(mEditTexts) && mIvProtocolCheck.isSelected());
        } else if (i == R.id.tv_agree_protocol) {
            CiwHelper.startActivity(mContext, getString(R.string.alipay_protocol_url));
        } else if (i == R.id.tv_bind_immediately) {
            String phone = BaseApplication.mUserInfoVo.getPhone();
            String code = getTextStr(mEditTexts.get(3));
            mCheckVerificationCodePresenter.validCode(phone, code, this);
        } else if (i == R.id.tv_get_code) {
            // While the countdown runs the view is disabled, so taps here are ignored rather than
            // sending a second code.
            if (mTvGetCode.isEnabled()) {
                mPresenter.withdrawSendCode(BaseApplication.mUserInfoVo.getPhone(), this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's countdown so it no longer drives this screen's views after
        // destroy.
        mPresenter.cancelCountDown();
    }

    @Override
    public void onBindAlipaySuccess(HttpResult<Integer> result) {
        // A null result, null data or 0 counts as failure, and any other number counts as success.
        // Example: data 0 in update mode shows the update-failed toast.
        if (result == null || result.getData() == null || result.getData() == 0) {
            if (mType == 0) {
                showLongToast("绑定失败");
            } else {
                showLongToast("更新失败");
            }
        } else {
            if (mType == 0) {
                JHRoute.start("/app/mine/AlipayInfoActivity");
            } else {
                // Update mode returns RESULT_OK to its caller instead of opening the info screen.
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBindAlipayFailure(Throwable e) {
        if (e != null && e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // Only an ApiException with code 50801 opens the failure screen for a result; other
            // errors show nothing from this method.
            if (apiException.getCode() == 50801) {
                JHRoute.start("/app/mine/BindAlipayFailureActivity", mContext, REQUEST_AUTHENTICATION_FAILED);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AUTHENTICATION_FAILED && resultCode == Activity.RESULT_CANCELED) {
            // Cancelling that screen clears the code field, which through the watcher also
            // disables the bind button.
            mEditTexts.get(3).setText("");
        }
    }
}
