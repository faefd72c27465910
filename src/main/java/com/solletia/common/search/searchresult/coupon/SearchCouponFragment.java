/*
 * Shows coupon search results in a vertical list and, when a search finds nothing, a hidden scroll
 * panel holding the no-result view. initViews must run first because it creates the adapter, the
 * pull-refresh helper and the empty-view helper that every later step uses. A SearchVo.Coupon
 * event posted on the event bus supplies the first results and the keywords. After that,
 * onLoadMore and onRefresh from PullRefreshHelper call doSearch, which sends the stored keywords
 * with a page number to the coupon list API and merges the reply into the adapter.
 */
package com.solletia.common.search.searchresult.coupon;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.solletia.R;
import com.solletia.api.ApiManager;
import com.solletia.common.search.searchresult.SearchCommonView;
import com.solletia.common.search.searchresult.vo.SearchVo;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchCouponFragment extends JHBaseFragment implements IPullRefreshLister {
    @BindView(R.id.recycler_view)
    RecyclerView mCouponRv;
    @BindView(R.id.rf_layout)
    JHPullLayout mRfLayout;
    @BindView(R.id.ll_container)
    LinearLayout mContainerLl;
    @BindView(R.id.hot_search_flow_layout)
    TagFlowLayout hotSearchFl;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    private PullRefreshHelper mPullRefreshHelper;
    private AbEmptyViewHelper mAbEmptyViewHelper;
    private CouponAdapter mCouponAdapter;
    private SearchCommonView mSearchCommonView;
    /**
     * Written only by onCouponEvent and read by every doSearch as the keywords parameter, so page
     * requests repeat the last event's search; it stays null until the first event arrives.
     */
    private String mKeywords;

    @Override
    public void initData() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_search_store;
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Log.e("main","SearchStoreFragment");
        mCouponAdapter = new CouponAdapter(this);

        // The first argument equals the pageSize of 20 that doSearch sends, and this fragment is
        // the listener that receives onRefresh and onLoadMore.
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        mPullRefreshHelper.setRreshEnable(false);
        mAbEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, getActivity());

        new RecyclerBuild(mCouponRv)
                .bindAdapter(mCouponAdapter, true)
                .setLinerLayout(true)
                .setItemSpaceWithMargin(true, true, -1, -1, -1);
        mSearchCommonView = new SearchCommonView();
        // The no-result view is built into hotSearchFl, which sits inside mScrollView; the panel
        // starts hidden and only onCouponEvent shows it. mContext must be a JHBaseActivity or this
        // cast throws.
        mSearchCommonView.addNoResultView((JHBaseActivity) mContext, hotSearchFl);
        mScrollView.setVisibility(View.GONE);
        Log.e("sss","用户等级="+ UserInfoPreference.getInstance().getCurrentUserInfo().getUlevel());
    }

    public static void newInstance() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Requests one page of coupons for mKeywords; pageIndex decides whether the reply replaces the
     * list or extends it.
     */
    public void doSearch(final int pageIndex) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accessToken", "");
        map.put("cityId", "");
        map.put("cityName", "");
        map.put("keywords", mKeywords);
        map.put("pageNum", pageIndex);
        map.put("pageSize", 20);

        // The subscription is tied to the fragment through bindToLifecycleDestroy, and
        // NetSubscriber is given mRequestDialog.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getCouponList(map).doOnSubscribe(this),
                this.bindToLifecycleDestroy(),
                new NetSubscriber<List<SearchVo.CouponList>>(mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<List<SearchVo.CouponList>> result) {
                        if (AbPreconditions.checkNotEmptyList(result.getData())) {
                            Log.e("sss","不为空");
                            // A reply for the initial page replaces the list and passes true to
                            // the helper, while any other page is appended and passes false. For
                            // example, page 1 with 20 coupons shows 20, then a load-more reply for
                            // page 2 with 20 more shows 40.
                            if (pageIndex == mPullRefreshHelper.getInitPageNum()) {
                                mCouponAdapter.replaceAll(result.getData());
                                mPullRefreshHelper.listViewNotifyDataSetChanged(true, result.getData(),
                                        mRfLayout);

                            } else {
                                mCouponAdapter.addAll(result.getData());
                                mPullRefreshHelper.listViewNotifyDataSetChanged(false, result.getData(),
                                        mRfLayout);
                            }
                        } else {
                            Log.e("sss","空");
                            // A null or empty reply is reported with true whatever pageIndex was,
                            // and the adapter keeps its current items.
                            mPullRefreshHelper.listViewNotifyDataSetChanged(true,result.getData(),mRfLayout);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures go to the helper together with mRfLayout instead of any data.
                        mPullRefreshHelper.listViewNotifyDataSetChanged(e, mRfLayout);
                    }

                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                        // The empty-view helper gets the adapter's current items and the error, so
                        // its decision rests on everything shown so far, not only on this page.
                        mAbEmptyViewHelper.endRefresh(mCouponAdapter.getDatas(), e, null);
                    }
                });
    }

    /**
     * Runs on the main thread because it changes view visibility. A positive total shows the
     * event's list and stores its keywords for later pages. A null or zero total shows the
     * no-result view instead. Items replace the previous list, so each event shows only its own results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(SearchVo.Coupon coupon) {
        Log.e("hou","total="+coupon.getTotal());
        if (coupon != null && coupon.getTotal() != null && coupon.getTotal() > 0) {
            mCouponAdapter.replaceAll(coupon.getList());
            mKeywords = coupon.getKeywords();
            mScrollView.setVisibility(View.GONE);
        }else {
            mCouponAdapter.replaceAll(new ArrayList<SearchVo.CouponList>());
            mKeywords = coupon != null ? coupon.getKeywords() : null;
            mScrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore() {
        // Load more asks the helper for the next page number to request.
        doSearch(mPullRefreshHelper.getLoadMorePageNum());
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from the helper's initial page number, the same value onNext
        // compares pageIndex against.
        doSearch(mPullRefreshHelper.getInitPageNum());
    }
}
