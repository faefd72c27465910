/*
 * Tabbed list screen: a MagicIndicator tab strip bound to a ViewPager of six InventoryFragment
 * pages. It opens on the tab that matches the stage_id extra. ARouter's inject in initViews fills
 * mSelectedType, and initData then reads it to pick the opening tab. initData builds the tab
 * titles, the pages and a lookup from stage id to tab position, in that order.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SimpleArrayMap;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.R;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.utils.MagicIndicatorUtils;
import com.solletia.mine.ui.fragment.InventoryFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

@Route(path= "/app/mine/InventoryActivity")
public class InventoryActivity extends JHBaseTitleActivity {

    @BindView(R.id.vp_inventory)
    ViewPager mInventoryVp;
    @BindView(R.id.tab)
    MagicIndicator mTab;
    /**
     * Filled from the stage_id extra by the ARouter injector; it holds 0 until then.
     */
    @Autowired(name= "stage_id")
    int mSelectedType;
    private List<String> tabList = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.activity_inventory;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Without this call mSelectedType stays 0 and the screen opens on the first tab.
        ARouter.getInstance().inject(this);
        mTitleBar.setTitle("母婴清单");
    }

    @Override
    public void initData() {
        // stage id -> tab position
        SimpleArrayMap<Integer, Integer> map = new SimpleArrayMap<>();
        // This map is the inverse of the source array below: source[map.get(k)] equals k for each
        // k from 0 to 5. For example, stage 1 maps to tab 3 and source[3] is 1, so the opening
        // page is the one built from the same value. Only keys 0 to 5 have an entry.
        map.put(0, 0);
        map.put(1, 3);
        map.put(2, 4);
        map.put(3, 5);
        map.put(4, 1);
        map.put(5, 2);

        // Titles are added in tab order and must stay aligned with the source array, one title per
        // page.
        tabList.add("精选");
        tabList.add("养娃一分钟");
        tabList.add("疫情");
        tabList.add("孕期产后");
        tabList.add("0-3岁");
        tabList.add("3-6岁");

        // inventory type of each tab, in tab order
        int[] source = {0, 4, 5, 1, 2, 3};
        // The indicator gets the title list before the pager has an adapter; ViewPagerHelper.bind
        // below then keeps the tab and the page in step.
        MagicIndicatorUtils.getInstance()
                .getMagicIndicatorBuilder(mContext, mInventoryVp, mTab)
                .setTabTitle(tabList)
                .isAdjust(false)
                .setTextSize(14)
                .setNormalColor(R.color.service_cl_333333)
                .setSelectedColor(R.color.cl_ff79b5)
                .setIndicatorColor(R.color.service_cl_ff79b5)
                .setIndicatorWidth(20)
                .setIndicatorHeight(8)
                .builder();

        // All six fragments are created up front and held here; the adapter hands back these same
        // instances rather than building new ones.
        final List<Fragment> mFragments = new ArrayList<>();
        for (int i = 0; i < source.length; i++) {
            mFragments.add(InventoryFragment.newFragment(source[i]));
        }
        mInventoryVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        });
        ViewPagerHelper.bind(mTab, mInventoryVp);
        // The cast unboxes the Integer from the map. For example, stage_id 4 gives position 1, the
        // second tab.
        mInventoryVp.setCurrentItem((int) map.get(mSelectedType), true);
    }

}
