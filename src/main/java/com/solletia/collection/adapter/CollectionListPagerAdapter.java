/*
 * Serves the collection pages from a list supplied by the caller, one fragment per position.
 */
package com.solletia.collection.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solletia.collection.ui.CollectionListFragment;

import java.util.List;

/**
 * 我的收藏，每种收藏类型一页
 */
public class CollectionListPagerAdapter extends FragmentPagerAdapter {

    private List<CollectionListFragment> mFragmentList;

    public CollectionListPagerAdapter(FragmentManager fm, List<CollectionListFragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position is already held
        // by the FragmentManager.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is never reached in that case.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
