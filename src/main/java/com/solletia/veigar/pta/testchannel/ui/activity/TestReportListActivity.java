/*
 * Screen that shows the trial report list on its own: it sets the title bar text and places a
 * TestReportFragment in the container view, and loads no data itself.
 */
package com.solletia.veigar.pta.testchannel.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.testchannel.ui.fragment.TestReportFragment;

@Route(path = "/pta/TestReportListActivity")
public class TestReportListActivity extends JHBaseTitleActivity {
    @Override
    public int layoutId() {
        return R.layout.pta_activity_test_report_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle(getString(R.string.pta_test_report));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        TestReportFragment fragment = new TestReportFragment();
        fragmentTransaction.replace(R.id.container, fragment);
        // commitNow attaches the fragment before initViews returns. The state-loss variant does
        // not throw if the activity's state has already been saved.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    @Override
    public void initData() {
    }
}
