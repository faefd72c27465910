/*
 * Supplies a ViewPager with fragments and tab titles from two lists held as given, not copied, so
 * later edits by the caller show through.
 */
package com.solletia.common.search.searchresult;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitleList;

    public FragAdapter(FragmentManager fm, List<Fragment> fragments, List<String> list) {
        super(fm);
        this.mFragments = fragments;
        this.mTitleList = list;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public int getCount() {
        // The page count comes from the title list, not the fragment list, so both must be the
        // same length; a null title list gives zero pages.
        return mTitleList == null ? 0 : mTitleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList == null ? null : mTitleList.get(position);

    }
}
