/*
 * Hosts the favorites screen: a title bar, a tab strip and a pager with one CollectionListFragment
 * per category. The two arrays are paired by index, so each tab title sits above the fragment
 * built for the type at the same position, and MagicIndicatorUtils links the tab strip to the
 * pager so that switching either one moves the other.
 */
package com.solletia.collection.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.collection.adapter.CollectionListPagerAdapter;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.utils.MagicIndicatorUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

@Route(path = "/app/collection/CollectionListActivity")
public class MyCollectionListActivity extends JHBaseTitleActivity {
    @BindView(R.id.magic_tab)
    MagicIndicator mMagicTab;
    @BindView(R.id.vp_list)
    ViewPager mVpList;

    private final String[] titleArray = {"商品", "店铺", "相册/案例", "活动", "攻略"};
    /**
     * Must keep the same length and order as titleArray; index 1, the store tab, maps to type 1,
     * while index 0, the product tab, maps to type 2.
     */
    private final int[] typeArray = {2, 1, 3, 5, 4};

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("收藏");
    }

    @Override
    public void initData() {
        List<String> titles = new ArrayList<>();
        for (String s : titleArray) {
            titles.add(s);
        }
        List<CollectionListFragment> fragments = new ArrayList<>();
        for (int type : typeArray) {
            fragments.add(CollectionListFragment.newInstance(type));
        }
        CollectionListPagerAdapter adapter = new CollectionListPagerAdapter(getSupportFragmentManager(), fragments);
        // With five pages, a limit of 3 keeps all other pages alive while the middle tab is shown;
        // from the first tab, only the last page falls outside the limit.
        mVpList.setOffscreenPageLimit(3);
        mVpList.setAdapter(adapter);
        MagicIndicatorUtils.getInstance()
                .getMagicIndicatorBuilder(mContext, mVpList, mMagicTab)
                .setTabTitle(titles)
                .isAdjust(true)
                .setTextSize(14)
                .setNormalColor(R.color.cl_3a3a3a)
                .setSelectedColor(R.color.cl_ff79b5)
                .setIndicatorColor(R.color.service_cl_ff79b5)
                .setIndicatorWidth(20)
                .setIndicatorHeight(8)
                .setTabTitlePadding(0, 0, 0, 0)
                .builder();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_my_collection_list;
    }
}
