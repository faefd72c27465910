/*
 * Shows the wallet balance and withdrawal quota passed in through launch extras, and decides where
 * a withdraw tap goes. It can open the pending-review screen, show a toast, or run a server check
 * of the bound Alipay account that routes to the withdraw or no-binding screen. When the activity
 * is reopened with a new intent it fetches the wallet again. A successful fetch overwrites the
 * three extras-backed fields and reruns initData() to redraw.
 */
package com.solletia.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.ParseUtil;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mine.model.AlipayVo;
import com.solletia.mine.model.WalletVo;
import com.solletia.mine.presenter.AlipayInfoPresenter;
import com.solletia.mine.presenter.WalletPresenter;
import com.solletia.mine.ui.view.IAlipayInfoView;
import com.solletia.mine.ui.view.IWalletView;
import com.norrorio.lib.statusbar.StatusBarCompat;

@Route(path = "/app/mine/BalanceActivity")
public class BalanceActivity extends JHBaseActivity implements IAlipayInfoView, IWalletView {
    /**
     * Read from the intent extras of the same names; onGetWalletSuccess later overwrites them with
     * server values.
     */
    @Autowired(name = "KEY_AMOUNT")
    String mAmount;
    @Autowired(name = "KEY_WITHDRAWALS_MONEY")
    String mWithdrawalsMoney;
    @Autowired(name = "KEY_TRANSFER_STATUS")
    boolean mTransferStatus;
    @BindView(R.id.tv_account_balance)
    TextView mTvAccountBalance;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_quota)
    TextView mTvQuota;
    private AlipayInfoPresenter mAlipayInfoPresenter;
    private WalletPresenter mWalletPresenter;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance still holds its old fields, so the wallet is fetched again; the result
        // arrives in onGetWalletSuccess.
        mWalletPresenter.getWallet(this);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_balance;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        JHRoute.inject(this);
        mAlipayInfoPresenter = new AlipayInfoPresenter();
        mWalletPresenter = new WalletPresenter();
        StatusBarCompat.translucentStatusBar(((Activity) mContext).getWindow(), true);
    }

    @Override
    public void initData() {
        // Also called after each successful wallet refresh, so it must only redraw from the
        // current fields.
        mTvBalance.setText(getString(R.string.amount_num, mAmount));
        // A pending withdrawal replaces the quota text with a fixed review message instead of the
        // withdrawable amount.
        if (mTransferStatus) {
            mTvQuota.setText("您当前有一笔提现正在审核");
        } else {
            mTvQuota.setText(getString(R.string.the_balance_of_xx_yuan_can_be_withdrawn_to_an_individual_account, mWithdrawalsMoney));
        }
    }

    @OnClick({R.id.iv_back, R.id.cl_detail, R.id.cl_withdraw})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.cl_detail) {
            JHRoute.start("/app/mine/IncomeAndExpenditureDetailsActivity");
        } else if (i == R.id.cl_withdraw) {
            // Order matters here. A pending withdrawal wins over any balance check. After that, an
            // amount of zero or less and then an amount below mWithdrawalsMoney each stop with a
            // toast. Example: mAmount "50" with mWithdrawalsMoney "100" gives 50 < 100 and the
            // insufficient-balance toast, while "150" against "100" reaches the Alipay info
            // request.
            if (mTransferStatus) {
                JHRoute.start("/app/mine/WithdrawingActivity");
            } else if (ParseUtil.parseFloat(mAmount) <= 0) {
                showLongToast(R.string.no_balance_can_be_withdrawn);
            } else if (ParseUtil.parseFloat(mAmount) < ParseUtil.parseFloat(mWithdrawalsMoney)) {
                showLongToast(R.string.insufficient_balance);
            } else {
                mAlipayInfoPresenter.getAlipayInfo(this);
            }
        } else if (i == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onGetAlipayInfoSuccess(HttpResult<AlipayVo> result) {
        // Counts the account as bound only when the result, its data and a non-empty account are
        // all present. Otherwise the user goes to the no-binding screen, the same as when the
        // request fails.
        if (result != null && result.getData() != null && !isEmpty(result.getData().getBindAlipayAccount())) {
            // The current amount is passed on as the KEY_AMOUNT extra.
            JHRoute.start("/app/mine/WithdrawActivity", "KEY_AMOUNT", mAmount);
        } else {
            JHRoute.start("/app/mine/NoBindAlipayActivity");
        }
    }

    @Override
    public void onGetAlipayInfoFailure(Throwable e) {
        JHRoute.start("/app/mine/NoBindAlipayActivity");
    }

    @Override
    public void onGetWalletSuccess(HttpResult<WalletVo> result) {
        if (result != null && result.getData() != null) {
            WalletVo data = result.getData();
            mAmount = data.getUserCash();
            mWithdrawalsMoney = data.getWithdrawalsMoney();
            mTransferStatus = data.isTransferStatus();
            initData();
        }
    }

    @Override
    public void onGetWalletFailure(Throwable e) {

    }
}
