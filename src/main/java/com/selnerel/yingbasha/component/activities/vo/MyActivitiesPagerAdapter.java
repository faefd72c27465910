/*
 * Pages a fixed list of ActivitiesFragment instances in a ViewPager and titles page i with the
 * name of tagGroups entry i. The page count comes from the fragment list, so tagGroups needs at
 * least as many entries or getPageTitle throws IndexOutOfBoundsException.
 */
package com.selnerel.yingbasha.component.activities.vo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 活动分类标签页，标题为分类名
 */
public class MyActivitiesPagerAdapter extends FragmentPagerAdapter {

    private List<ActivitiesFragment> fragments;
    private List<ActivitiesListVo.TagGroups> tagGroups;

    public MyActivitiesPagerAdapter(FragmentManager fm, List<ActivitiesFragment> fragments,
                                    List<ActivitiesListVo.TagGroups> tagGroups) {
        super(fm);
        this.fragments = fragments;
        this.tagGroups = tagGroups;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tagGroups.get(position).getName();
    }
}
