/*
 * Wallet screen that loads the balance, withdrawal threshold, allowance and coupon counts from
 * WalletPresenter and displays them. Clicks route to the detail screens. The withdraw button runs
 * local checks on the cached amounts and then asks AlipayInfoPresenter whether an account is
 * bound. The outcome decides between the withdraw screen and the bind prompt. Until
 * onGetWalletSuccess runs, the cached amounts stay at "0.00", so withdraw stops at the no-balance
 * toast.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mine.model.AlipayVo;
import com.solletia.mine.model.WalletVo;
import com.solletia.mine.presenter.AlipayInfoPresenter;
import com.solletia.mine.presenter.WalletPresenter;
import com.solletia.mine.ui.view.IAlipayInfoView;
import com.solletia.mine.ui.view.IWalletView;

@Route(path = "/app/mine/APP_MINE_MY_WALLET_ACTIVITY")
public class MyWalletActivity extends JHBaseTitleActivity implements IWalletView,
        IAlipayInfoView {

    @BindView(R.id.tv_money)
    TextView mMoneyTv;
    @BindView(R.id.tv_shop_allowance)
    TextView mShopAllowanceTv;
    @BindView(R.id.tv_cash_coupon_count)
    TextView mCashCouponCountTv;
    @BindView(R.id.tv_card_coupon_count)
    TextView mCardCouponCountTv;
    @BindView(R.id.tv_withdraw_deposit_hint)
    TextView mWithdrawDespositHintTv;
    /**
     * When true, a transfer is already in progress, and withdraw opens the progress screen instead
     * of starting a new one.
     */
    private boolean mTransferStatus = false;
    private String mAmount = "0.00";
    /**
     * The minimum balance a withdrawal needs, compared against mAmount.
     */
    private String mWithdrawalsMoney = "0.00";
    private String mUserSubsidy = "0.00";
    private AlipayInfoPresenter mAlipayInfoPresenter;
    private WalletPresenter mWalletPresenter;

    @Override
    public int layoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle(R.string.my_wallet);
    }

    @Override
    public void initData() {
        // Both presenters are created here. onViewClicked uses mAlipayInfoPresenter, so a click
        // before initData would fail.
        mAlipayInfoPresenter = new AlipayInfoPresenter();
        mWalletPresenter = new WalletPresenter();
        mWalletPresenter.getWallet(this);
    }

    @OnClick({R.id.ll_shop_allowance, R.id.tv_withdraw_deposit, R.id.tv_expenses_detail, R.id
            .ll_cash_coupon, R.id.ll_card_coupon})
    public void onViewClicked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.ll_shop_allowance:
                bundle = new Bundle();
                bundle.putString("KEY_AMOUNT", mAmount);
                // The allowance screen's injector reads KEY_SHOPPING_ALLOWANCE to show its total.
                bundle.putString("KEY_SHOPPING_ALLOWANCE", mUserSubsidy);
                JHRoute.start("/app/mine/MyShoppingAllowanceActivity", bundle);
                break;
            case R.id.tv_withdraw_deposit:
                if (mTransferStatus) {
                    JHRoute.start("/app/mine/WithdrawingActivity");
                    return;
                }
                // Example: a balance of "0.00" parses to 0, so the user gets the no-balance toast.
                if (ParseUtil.parseFloat(mAmount) <= 0) {
                    showLongToast(R.string.no_balance_can_be_withdrawn);
                    return;
                }
                // Example: a balance of "5.00" against a threshold of "10.00" gives 5 < 10, so the
                // user gets the insufficient-balance toast.
                if (ParseUtil.parseFloat(mAmount) < ParseUtil.parseFloat(mWithdrawalsMoney)) {
                    showLongToast(R.string.insufficient_balance);
                    return;
                }
                // The next screen is chosen asynchronously in onGetAlipayInfoSuccess or
                // onGetAlipayInfoFailure.
                mAlipayInfoPresenter.getAlipayInfo(this);
                break;
            case R.id.tv_expenses_detail:
                JHRoute.start("/app/mine/IncomeAndExpenditureDetailsActivity");
                break;
            case R.id.ll_cash_coupon:
                JHRoute.start("/mall/coupon/MyCouponActivity");
                break;
            case R.id.ll_card_coupon:
                JHRoute.start("/app/mine/MyCardPackageActivity");
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetAlipayInfoSuccess(HttpResult<AlipayVo> datas) {
        // Only a non-empty bound account opens the withdraw screen, which receives the current
        // balance.
        if (datas != null && datas.getData() != null && !isEmpty(datas.getData().getBindAlipayAccount())) {
            JHRoute.start("/app/mine/WithdrawActivity", "KEY_AMOUNT", mAmount);
        } else {
            JHRoute.start("/app/mine/NoBindAlipayActivity");
        }
    }

    @Override
    public void onGetAlipayInfoFailure(Throwable t) {
        // A failed lookup is treated like an unbound account.
        JHRoute.start("/app/mine/NoBindAlipayActivity");
    }

    @Override
    public void onGetWalletSuccess(HttpResult<WalletVo> datas) {
        if (datas.getData() != null) {
            mAmount = datas.getData().getUserCash();
            mWithdrawalsMoney = datas.getData().getWithdrawalsMoney();
            mUserSubsidy = datas.getData().getUserSubsidy();
            mMoneyTv.setText(AbStringUtils.nullOrString(mAmount));
            // The allowance is shown with the "元" unit, and the coupon counts below use "张".
            mShopAllowanceTv.setText(AbStringUtils.nullOrString(mUserSubsidy) + "元");
            mCashCouponCountTv.setText(datas.getData().getUserCouponNum() + "张");
            mCardCouponCountTv.setText(datas.getData().getUserVoucherNum() + "张");
            mTransferStatus = datas.getData().isTransferStatus();
            // The hint embeds the withdrawal threshold through the withdraw_deposit_hint format.
            mWithdrawDespositHintTv.setText(getString(R.string.withdraw_deposit_hint, mWithdrawalsMoney));
        }
    }

    /**
     * On failure, the fields keep their previous values, which are "0.00" on first load.
     */
    @Override
    public void onGetWalletFailure(Throwable t) {
    }
}
