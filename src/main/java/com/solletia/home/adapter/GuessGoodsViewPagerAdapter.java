/*
 * Feeds a tabbed pager with list fragments that the caller builds beforehand, one page per data
 * entry. Each tab title comes from the matching entry.
 */
package com.solletia.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.home.ui.fragment.HomeGoodListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 商品列表
 */
public class GuessGoodsViewPagerAdapter extends FragmentStatePagerAdapter{
	private List<DataListVo> mDataListVos = new ArrayList<>();
	private List<HomeGoodListFragment> mfragmentList = new ArrayList<>();

	public GuessGoodsViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}


    /**
     * Both lists replace the current ones by reference. getCount uses the data list while getItem
     * indexes the fragment list, so the fragment list needs at least as many items, in the same
     * order.
     */
    public void setDataListVos(List<DataListVo> dataListVos, List<HomeGoodListFragment> fragmentList){
        this.mDataListVos = dataListVos;
		this.mfragmentList = fragmentList;
    }

	@Override
	public Fragment getItem(int position) {
		return mfragmentList.get(position);
	}

	@Override
	public int getCount() {
		return mDataListVos.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title = mDataListVos.get(position).getTitle();
		if(title == null){
			// Only a null title falls back to this label; an empty string is shown as is.
			title = "其它";
		}
		return title;
	}
}
