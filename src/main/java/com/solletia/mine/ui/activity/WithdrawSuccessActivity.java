/*
 * Withdrawal-success screen, reached by its route path. It declares bound text views for the
 * account number, the withdrawn amount, the remaining balance and a details link. These views are
 * filled in by the generated binding class. Back routes to the balance screen.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;

@Route(path = "/app/mine/WithdrawSuccessActivity")
public class WithdrawSuccessActivity extends JHBaseTitleActivity {
    @BindView(R.id.tv_alipay_num)
    TextView mTvAlipayNum;

    @BindView(R.id.tv_withdraw_amount)
    TextView mTvWithdrawAmount;

    @BindView(R.id.tv_account_balance)
    TextView mTvAccountBalance;

    @BindView(R.id.tv_check_the_details)
    TextView mTvCheckTheDetails;

    @Override
    public int layoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // Replaces the default Back handling with navigation to the balance route.
        JHRoute.start("/app/mine/BalanceActivity");
    }
}
