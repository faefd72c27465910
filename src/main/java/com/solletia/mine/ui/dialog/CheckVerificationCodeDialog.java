/*
 * Identity check dialog. It sends a verification code to the stored phone number as soon as it is
 * created and collects a six-character code in a fill-in box. CheckVerificationCodePresenter does
 * the sending and validating, and it reports back through the countdown and result callbacks. On a
 * successful check the dialog closes and opens the bind-Alipay route, passing the stored AlipayVo.
 * The host context must be a BaseActivity, because the presenter takes its request dialog and
 * lifecycle from it and navigation needs an Activity.
 */
package com.solletia.mine.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.R;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.base.BaseDialog;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.mine.model.AlipayVo;
import com.solletia.mine.presenter.CheckVerificationCodePresenter;
import com.solletia.mine.ui.view.ICheckVerificationCodeView;
import com.norrorio.lib.utils.AInputMethodManagerUtils;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.xw.repo.fillblankview.FillBlankView;

/**
 * 身份验证弹窗
 */
public class CheckVerificationCodeDialog extends BaseDialog implements ICheckVerificationCodeView {

    @BindView(R.id.fill_blank_view)
    FillBlankView mFillBlankView;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    private CheckVerificationCodePresenter mPresenter;
    /**
     * Set this and the phone before the dialog is created. performCreate reads the phone, and the
     * success path passes this object to the next screen.
     */
    private AlipayVo mAlipayVo;
    private CharSequence mPhone;

    public AlipayVo getAlipayVo() {
        return mAlipayVo;
    }

    public void setAlipayVo(AlipayVo alipayVo) {
        this.mAlipayVo = alipayVo;
    }

    public CharSequence getPhone() {
        return mPhone;
    }

    public void setPhone(CharSequence phone) {
        this.mPhone = phone;
    }

    public CheckVerificationCodeDialog(Context context) {
        super(context);
    }

    /**
     * The confirm button starts disabled, and a code is requested at once. Unlike the get-code
     * button, this call does not check first whether the phone is empty.
     */
    @Override
    protected void performCreate(Bundle savedInstanceState) {
        super.performCreate(savedInstanceState);
        mTvConfirm.setEnabled(false);
        mTvPhone.setText(mPhone);
        mFillBlankView.setOnTextMatchedListener(new FillBlankView.OnTextMatchedListener() {
            @Override
            public void matched(boolean b, String s) {
                // Enables confirm only when exactly six characters are filled, whatever the
                // matched flag says.
                mTvConfirm.setEnabled(mFillBlankView.getFilledText().length() == 6);
            }
        });
        mPresenter = new CheckVerificationCodePresenter(this);
        mPresenter.withdrawSendCode(mPhone, this);
    }

    @Override
    public void initViews() {
    }

    @Override
    protected void setWindowParam() {
        // The width leaves 36dp on each side. The dialog cannot be cancelled by Back or by an
        // outside touch, so only the close icon or a successful check closes it.
        setWindowParams(BaseLibConfig.UI_WIDTH - AbDisplayUtil.dip2px(72), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_check_verification_code;
    }

    @OnClick({R.id.iv_close, R.id.tv_get_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                mPresenter.validCode(mPhone, mFillBlankView.getFilledText(), this);
                break;
            case R.id.tv_get_code://获取验证码
                // With no phone number the tap is ignored and no request is made.
                if (TextUtils.isEmpty(getPhone())) {
                    return;
                }
                mPresenter.withdrawSendCode(getPhone(), this);
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast to int happens before the division. For example, 59500 ms becomes 59 seconds in
        // the countdown text.
        mTvGetCode.setText(mContext.getString(R.string.count_resend, (int) millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText(R.string.resend);
    }

    @Override
    public void onGetVerificationCode(boolean resultFlag) {
        // After a successful send the button stays disabled until onFinish re-enables it. After a
        // failed send it is enabled at once and shows the resend text.
        mTvGetCode.setEnabled(!resultFlag);
        if (!resultFlag) {
            mTvGetCode.setText(R.string.resend);
        }
    }

    @Override
    public void onCheckVerificationCode(boolean isSuccess) {
        // The input is cleared after every result, so a wrong code has to be typed again.
        mFillBlankView.setText("");
        if (isSuccess) {
            dismiss();
            // Closes first, then opens the bind screen with type 1 and the AlipayVo, using request
            // code 2 so the host can read the result.
            ARouter.getInstance().build("/app/mine/BindAlipayActivity")
                    .withInt("KEY_TYPE", 1)
                    .withObject("KEY_ALIPAY_INFO", mAlipayVo)
                    .navigation(((Activity) mContext), 2);
        }
    }

    @Override
    public void show() {
        super.show();
        // Posting runs the keyboard request later, from the view's message queue, instead of
        // during show().
        mTvGetCode.post(new Runnable() {
            @Override
            public void run() {
                AInputMethodManagerUtils.showOrHideInput(((Activity) mContext), true);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hides the keyboard on every dismiss, including the one after a successful check.
        AInputMethodManagerUtils.showOrHideInput(((Activity) mContext), false);
    }

    @Override
    public RequestDialogInterface initRequestDialog() {
        // Supplies the host activity's request dialog and destroy lifecycle to the presenter. This
        // cast fails unless the context is a BaseActivity.
        return ((BaseActivity) mContext).getRequestDialog();
    }

    @Override
    public LifecycleTransformer getLifecycleDestroy() {
        return ((BaseActivity) mContext).getLifecycleDestroy();
    }
}
