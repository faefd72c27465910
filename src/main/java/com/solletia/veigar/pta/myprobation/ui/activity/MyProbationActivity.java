/*
 * Shows the user's trial applications as three swipeable tabs, one MyProbationFragment per tab,
 * with a MagicIndicator strip bound to the ViewPager. initViews sets the title and injects the
 * routed formType into type. initData builds the tabs, then turns type into a tab position and
 * selects that tab.
 */
package com.solletia.veigar.pta.myprobation.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.utils.MagicIndicatorUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.common.AppConstant;
import com.solletia.veigar.pta.myprobation.ui.adapter.MyProbationPagerAdapter;
import com.solletia.veigar.pta.myprobation.ui.fragment.MyProbationFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

@Route(path = "/pta/my_probation")
public class MyProbationActivity extends JHBaseTitleActivity {

    /**
     * Parallel to REQUEST_TYPE: index i is both the tab position and the index of that tab's
     * title.
     */
    private static final String[] PROBATION_TITLE = {"申请成功", "申请中", "申请失败"};
    /**
     * Request type handed to each tab's fragment: position 0 gets 1, position 1 gets 0, and
     * position 2 gets 2.
     */
    private static final int[] REQUEST_TYPE = {1, 0, 2};

    @BindView(R.id.indicator_container)
    MagicIndicator mIndicatorContainer;
    @BindView(R.id.vp_probation)
    ViewPager mVpProbation;

    private List<MyProbationFragment> mFragmentList;
    private List<String> tabTitleList;
    private MyProbationPagerAdapter mAdapter;

    /**
     * Stays 0 when no formType arrives, and initData maps 0 to position 1.
     */
    @Autowired(name ="formType")int type;

    @Override
    public int layoutId() {
        return R.layout.pta_activity_my_probtation;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("我的试用");
        // 链接带来的 formType 决定打开哪个页签
        JHRoute.inject(this);
    }

    @Override
    public void initData() {
        mFragmentList = new ArrayList<>();
        tabTitleList = new ArrayList<>();
        for (int i = 0; i < PROBATION_TITLE.length; i++) {
            tabTitleList.add(PROBATION_TITLE[i]);
            mFragmentList.add(MyProbationFragment.newInstance(REQUEST_TYPE[i]));
        }
        mAdapter = new MyProbationPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mVpProbation.setAdapter(mAdapter);
        MagicIndicatorUtils.getInstance()
                .getMagicIndicatorBuilder(mContext, mVpProbation, mIndicatorContainer)
                .setTabTitle(tabTitleList)
                .isAdjust(true)
                .setTextSize(13)
                .setIndicatorColor(R.color.service_cl_F83A6A)
                .setSelectedColor(R.color.service_cl_F83A6A)
                .setIndicatorWidth(20)
                .setIndicatorHeight(8)
                .isBold(false)
                .builder();
        // map the requested type to its tab position (see REQUEST_TYPE)
        if(type==AppConstant.ACTIVITY_TYPE){
            type=1;
        }else if(type==1){
            type=AppConstant.ACTIVITY_TYPE;
        }
        // The swap inverts REQUEST_TYPE, so the tab whose fragment requests this type is shown.
        // formType 0 ends at position 1, formType 1 at position 0, and 2 stays 2. Any other value
        // passes through unchanged, and ViewPager clamps it into 0..2.
        mVpProbation.setCurrentItem(type);
    }
}
