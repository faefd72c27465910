/*
 * Shows the travel-photo destination list as a tab strip over a ViewPager of fragments, or, when
 * opened with the extra is_select_distination_city set to "1", as a city picker with no
 * recommended tab and a cancel button. onCreate reads the extra and builds the report JSON,
 * initViews sets up the title bar and page listener, and initData creates the presenter and
 * requests the list. The presenter's result comes in through bindDataOnFragments, which rebuilds
 * every tab and page. Fragments call onFragmentRefresh to request the list again, and
 * currentPosition carries the last shown page across that rebuild.
 */
package com.solletia.mall.travel.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.utils.MagicIndicatorUtils;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.travel.OnFragmentRefreshListener;
import com.solletia.mall.travel.model.entity.DestinationListResult;
import com.solletia.mall.travel.model.entity.DestinationListVo;
import com.solletia.mall.travel.presenter.DestinationListPresenter;
import com.solletia.mall.travel.presenter.impl.DestinationPresenterImpl;
import com.solletia.mall.travel.view.DestinationListView;
import com.solletia.mall.travel.view.adapter.ViewPagerAdapter;
import com.solletia.mall.travel.view.fragment.DestinationListFragment;
import com.solletia.mall.travel.view.fragment.DestinationRecommendFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 旅拍目的地列表
 */
@Route(path = "/mall/solletia/destination/list/ui/activity/DestinationListActivity")
public class DestinationListActivity extends JHBaseTitleActivity implements OnFragmentRefreshListener, DestinationListView {
    /**
     * Filled by DestinationListActivity_ViewBinding from R.id.tab_layout; bindDataOnFragments
     * rebuilds it on every load.
     */
    @BindView(R2.id.tab_layout)
    MagicIndicator tabLayout;
    @BindView(R2.id.vp_view_pager)
    ViewPager vpViewPager;

    private DestinationListPresenter mPresenter;
    //为"1"时为选择城市模式，不展示推荐
    private String isSelectCity = "0";
    /**
     * Index of the page last reported by onPageScrolled. bindDataOnFragments reopens this page
     * after a reload, so a refresh keeps the user on the same tab instead of returning to the
     * first one.
     */
    private int currentPosition = 0;
    /**
     * Flag passed to the presenter: 1 requests the recommended group, 0 (city-select mode) leaves
     * it out. initViews recomputes it from isSelectCity.
     */
    private int isShowRecommend = 1;

    /**
     * Sent as the industry id in the report data. The search button route passes the same value as
     * the literal 2071L, so the two must be changed together.
     */
    private int mIndustryId = 2071;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This is null when the extra is absent. Every check uses "1".equals(isSelectCity), so a
        // missing extra means normal browse mode.
        isSelectCity = getIntent().getStringExtra("is_select_distination_city");
        ReportDataVo reportDataVo = new ReportDataVo();
        reportDataVo.setIndustryId(mIndustryId + "");
        // businessJson and isSelectCity are set before super.onCreate, so both already hold their
        // values when the base activity's creation runs.
        this.businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutId() {
        return R.layout.mall_activity_destination_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Example: the extra "1" gives 0 (no recommended tab), and null or "0" gives 1.
        isShowRecommend = "1".equals(isSelectCity) ? 0 : 1;

        mTitleBar.setTitle("旅拍·目的地");
        if ("1".equals(isSelectCity)) {
            // INVISIBLE hides the left control but keeps its space. In this mode the only exit
            // offered is the cancel text, which goes through finish below and so gets the
            // bottom-out animation.
            mTitleBar.getLeftLayout().setVisibility(View.INVISIBLE);
            mTitleBar.setRightFirstTxt("取消");
            mTitleBar.setRightFirstOnClick(v -> finish());
        } else {
            mTitleBar.setRightFirstImage(R.drawable.mall_search_icon);
            // Registers "des_search" as the analysis key of the search view before its click
            // handler is set.
            AnalysisUtils.getInstance().setPreAnalysisData(mTitleBar.getRightFirstTextView(), "des_search");
            mTitleBar.setRightFirstOnClick(v -> ARouter.getInstance()
                    .build("/app/common/industrySearchActivity")
                    .withLong("industryId", 2071L)
                    .navigation());
        }

        hideTitleBottomLine();
        addListener();

    }

    private void addListener() {
        vpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the leftmost visible page while swiping and when the
                // scroll settles, so currentPosition follows the page the user is on.
                // onPageSelected is left empty.
                currentPosition = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        // This is the only place mPresenter is assigned, so onFragmentRefresh depends on initData
        // having run first.
        mPresenter = new DestinationPresenterImpl(this, this);
        mPresenter.getDestinationList(isShowRecommend, true);
    }

    @Override
    public void bindDataOnFragments(DestinationListResult destinationListResult) {
        // titles and fragments are filled in step, so tab i names page i. Example: a recommended
        // group plus three destination groups gives four tabs, with the recommended page at index
        // 0. Without recommend_dest, the first destination group takes index 0. If both are
        // missing or empty, the indicator and pager get empty lists.
        List<String> titles = new ArrayList<>();
        List<JHBaseFragment> fragments = new ArrayList<>();
        if (destinationListResult.getRecommend_dest() != null) {
            titles.add(destinationListResult.getRecommend_dest().getTitle());
            DestinationRecommendFragment recommendFragment = DestinationRecommendFragment.getInstance(destinationListResult.getRecommend_dest().getData());
            // Each page gets this activity as its refresh listener, so a refresh inside any tab
            // reloads the whole list through onFragmentRefresh.
            recommendFragment.setOnFragmentRefreshListener(this);
            fragments.add(recommendFragment);
        }
        if (destinationListResult.getDest() != null && destinationListResult.getDest().size() > 0) {
            for (DestinationListVo kindVo : destinationListResult.getDest()) {
                titles.add(kindVo.getLabel());
                DestinationListFragment fragment = DestinationListFragment.getInstance(kindVo.getData());
                fragment.setOnFragmentRefreshListener(this);
                fragments.add(fragment);
            }
        }

        // The indicator is rebuilt against the same pager on every call, using the titles gathered
        // above.
        MagicIndicatorUtils.getInstance().getMagicIndicatorBuilder(mContext, vpViewPager, tabLayout)
                .setTabTitle(titles)
                .isAdjust(true)
                .setTextSize(15)
                .isLvPai(true)
                .builder();
        // A new adapter is set on every bind, so each reload builds its pages from new fragment
        // instances. setCurrentItem then restores the page recorded in currentPosition.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpViewPager.setAdapter(viewPagerAdapter);
        vpViewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void bindStoreDesList() {

    }

    @Override
    public void onFragmentRefresh() {
        // Repeats the same request that initData makes, with the same isShowRecommend flag.
        mPresenter.getDestinationList(isShowRecommend, true);
    }

    @Override
    public void setDataCommonCall(int requestType, Throwable throwable) {

    }

    @Override
    public void setDataError(int message, Throwable throwable) {

    }

    @Override
    public void setDataSuccess(int requestType, DestinationListResult destinationListResult) {

    }

    @Override
    public void showDialog() {
        showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        dismissRequestDialog();
    }


    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition runs after super.finish to set the exit animation. Only
        // city-select mode gets the bottom-out animation; the 0 means the screen beneath has no
        // enter animation.
        if ("1".equals(isSelectCity)) {
            overridePendingTransition(0, R.anim.mall_bottom_out);
        }
    }

}
