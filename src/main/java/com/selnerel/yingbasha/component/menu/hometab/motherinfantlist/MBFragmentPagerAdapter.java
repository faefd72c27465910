/*
 * Pager adapter over two parallel lists: fragments supplies each page and filterDatas supplies
 * that page's tab title at the same index.
 */
package com.selnerel.yingbasha.component.menu.hometab.motherinfantlist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 母婴清单各阶段页，标题为阶段名
 */
public class MBFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<MotherInfantListFragment> fragments;
    /**
     * Must be at least as long as fragments, or getPageTitle throws IndexOutOfBoundsException for
     * the extra pages; for example, three fragments with two filters fail at position 2.
     */
    private List<MotherBabyListResult.MotherBabyListInfo.MotherBabyFilter.FilterData> filterDatas;

    public MBFragmentPagerAdapter(FragmentManager fm, List<MotherInfantListFragment> fragments,
                                  List<MotherBabyListResult.MotherBabyListInfo.MotherBabyFilter.FilterData> filterDatas) {
        super(fm);
        this.fragments = fragments;
        this.filterDatas = filterDatas;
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
        return filterDatas.get(position).getName();
    }
}
