/*
 * Shows a tabbed pager where each tab is a TrialCenterFragment. onCreate loads the tab titles from
 * a string array and gives the ViewPager an adapter that builds each page from its position and
 * title. It then binds the TabPageIndicator to the pager. The titles array alone decides the page
 * count, the page titles and the fragment arguments.
 */
package com.selnerel.yingbasha.component.mine.mineitem.TrialCenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.customview.TabPageIndicator;

/**
 * 试用中心：正在进行 / 试用预告 / 往期回顾 三个标签，每个标签一个 TrialCenterFragment
 */
public class MyTrialCenterActivity extends TitleBaseActivity {

    /**
     * Filled in onCreate before the adapter is created, because the adapter reads it in getItem,
     * getCount and getPageTitle.
     */
    private String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trial_center);
        setMyTitle(R.string.trial_center_title);
        titles = getResources().getStringArray(R.array.trial_center_tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.trial_center_pager);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.trial_center_indicator);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                TrialCenterFragment fragment = new TrialCenterFragment();
                Bundle bundle = new Bundle();
                // The position is passed as a string tag, so the first page gets "0" and the third
                // gets "2", each next to titles[position] as its title.
                bundle.putString("tag", String.valueOf(position));
                bundle.putString("title", titles[position]);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Bound last, once the pager already has its adapter.
        indicator.setViewPager(viewPager);
    }
}
