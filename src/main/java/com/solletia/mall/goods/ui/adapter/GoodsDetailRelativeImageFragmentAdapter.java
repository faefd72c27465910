/*
 * Pages over a caller-built list of image fragments, one fragment per page.
 */
package com.solletia.mall.goods.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solletia.mall.goods.ui.fragment.GoodsDetailRelativeImageFragment;

import java.util.List;

/**
 * 商品详情相关图集，每页两张
 */
public class GoodsDetailRelativeImageFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is kept by reference, so changes to it affect paging only after the
     * adapter is notified.
     */
    private List<GoodsDetailRelativeImageFragment> mFragmentList;

    public GoodsDetailRelativeImageFragmentAdapter(FragmentManager fm, List<GoodsDetailRelativeImageFragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public GoodsDetailRelativeImageFragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
