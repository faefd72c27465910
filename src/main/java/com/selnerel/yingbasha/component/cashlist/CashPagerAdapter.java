/*
 * Serves a fixed list of CashListFragment pages and titles page i with category i's cate_name. The
 * count follows the fragment list, so pages must be at least as long. When the state adapter asks
 * for a page again, getItem returns the same stored instance.
 */
package com.selnerel.yingbasha.component.cashlist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 现金券分类页：每个分类一个 CashListFragment，标题为分类名
 */
public class CashPagerAdapter extends FragmentStatePagerAdapter {

    private List<CashListResult.CashListResultData.CatesList> pages;
    private List<CashListFragment> fragments;

    public CashPagerAdapter(FragmentManager fm, List<CashListResult.CashListResultData.CatesList> pages,
                            List<CashListFragment> fragments) {
        super(fm);
        this.pages = pages;
        this.fragments = fragments;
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
        return pages.get(position).getCate_name();
    }
}
