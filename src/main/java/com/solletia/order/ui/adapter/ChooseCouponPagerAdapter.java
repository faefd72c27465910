/*
 * Pager adapter over a list of coupon fragments handed in at construction; page order follows the
 * list order.
 */
package com.solletia.order.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solletia.order.ui.fragment.StorePlatformCouponFragment;

import java.util.List;

/**
 * 选券页：店铺券、平台券两页
 */
public class ChooseCouponPagerAdapter extends FragmentPagerAdapter {
    private List<StorePlatformCouponFragment> mFragments;

    public ChooseCouponPagerAdapter(FragmentManager fm, List<StorePlatformCouponFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages. The list is kept by reference, so each call reads its
        // current size.
        return mFragments == null ? 0 : mFragments.size();
    }
}
