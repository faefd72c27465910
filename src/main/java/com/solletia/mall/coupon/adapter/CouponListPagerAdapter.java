/*
 * Feeds a ViewPager from a prebuilt list of CouponSubListFragment instances, one per page; the
 * count is the list's size, or 0 when the list is null.
 */
package com.solletia.mall.coupon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solletia.mall.coupon.ui.fragment.CouponSubListFragment;

import java.util.List;

/**
 * 现金券列表，每个行业一页
 */
public class CouponListPagerAdapter extends FragmentPagerAdapter {

    private List<CouponSubListFragment> mFragmentList;

    public CouponListPagerAdapter(FragmentManager fm, List<CouponSubListFragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own instance. FragmentPagerAdapter calls this only when the
        // FragmentManager holds no fragment for that position yet.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
