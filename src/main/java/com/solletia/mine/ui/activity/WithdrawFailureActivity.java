/*
 * Withdrawal-failure screen, reached by its route path. initViews first injects the routed
 * KEY_CODE extra, then sets the title. For code 50803 it swaps in the "review in progress" text
 * and hides the modify-account link. The link, when shown, opens the bind-account route with
 * KEY_TYPE 1. initData tags that link for analytics, and Back goes to the balance screen.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;

@Route(path = "/app/mine/WithdrawFailureActivity")
public class WithdrawFailureActivity extends JHBaseTitleActivity {
    @BindView(R.id.tv_modify_alipay_account)
    TextView mTvModifyAlipayAccount;

    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    @Autowired(name = "KEY_CODE")
    int mCode;

    @Override
    public int layoutId() {
        return R.layout.activity_withdraw_failure;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Injection has to come before the mCode check; without it mCode keeps its default 0 and
        // the 50803 branch never runs.
        JHRoute.inject(this);
        mTitleBar.setTitle(getString(R.string.withdraw));
        if (mCode == 50803) { //您当前有一笔提现正在审核中
            mTvDesc.setText("您当前有一笔提现正在审核中");
            mTvModifyAlipayAccount.setVisibility(View.GONE);
        }
        mTvModifyAlipayAccount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                JHRoute.start("/app/mine/BindAlipayActivity", "KEY_TYPE", 1);
            }
        });
    }

    @Override
    public void initData() {
        AnalysisUtils.getInstance().setPreAnalysisData(mTvModifyAlipayAccount, "change_alipay");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back opens the balance route instead of the
        // default back handling.
        JHRoute.start("/app/mine/BalanceActivity");
    }
}
