/*
 * Shows the user's followed or joined activities as pages in a ViewPager, chosen by the
 * "MY_ACTIVITY_TYPE" intent extra. initViews fills the tab-title list from that type, and initData
 * hands the same list to FragmentAdapter, which builds one routed fragment per title. The tab
 * indicator is shown only when there is more than one tab.
 */
package com.solletia.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.R;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.utils.MagicIndicatorUtilsV2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Description:我的活动（关注的活动/参与的活动）
 */
@Route(path = "/app/mine/myActivity")
public class MyActivity extends JHBaseTitleActivity {
    @BindView(R.id.tab_layout)
    MagicIndicator mTab;
    @BindView(R.id.vp_view_pager)
    ViewPager mViewPager;

    /**
     * Read in getIntentData. Only "1" and "2" add tabs, so any other value or a missing extra
     * leaves the list empty and the pager with no pages.
     */
    private String type;//1、关注的活动、2、参与的活动
    private List<String> mTabMap = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.activity_my;
    }

    @Override
    public void getIntentData(Intent intent) {
        type = intent.getStringExtra("MY_ACTIVITY_TYPE");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("我的活动");
        hideTitleBottomLine();
        if (type != null) {
            // Type "2" gets two tabs with the indicator, plus a title-bar button that opens the
            // followed-activities screen through a type=1 link.
            if ("2".equals(type)) {
                mTitleBar.setTitle("参与的活动");
                mTabMap.add("商家活动");
                mTabMap.add("官方活动");
                initMagicIndicator(mTabMap);
                mTitleBar.setRightFirstTxt("我的关注");
                mTitleBar.setRightFirstTextColor(getCompatColor(mContext, R.color.service_mainColor));
                mTitleBar.setRightFirstOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CiwHelper.startActivity("ybs://commuact/get-my-activity?type=1");
                    }
                });
            } else if ("1".equals(type)) {
                mTitleBar.setTitle("关注的活动");
                // Type "1" has a single tab and skips initMagicIndicator, so the indicator's
                // visibility stays as the layout sets it.
                mTabMap.add("关注的活动");
            }
        }
    }

    @Override
    public void initData() {
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mTabMap));
    }

    private void initMagicIndicator(List<String> tabMap) {
        // Needs a non-empty list of at least two titles; with one title or none, the indicator is
        // hidden.
        if (AbPreconditions.checkNotEmptyList(tabMap) && tabMap.size() > 1) {
            mTab.setVisibility(View.VISIBLE);
            MagicIndicatorUtilsV2.getInstance().getMagicIndicatorBuilder(mContext, mViewPager, mTab)
                    .setTabTitle(tabMap)
                    .isAdjust(true)
                    .setTextSize(14)
                    .isLvPai(false)
                    .builder();
        } else {
            mTab.setVisibility(View.GONE);
        }
    }


    public class FragmentAdapter extends FragmentPagerAdapter {

        private List<String> mList;

        public FragmentAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            mList = list;
        }

        @Override
        public JHBaseFragment getItem(int position) {
            // Each page receives its tab title as KEY_TYPE, and a position past the end of the
            // list gets an empty string.
            String activityType = "";
            if (mList != null && mList.size() > position) {
                activityType = mList.get(position);
            }
            // The cast throws ClassCastException if the route resolves to anything other than a
            // JHBaseFragment.
            return (JHBaseFragment) ARouter.getInstance()
                    .build("/app/mine/myActivityFragment")
                    .withString("KEY_TYPE", activityType)
                    .navigation();
        }

        @Override
        public int getCount() {
            return mList.size();
        }
    }
}
