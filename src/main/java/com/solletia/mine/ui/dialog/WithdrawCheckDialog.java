/*
 * Checks a verification code sent for the stored phone before a withdrawal moves on to a
 * WithdrawConfirmDialog. On creation it builds a CheckVerificationCodePresenter, shows the amount
 * and requests a code at once. It then watches the fill-in field and asks the presenter to
 * validate as soon as six characters are filled. Results come back through the view callbacks:
 * onGetVerificationCode, onTick and onFinish drive the get-code text, and onCheckVerificationCode
 * clears the field. On success that callback closes this dialog and passes the phone, account,
 * amount and uid to the confirm dialog. The context must be a BaseActivity, which supplies the
 * request dialog and the lifecycle transformer.
 */
package com.solletia.mine.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solletia.R;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.mine.presenter.CheckVerificationCodePresenter;
import com.solletia.mine.ui.view.ICheckVerificationCodeView;
import com.norrorio.lib.utils.AInputMethodManagerUtils;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.xw.repo.fillblankview.FillBlankView;

public class WithdrawCheckDialog extends JHBaseDialog implements ICheckVerificationCodeView {
    @BindView(R.id.fill_blank_view)
    FillBlankView mFillBlankView;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    /**
     * This is created in performCreate; clicks and callbacks before creation would find it null.
     */
    private CheckVerificationCodePresenter mPresenter;
    /**
     * Phone, amount, account and uid must all be set before the dialog is created, because
     * performCreate reads the phone and the amount right away.
     */
    private CharSequence mPhone;
    private CharSequence mAmount;
    /**
     * description : 要提现的信息
     */

    private CharSequence mAccount;
    private long mUid;

    public CharSequence getPhone() {
        return mPhone;
    }

    public void setPhone(CharSequence phone) {
        this.mPhone = phone;
    }

    public CharSequence getAccount() {
        return mAccount;
    }

    public void setAccount(CharSequence account) {
        this.mAccount = account;
    }

    public CharSequence getAmount() {
        return mAmount;
    }

    public void setAmount(CharSequence amount) {
        this.mAmount = amount;
    }

    public long getUid() {
        return mUid;
    }

    public void setUid(long uid) {
        this.mUid = uid;
    }

    @Override
    protected void performCreate(Bundle savedInstanceState) {
        super.performCreate(savedInstanceState);
        mPresenter = new CheckVerificationCodePresenter(this);
        // The amount is formatted into the amount_num string resource.
        mTvAmount.setText(mContext.getString(R.string.amount_num, mAmount));
        mFillBlankView.setOnTextMatchedListener(new FillBlankView.OnTextMatchedListener() {
                    @Override
                    public void matched(boolean matched, String text) {
                        // The check uses the filled length, not the matched flag. For example, any
                        // six filled characters trigger validation, whether or not matched is
                        // true.
                        if (mFillBlankView.getFilledText().length() == 6) {
                            mPresenter.validCode(getPhone(), mFillBlankView.getFilledText(), WithdrawCheckDialog.this);
                        }
                    }
                }
        );
        // Requesting a code during creation means the phone has to be set before show.
        mPresenter.withdrawSendCode(mPhone,this);
        // The get-code text starts in the skin's main color.
        mTvGetCode.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
    }

    @Override
    protected void setWindowParam() {
        //设置Dialog宽
        setWindowParams(BaseLibConfig.UI_WIDTH - AbDisplayUtil.dip2px(72f), AbsListView.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_withdraw_check;
    }

    @Override
    public void initViews() {

    }


    @Override
    public RequestDialogInterface initRequestDialog() {
        // Both overrides cast mContext to BaseActivity and throw a ClassCastException if it is any
        // other context.
        return ((BaseActivity) mContext).getRequestDialog();
    }

    @Override
    public LifecycleTransformer getLifecycleDestroy() {
        return ((BaseActivity) mContext).getLifecycleDestroy();
    }

    public WithdrawCheckDialog(Context context) {
        super(context);
    }


    @OnClick({R.id.iv_close, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Resending uses the same phone that the first request used.
                mPresenter.withdrawSendCode(getPhone(),this);
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // The cast applies to millisUntilFinished before the division. For example, 59500 ms
        // becomes the int 59500, and 59500 / 1000 truncates to 59 seconds.
        mTvGetCode.setText(mContext.getString(R.string.count_resend, (int) millisUntilFinished / 1000));
    }

    @Override
    public void show() {
        super.show();
        // Posting to the view's queue runs the keyboard call after the current UI work, once the
        // window is showing.
        mTvGetCode.post(new Runnable() {
            @Override
            public void run() {
                AInputMethodManagerUtils.showOrHideInput((Activity) mContext, true);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The keyboard is hidden after every dismiss, including the one made on a successful
        // check.
        AInputMethodManagerUtils.showOrHideInput((Activity) mContext, false);
    }

    @Override
    public void onFinish() {
        // When the countdown ends, the text is enabled again, restored to the skin color and set
        // to resend.
        mTvGetCode.setEnabled(true);
        mTvGetCode.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        mTvGetCode.setText(R.string.resend);
    }

    @Override
    public void onGetVerificationCode(boolean isSuccess) {
        // With isSuccess true, the text is disabled and grayed with service_cl_999999 until
        // onFinish. With isSuccess false, it stays enabled, keeps the skin color and reads resend.
        mTvGetCode.setEnabled(!isSuccess);
        mTvGetCode.setTextColor(mTvGetCode.isEnabled() ? SkinManagerHelper.getInstance().getSkinMainColor(mContext) : getContext().getResources().getColor(R.color.service_cl_999999));
        if (!isSuccess) {
            mTvGetCode.setText(R.string.resend);
        }
    }

    @Override
    public void onCheckVerificationCode(boolean isSuccess) {
        // The field is cleared on every result, so a wrong code leaves an empty field for another
        // try.
        mFillBlankView.setText("");
        if (isSuccess) {
            // This dismiss also hides the keyboard, through the override above, before the confirm
            // dialog opens.
            dismiss();
            WithdrawConfirmDialog confirmDialog = new WithdrawConfirmDialog(mContext);
            confirmDialog.setAccount(mAccount);
            confirmDialog.setAmount(mAmount);
            confirmDialog.setPhone(mPhone);
            confirmDialog.setUid(mUid);
            confirmDialog.show();

        }
    }
}
