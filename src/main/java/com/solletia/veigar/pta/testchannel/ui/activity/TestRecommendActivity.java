/*
 * Screen with two swipeable pages, trial recommendations and trial reports, shown in a ViewPager
 * with a MagicIndicator tab strip and closed by a back button. initViews builds the pages and
 * tabs, and initData does nothing.
 */
package com.solletia.veigar.pta.testchannel.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.utils.MagicIndicatorUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.R2;
import com.solletia.veigar.pta.testchannel.adapter.FragAdapter;
import com.solletia.veigar.pta.testchannel.ui.fragment.TestRecommendFragment;
import com.solletia.veigar.pta.testchannel.ui.fragment.TestReportFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Registered with ARouter under this path, so other modules can open it without referencing the
 * class.
 */
@Route(path = "/pta/TestRecommendActivity")
public class TestRecommendActivity extends JHBaseActivity {
    @BindView(R2.id.title_tab)
    MagicIndicator mTitleTab;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.fl_back)
    FrameLayout mBackFl;

    @Override
    public int layoutId() {
        return R.layout.pta_activity_test_recommend;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Page order here must match the title order below: index 0 is the recommendation page and
        // index 1 is the report page.
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new TestRecommendFragment());
        mFragmentList.add(new TestReportFragment());

        FragAdapter mFragAdapter = new FragAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mFragAdapter);

        List<String> tabs = new ArrayList<>();
        tabs.add("试用推荐");
        tabs.add("试用报告");
        // Links the indicator to mViewPager with the two titles. Tabs do not adjust, text size is
        // 15, and the indicator is 40 by 8 in the same color as the selected title.
        MagicIndicatorUtils.getInstance().getMagicIndicatorBuilder(mContext, mViewPager, mTitleTab)
                .setTabTitle(tabs)
                .isAdjust(false)
                .setTextSize(15)
                .setIndicatorColor(R.color.service_cl_F83A6A)
                .setSelectedColor(R.color.service_cl_F83A6A)
                .setIndicatorWidth(40)
                .setIndicatorHeight(8)
                .builder();

        mBackFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this activity.
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }
}
