/*
 * Supplies a ViewPager with a fixed list of MyProbationFragment pages. The list is held by
 * reference, not copied, and a null list counts as zero pages, so getItem is then never asked.
 */
package com.solletia.veigar.pta.myprobation.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solletia.veigar.pta.myprobation.ui.fragment.MyProbationFragment;

import java.util.List;

/**
 * 我的试用：每种申请状态一页
 */
public class MyProbationPagerAdapter extends FragmentPagerAdapter {
    private List<MyProbationFragment> mFragments;

    public MyProbationPagerAdapter(FragmentManager fm, List<MyProbationFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
