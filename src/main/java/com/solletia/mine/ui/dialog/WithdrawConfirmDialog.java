/*
 * Shows a confirmation of the account and amount the caller set, and on confirm asks a
 * WithdrawPresenter to make the withdrawal. The dialog passes itself as the IWithdrawView that
 * receives the result. Account, amount and uid must be set before the dialog is created, because
 * performCreate copies them into the texts and the click sends them unchanged. A success dismisses
 * the dialog and opens the withdrawing screen. Any failure dismisses it, and only API error code
 * 50803 opens the failure screen. The hosting context must be a BaseActivity, since the request
 * dialog and lifecycle are borrowed from it.
 */
package com.solletia.mine.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solletia.R;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.base.BaseDialog;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.exception.ApiException;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mine.presenter.WithdrawPresenter;
import com.solletia.mine.ui.view.IWithdrawView;
import com.trello.rxlifecycle.LifecycleTransformer;

public class WithdrawConfirmDialog extends BaseDialog implements IWithdrawView {

    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_withdrawal_amount)
    TextView mTvWithdrawalAmount;

    /**
     * Shown in the account text and sent as the account of the withdraw request.
     */
    private CharSequence mAccount;

    public CharSequence getPhone() {
        return mPhone;
    }

    public void setPhone(CharSequence phone) {
        mPhone = phone;
    }

    /**
     * Read only through getPhone in this class; neither the texts nor the request use it.
     */
    private CharSequence mPhone;
    private CharSequence mAmount;
    /**
     * Sent with the withdraw request; stays 0 if setUid is never called.
     */
    private long mUid;
    private WithdrawPresenter mWithdrawPresenter;

    public WithdrawConfirmDialog(Context context) {
        super(context);
    }

    public CharSequence getAccount() {
        return mAccount;
    }

    public void setAccount(CharSequence account) {
        mAccount = account;
    }

    public CharSequence getAmount() {
        return mAmount;
    }

    public void setAmount(CharSequence amount) {
        mAmount = amount;
    }

    public long getUid() {
        return mUid;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    @Override
    protected void setWindowParam() {
        // Width is UI_WIDTH minus 72 dp in pixels: with UI_WIDTH 1080 and a density of 3, 72 dp is
        // 216 px, giving 864 px.
        setWindowParams(BaseLibConfig.UI_WIDTH - AbDisplayUtil.dip2px(72), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Back and outside taps cannot close it, so the close icon or a withdraw result are the
        // only ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void performCreate(Bundle savedInstanceState) {
        super.performCreate(savedInstanceState);
        // The presenter exists only after creation, and the confirm click depends on it.
        mWithdrawPresenter = new WithdrawPresenter();

        // The values are formatted once here, so changing account or amount after creation does
        // not update the shown text.
        mTvAccount.setText(mContext.getString(R.string.alipay_account_num, mAccount));
        mTvWithdrawalAmount.setText(mContext.getString(R.string.withdrawal_amount_num, mAmount));
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_withdraw_confirm;
    }

    @Override
    public void initViews() {
    }

    @Override
    public RequestDialogInterface initRequestDialog() {
        // Casting mContext means a non-BaseActivity context throws ClassCastException here and in
        // getLifecycleDestroy.
        return ((BaseActivity) mContext).getRequestDialog();
    }

    @Override
    public LifecycleTransformer getLifecycleDestroy() {
        return ((BaseActivity) mContext).getLifecycleDestroy();
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm_cash_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm_cash_withdrawal:
                // Passing this routes the outcome back to onWithdrawSuccess or onWithdrawFailure
                // below.
                mWithdrawPresenter.withdraw(mAccount, mAmount, mUid, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onWithdrawSuccess(HttpResult<Object> data) {
        dismiss();
        JHRoute.start("/app/mine/WithdrawingActivity");
    }

    @Override
    public void onWithdrawFailure(Throwable throwable) {
        // The dialog closes on every failure, before the error code is checked.
        dismiss();
        if (throwable != null && throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            // Code 50803 is the only case that navigates, and it forwards the code under KEY_CODE;
            // every other failure just closes the dialog.
            if (apiException.getCode() == 50803) {
                JHRoute.start("/app/mine/WithdrawFailureActivity", "KEY_CODE", apiException.getCode());
            }
        }
    }

    @Override
    public void onCheckAlipayFailure(Throwable throwable) {

    }

    @Override
    public void onCheckAlipaySuccess(HttpResult<Object> data) {

    }
}
