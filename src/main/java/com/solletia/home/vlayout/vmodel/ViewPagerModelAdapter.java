/*
 * Adds one row to a vlayout list, and that row holds a ViewPager of four tabbed pages with a
 * MagicIndicator tab strip. Binding builds the tab titles, makes one HomeProductListFragment per
 * title and installs a pager adapter. That adapter is hosted by the owning fragment's child
 * FragmentManager and reads both lists by position. The tab strip is then linked to the pager.
 */
package com.solletia.home.vlayout.vmodel;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solletia.R;
import com.solletia.channel.adapter.vlayout.BaseViewHolder;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.utils.MagicIndicatorUtils;
import com.solletia.home.model.entity.HomeModelVo;
import com.solletia.home.ui.fragment.HomeProductListFragment;
import com.solletia.home.vlayout.ComDelegateAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewPagerModelAdapter extends ComDelegateAdapter {
    private JHBaseFragment mFragment;
    private Context mContext;
    private HomeModelVo mModelData;

    /**
     * These lists are rebuilt on each bind and read by HomeProductPagerAdapter by position. They
     * always have equal size, so each title lines up with its page.
     */
    List<String> mTabList;
    List<HomeProductListFragment> mFragments;

    /**
     * The base class and mContext both take their context from the passed fragment, so it must
     * already be attached when this is constructed.
     */
    public ViewPagerModelAdapter(JHBaseFragment context, int layout, HomeModelVo mModelData) {
        super(context.getContext(), R.layout.home_model_viewpager_layout, layout);
        this.mFragment = context;
        this.mContext = mFragment.getContext();
        this.mModelData = mModelData;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        MagicIndicator mTabLayout = (MagicIndicator) holder.getView(R.id.tab_layout);
        ViewPager mViewPager = (ViewPager) holder.getView(R.id.view_pager);

        mTabList = new ArrayList<>();
        mTabList.add("帖子");
        mTabList.add("提问");
        mTabList.add("回答");
        mTabList.add("消费体验");

        mFragments = new ArrayList<>();
        // Creates one page fragment for each tab title, keeping the two lists the same length.
        for (int i = 0; i < mTabList.size(); i++) {
            HomeProductListFragment pageFragment = new HomeProductListFragment();
            mFragments.add(pageFragment);
        }

        // The child fragment manager ties the pages to the hosting fragment's lifecycle instead of
        // the activity's.
        mViewPager.setAdapter(new HomeProductPagerAdapter(mFragment.getChildFragmentManager()));
        // A limit of 10 is above the four pages, so every page stays alive once it has been
        // created.
        mViewPager.setOffscreenPageLimit(10);
        MagicIndicatorUtils.getInstance().initMagicIndicator(mContext, mViewPager, mTabLayout,
                mTabList, true, 13);
    }

    class HomeProductPagerAdapter extends FragmentPagerAdapter {
        public HomeProductPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the page built in onBindViewHolder for this position; the count and titles
            // come from the same lists.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabList.get(position);
        }
    }



}
