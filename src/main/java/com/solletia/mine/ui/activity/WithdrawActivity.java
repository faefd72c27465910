/*
 * Withdrawal screen that shows the user's avatar and available balance and takes an amount through
 * a decimal input filter. Tapping confirm first fetches the bound Alipay account; a failure sends
 * the user to the bind screen, while a success runs the amount checks and opens a confirmation
 * dialog with the account, amount, phone and uid. The balance passed in as KEY_AMOUNT is both
 * displayed and used as the upper limit.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.InputFilterUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mine.model.AlipayVo;
import com.solletia.mine.presenter.AlipayInfoPresenter;
import com.solletia.mine.ui.dialog.WithdrawCheckDialog;
import com.solletia.mine.ui.view.IAlipayInfoView;
import com.solletia.mine.ui.view.IWithdrawView;

/**
 * 描述: 提现
 */

@Route(path = "/app/mine/WithdrawActivity")
public class WithdrawActivity extends JHBaseTitleActivity implements IWithdrawView, IAlipayInfoView {
    @BindView(R.id.iv_header)
    SimpleDraweeView mIvHeader;
    @BindView(R.id.tv_amount)
    EditText mTvAmount;
    @BindView(R.id.tv_available_Balance)
    TextView mTvAvailableBalance;
    /**
     * Available balance as text; shown in the balance label and used as the limit for the entered
     * amount.
     */
    @Autowired(name = "KEY_AMOUNT")
    String mAmount;
    /**
     * Created on first use and reused afterwards, with its values set again before each show.
     */
    private WithdrawCheckDialog mWithdrawCheckDialog;
    private AlipayInfoPresenter mAlipayInfoPresenter;

    @Override
    public int layoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Injection has to come before the balance label below, which formats mAmount.
        JHRoute.inject(this);
        mAlipayInfoPresenter = new AlipayInfoPresenter();

        mTitleBar.setTitle(R.string.withdraw);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mIvHeader)
                .setUrl(BaseApplication.mUserInfoVo.getAvatar(), null).setRoundImage(true).builder();
        mTvAvailableBalance.setText(getString(R.string.available_balance_num, mAmount));
        mTvAmount.setFilters(new InputFilter[]{InputFilterUtils.getDecimalFilter(2)});
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_confirm_cash_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_cash_withdrawal:
                // Amount validation waits for this lookup, so an unbound account is caught before
                // the amount is checked.
                mAlipayInfoPresenter.getAlipayInfo(this);
                break;
            default:
                break;
        }

    }

    @Override
    public void onCheckAlipaySuccess(HttpResult<Object> result) {

    }

    @Override
    public void onCheckAlipayFailure(Throwable e) {
        // Opens the bind screen with KEY_TYPE 0.
        JHRoute.start("/app/mine/BindAlipayActivity", "KEY_TYPE", 0);
    }

    @Override
    public void onWithdrawSuccess(HttpResult<Object> result) {

    }

    @Override
    public void onWithdrawFailure(Throwable e) {

    }

    @Override
    public void onGetAlipayInfoSuccess(HttpResult<AlipayVo> result) {
        if (result == null || result.getData() == null) {
            return;
        }

        // Checks run in order (empty, zero, then above balance) and stop at the first failure with
        // a toast; with a balance of 50, an entry of 50.01 gives 余额不足 while 50 passes, since only
        // a strictly larger amount is rejected.
        if (isEmpty(mTvAmount)) {
            showLongToast("请输入提现金额");
            return;
        }

        // Rejects any entry that parses to zero, such as 0.00.
        if (ParseUtil.parseFloat(mTvAmount.getText().toString()) == 0f) {
            showLongToast("提现金额不可为0");
            return;
        }

        if (ParseUtil.parseFloat(getTextStr(mTvAmount).toString()) > ParseUtil.parseFloat(mAmount)) {
            showLongToast("余额不足");
            return;
        }

        AlipayVo alipayVo = result.getData();
        if (alipayVo == null) {
            return;
        }

        if (mWithdrawCheckDialog == null) {
            mWithdrawCheckDialog = new WithdrawCheckDialog(mContext);
        }
        // Fills the dialog from the Alipay record and from the logged-in user's phone and uid
        // before showing it.
        mWithdrawCheckDialog.setAccount(alipayVo.getBindAlipayAccount());
        mWithdrawCheckDialog.setAmount(getTextStr(mTvAmount));
        mWithdrawCheckDialog.setPhone(BaseApplication.mUserInfoVo.getPhone());
        mWithdrawCheckDialog.setUid(BaseApplication.mUserInfoVo.getUid());
        mWithdrawCheckDialog.show();
    }

    @Override
    public void onGetAlipayInfoFailure(Throwable e) {

    }
}
