/*
 * In-progress withdrawal screen with a fixed layout and the withdraw title. Back sends the user to
 * the wallet route instead of the default back handling.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;

@Route(path = "/app/mine/WithdrawingActivity")
public class WithdrawingActivity extends JHBaseTitleActivity {
    @Override
    public int layoutId() {
        return R.layout.activity_withdrawing;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle(getString(R.string.withdraw));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is skipped, so Back always leads to the wallet route.
        JHRoute.start("/app/mine/APP_MINE_MY_WALLET_ACTIVITY");
    }
}
