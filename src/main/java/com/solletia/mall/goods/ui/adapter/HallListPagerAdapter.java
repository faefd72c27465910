/*
 * Serves one fragment per hall-list tab, taken by position from the list passed in.
 */
package com.solletia.mall.goods.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 宴会厅列表，每个标签一页
 */
public class HallListPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;

    public HallListPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list means zero pages. Otherwise the count follows the list's size.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
