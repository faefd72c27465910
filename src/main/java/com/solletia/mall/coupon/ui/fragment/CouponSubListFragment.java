/*
 * Shows one paged list of coupons for the coupon type, category id and scene passed in through
 * newInstance, and loads it through CouponListPresenter. The arguments are read back in
 * onCreateView, views and helpers are built in initViews, and the presenter is created in
 * initData. The first load happens in onLazyLoad, and pull-to-refresh, load more, the
 * network-error retry and bus commands 101 and 801 all call the same dogetList with different page
 * numbers and flags. Results come back through onGetCouponListSuccess or onGetCouponListFailure
 * and then onGetCouponListCommonCall, which switches between the list and the empty layout.
 */
package com.solletia.mall.coupon.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.coupon.adapter.CouponAdapter;
import com.solletia.mall.coupon.presenter.CouponListPresenter;
import com.solletia.mall.coupon.view.ICouponSubListView;
import com.solletia.mall.store.vo.SearchVo;

import java.util.List;

/**
 * @description 优惠券列表子Fragment
 */
public class CouponSubListFragment extends JHBaseFragment implements IPullRefreshLister, ICouponSubListView{

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreateView, which reads them;
     * changing one side alone yields null arguments.
     */
    private static final String COUPON_TYPE = "coupon_type";
    private static final String INDUSTRY_CATE_ID = "industry_cate_id";
    private static final String SCENE = "scene";
    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;
    @BindView(R.id.rf_layout)
    JHPullLayout mRfLayout;
    @BindView(R.id.nsv_scroll)
    NestedScrollView mNsvScroll;
    @BindView(R.id.ll_default)
    LinearLayout mLlDefault;

    /**
     * Filled from the arguments in onCreateView and reused on every list request; a null type is
     * passed through unchanged.
     */
    private String couponType;
    private String industryCateId;
    private String mScene;

    private CouponListPresenter mCouponListPresenter;
    private PullRefreshHelper mPullRefreshHelper;
    private AbEmptyViewHelper mAbEmptyViewHelper;
    private CouponAdapter mCouponAdapter;

    /**
     * Packs the three values into the fragment arguments so they are kept with the fragment
     * instead of living only in fields.
     */
    public static CouponSubListFragment newInstance(String couponType, String cateId, String scene){
        CouponSubListFragment fragment = new CouponSubListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COUPON_TYPE, couponType);
        bundle.putString(INDUSTRY_CATE_ID, cateId);
        bundle.putString(SCENE, scene);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.mall_fragment_coupon_sub_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance or be given an equivalent Bundle.
        couponType = getArguments().getString(COUPON_TYPE);
        industryCateId = getArguments().getString(INDUSTRY_CATE_ID);
        mScene = getArguments().getString(SCENE);
        //回调中用于埋点上报
        ReportDataVo vo = new ReportDataVo();
        vo.setCouponListName(couponType);
        // businessJson is inherited; it holds the report object serialized as JSON, with only the
        // coupon list name set to couponType.
        businessJson = AbJsonParseUtils.getJsonString(vo);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initViews(Bundle bundle) {

        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        // The helper wires the pull layout first and refresh is then turned off, so pulling down
        // does not trigger onRefresh unless it is turned back on elsewhere.
        mPullRefreshHelper.setRreshEnable(false);
        //初始化EmptyView
        mAbEmptyViewHelper = new AbEmptyViewHelper(mLlDefault, getActivity());
        mAbEmptyViewHelper.setEmptyViewData("暂无现金券", R.drawable.ic_coupon_empty);
        mCouponAdapter = new CouponAdapter(this, "app_coupon_list");
        // industryCateId is used only here; list requests send couponType and mScene.
        mCouponAdapter.setIndustryInfo(couponType, industryCateId);

        new RecyclerBuild(mRvCoupon).bindAdapter(mCouponAdapter, true).setLinerLayout(true);
        //添加RecycleView嵌套滑动
        mRvCoupon.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling toward later items (dy > 0) turns nested scrolling off for the list,
                // while scrolling back or a zero dy turns it on again.
                if(dy > 0){
                    mRvCoupon.setNestedScrollingEnabled(false);
                }else{
                    mRvCoupon.setNestedScrollingEnabled(true);
                }
            }
        });

    }

    @Override
    public void initData() {
        // The guard keeps a single presenter if initData runs again; onLazyLoad, onReceive and the
        // retry click all dereference this field, so they need initData to have run first.
        if(mCouponListPresenter == null){
            mCouponListPresenter = new CouponListPresenter(this);
        }
        mAbEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行公用的网络错误接口
                mCouponListPresenter.dogetList(mPullRefreshHelper.getInitPageNum() ,couponType, true, mScene);
            }
        });

    }

    @Override
    public void onLazyLoad() {
        mCouponListPresenter.dogetList(mPullRefreshHelper.getInitPageNum() ,couponType, true, mScene);
    }

    @Override
    public void onLoadMore() {
        // The footer is held before requesting the next page from getLoadMorePageNum.
        mRfLayout.setHoldFootView(true);
        mCouponListPresenter.dogetList(mPullRefreshHelper.getLoadMorePageNum() ,couponType, false, mScene);
    }

    @Override
    public void onRefresh() {
        mCouponListPresenter.dogetList(mPullRefreshHelper.getInitPageNum() , couponType, false, mScene);
    }

    @Override
    public void onGetCouponListSuccess(int page, List<SearchVo.CouponList> couponList) {
        // The returned page number decides replace or append: a response for the initial page
        // replaces the whole adapter content, and a response for any other page is appended after
        // the current items.
        if(page == mPullRefreshHelper.getInitPageNum()){
            mCouponAdapter.replaceAll(couponList);
            mPullRefreshHelper.listViewNotifyDataSetChanged(true, couponList, mRfLayout);
        }else{
            mCouponAdapter.addAll(couponList);
            mPullRefreshHelper.listViewNotifyDataSetChanged(false, couponList, mRfLayout);
        }
    }

    @Override
    public void onGetCouponListFailure(Throwable throwable) {
        // Only the refresh helper is told about the failure; the empty and error view update
        // happens in onGetCouponListCommonCall.
        mPullRefreshHelper.listViewNotifyDataSetChanged(throwable, mRfLayout);
    }

    @Override
    public void onGetCouponListCommonCall(Throwable e) {
        //执行EmptyView及错误view的隐藏显示
        mAbEmptyViewHelper.endRefresh(mCouponAdapter.getDatas(), e, null);
        //最终判断是否显示正常界面的列表view
        if(!AbPreconditions.checkNotEmptyList(mCouponAdapter.getDatas())){
            mRfLayout.setVisibility(View.GONE);
            mNsvScroll.setVisibility(View.VISIBLE);
        }else{
            mRfLayout.setVisibility(View.VISIBLE);
            mNsvScroll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceive(BaseResponse response) {
        super.onReceive(response);
        // Both checks run independently; each command reloads the initial page, with 101 passing
        // true and 801 passing false as the third argument.
        if(response.getCmd() == 101){
            mCouponListPresenter.dogetList(mPullRefreshHelper.getInitPageNum() ,couponType, true, mScene);
        }
        if(response.getCmd() == 801){
            mCouponListPresenter.dogetList(mPullRefreshHelper.getInitPageNum() ,couponType, false, mScene);
        }
    }
}
