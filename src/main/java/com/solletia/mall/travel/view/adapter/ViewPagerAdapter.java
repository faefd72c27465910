/*
 * Serves one pager page per fragment in the supplied list, in list order.
 */
package com.solletia.mall.travel.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solletia.componentservice.base.JHBaseFragment;

import java.util.List;

/**
 * 目的地列表的分页，每个 tab 一页。刷新时整个换成新的适配器，旧页随之移除，新页显示新数据
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<JHBaseFragment> mFragmentList;

    public ViewPagerAdapter(FragmentManager fm, List<JHBaseFragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes the caller's list directly, without copying it; a position outside 0 to size
        // minus 1 throws IndexOutOfBoundsException.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of failing.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
