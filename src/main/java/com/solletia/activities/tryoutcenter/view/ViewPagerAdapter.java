/*
 * Pages one caller-supplied fragment per tab, in list order, and keeps the caller's list by
 * reference. A null list gives zero pages.
 */
package com.solletia.activities.tryoutcenter.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solletia.componentservice.base.JHBaseFragment;

import java.util.List;

/**
 * 活动列表、试用中心的分页，每个 tab 一页
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<JHBaseFragment> mFragmentList;

    public ViewPagerAdapter(FragmentManager fm, List<JHBaseFragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Position runs from 0 to getCount()-1, as requested by the pager.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
