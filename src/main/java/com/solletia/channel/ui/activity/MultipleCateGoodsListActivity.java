/*
 * Shows a titled page with a tab strip over a pager that holds one goods-list fragment per
 * industry. The industries come from a JSON string passed in the launching Intent. initViews
 * injects the two @Autowired extras and sets the title. initData then parses the industry list,
 * asks the mall component for one fragment per industry, builds the indicator from the matching
 * tab names and hands the fragments to the pager. initData reads mIndustryList, so it relies on
 * initViews having run first.
 */
package com.solletia.channel.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.solletia.R;
import com.solletia.channel.ui.model.vo.IndustryVo;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.service.MallService;
import com.solletia.componentservice.utils.MagicIndicatorUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 多行业类目下商品集合页
 */
@Route(path = "/baby/channel/multiple_goods")
public class MultipleCateGoodsListActivity extends JHBaseTitleActivity {

    @BindView(R.id.indicator_goods)
    MagicIndicator mIndicatorGoods;

    @BindView(R.id.vp_goods)
    ViewPager mVpGoods;

    @Autowired(name = "page_title")
    String mPageTitle;

    @Autowired(name = "industry_list")
    String mIndustryList;

    @Override
    public int layoutId() {
        return R.layout.activity_multiple_cate_goods_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Injection comes before the title is read, because both fields stay null until the extras
        // are copied in.
        JHRoute.inject(this);
        mTitleBar.setTitle(AbStringUtils.nullOrString(mPageTitle));
    }

    @Override
    public void initData() {
        // With no industry list the pager never gets an adapter, and the page shows only its
        // title.
        if (AbStringUtils.isNullOrEmpty(mIndustryList)) {
            return;
        }

        ComponentManager componentManager = ComponentManager.getInstance();
        // The mall component is looked up by its simple class name; if it isn't registered, no
        // tabs are built.
        if (componentManager.getService(MallService.class.getSimpleName()) == null) {
            return;
        }
        MallService mallService = (MallService) componentManager.getService(MallService.class.getSimpleName());

        List<IndustryVo> industryVos = AbJsonParseUtils.jsonToBean(mIndustryList, new TypeToken<List<IndustryVo>>() {
        }.getType());

        List<String> tabName = new ArrayList<>();
        final List<Fragment> mFragments = new ArrayList<>();
        // Tab names and fragments are added in the same loop, so tab i always titles fragment i.
        // Each string industry id is turned into a long before the fragment is requested.
        for (IndustryVo industryVo : industryVos) {
            tabName.add(industryVo.getIndustryName());
            mFragments.add(mallService.getGoodsListFragment(ParseUtil.parseLong(industryVo.getIndustryId()), false, true));
        }

        MagicIndicatorUtils.getInstance()
                .getMagicIndicatorBuilder(mContext, mVpGoods, mIndicatorGoods)
                .setTabTitle(tabName)
                .isAdjust(tabName.size() > 4 ? false : true)
                .setTextSize(14)
                .isLvPai(false)
                .setNormalColor(R.color.service_cl_333333)
                .setSelectedColor(R.color.cl_ff79b5)
                .setStartColor(R.color.cl_f9a9af)
                .setEndColor(R.color.cl_ff79a6)
                .builder();

        // The adapter only serves the prebuilt list, which is why mFragments is final and captured
        // here.
        mVpGoods.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // Keeps up to three pages on either side of the current one alive, so switching between
        // nearby tabs doesn't rebuild their fragments.
        mVpGoods.setOffscreenPageLimit(3);
    }
}
