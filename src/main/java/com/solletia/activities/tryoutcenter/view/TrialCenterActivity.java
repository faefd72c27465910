/*
 * Shows the trial-center screen as three swipeable tabs, each a TrialCenterFragment loading one
 * status key. initData builds a title list and a key list in matching order and creates one
 * fragment per title with the key at the same index. It then sets up the MagicIndicator tab strip
 * on the ViewPager and attaches the fragment adapter. initViews only adjusts the tab strip and the
 * title bar.
 */
package com.solletia.activities.tryoutcenter.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.utils.MagicIndicatorUtilsV2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import static com.solletia.activities.tryoutcenter.global.Constants.TRIALCENTER_TAB_REPORT;
import static com.solletia.activities.tryoutcenter.global.Constants.TRIALCENTER_TAB_RETROSPECT;
import static com.solletia.activities.tryoutcenter.global.Constants.TRIALCENTER_TAB_UNDERWAY;
import static com.solletia.activities.tryoutcenter.global.Constants.TRIALCENTER_URL_REPORT;
import static com.solletia.activities.tryoutcenter.global.Constants.TRIALCENTER_URL_RETROSPECT;
import static com.solletia.activities.tryoutcenter.global.Constants.TRIALCENTER_URL_UNDERWAY;

@Route(path = "/app/activities/TrialCenterActivity")
public class TrialCenterActivity extends JHBaseTitleActivity {
    private MagicIndicator mTab;
    private ViewPager mViewPager;
    /**
     * Tab titles, in page order.
     */
    private List<String> tabMap = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.activity_activitieslist;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mViewPager = (ViewPager) findViewById(R.id.vp_view_pager);
        mTab = (MagicIndicator) findViewById(R.id.tab_layout);
        // The cast requires the tab strip's parent to be a LinearLayout, or it fails with
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTab.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        mTab.setLayoutParams(params);
        mTab.setBackgroundColor(Color.WHITE);
        mTitleBar.setTitle(getResources().getString(R.string.trial_center_title));
        hideTitleBottomLine();
    }

    @Override
    public void initData() {
        tabMap.add(TRIALCENTER_TAB_UNDERWAY);
        tabMap.add(TRIALCENTER_TAB_REPORT);
        tabMap.add(TRIALCENTER_TAB_RETROSPECT);
        // Keys must stay in the same order as tabMap, since page i gets title i and key i.
        List<String> url = new ArrayList<>();
        url.add(TRIALCENTER_URL_UNDERWAY);
        url.add(TRIALCENTER_URL_REPORT);
        url.add(TRIALCENTER_URL_RETROSPECT);
        initMagicIndicator(tabMap);
        List<JHBaseFragment> mViewfragments = new ArrayList<>();
        // The loop counts titles, so url needs at least as many entries as tabMap.
        for (int i = 0; i < tabMap.size(); i++) {
            TrialCenterFragment fragment = TrialCenterFragment.getInstance(url.get(i));
            mViewfragments.add(fragment);
        }
        ViewPagerAdapter mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mViewfragments);
        // A limit of 10 is above the three pages, so the ViewPager keeps every created fragment
        // instead of destroying pages that scroll away.
        mViewPager.setOffscreenPageLimit(10);
        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Configures the tab strip with the given titles at text size 14, linked to mViewPager and
     * mTab.
     */
    private void initMagicIndicator(List<String> tabMap) {
        MagicIndicatorUtilsV2.getInstance().
                getMagicIndicatorBuilder(mContext, mViewPager, mTab).
                setTabTitle(tabMap).
                isAdjust(true).
                setTextSize(14).
                isLvPai(false).
                builder();
    }
}
