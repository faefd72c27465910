/*
 * Shows goods search results in a two-column staggered grid with a hidden no-result panel, and
 * opens a product's detail page on tap. initViews must run before anything else because it builds
 * the adapter and both helpers. A SearchVo.Product event from the event bus adds results and
 * stores the keywords; onLoadMore and onRefresh then call doSearch, which requests pages from the
 * goods list API with those keywords. Unlike the coupon fragment, an event appends to the list
 * instead of replacing it, and an event with no results leaves the list and keywords as they were.
 */
package com.solletia.common.search.searchresult.goods;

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
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchGoodsFragment extends JHBaseFragment implements IPullRefreshLister {
    @BindView(R.id.recycler_view)
    RecyclerView mGoodsRv;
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
    private GoodsAdapter mGoodsAdapter;
    private SearchCommonView mSearchCommonView;
    /**
     * Starts non-null, so a doSearch before the first event still sends a keywords entry; each
     * event with results overwrites it.
     */
    private String mKeywords = "";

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
        // Replaces the grid's layout params: full size with 8 dp side margins, a 15 dp top margin
        // and no bottom margin.
        LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        param.setMargins(AbDisplayUtil.dip2px(mContext,8), AbDisplayUtil.dip2px(mContext,15),
            AbDisplayUtil.dip2px(mContext,8),0);
        mGoodsRv.setLayoutParams(param);
        mRfLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        mPullRefreshHelper.setRreshEnable(false);
        mAbEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, getActivity());
        mGoodsAdapter = new GoodsAdapter(mContext);

        // Two staggered spans match the half-screen cells that GoodsAdapter sizes; the adapter is
        // bound with true, as in the coupon list.
        new RecyclerBuild(mGoodsRv)
                .bindAdapter(mGoodsAdapter, true)
                .setStaggeredGridLayoutManager(2)
                .setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerAdapterWithHF hfAdapter,RecyclerView.ViewHolder holder, int position) {
                        // A tap on a missing item, or on one without a product id, does nothing;
                        // otherwise the id is unboxed with longValue() and passed as goods_id to
                        // the detail route.
                        if (mGoodsAdapter.getItem(position)!=null){
                            if (mGoodsAdapter.getItem(position).getProductId()!=null) {
                                JHRoute.start("/mall/goods/detail", "goods_id", mGoodsAdapter.getItem(position).getProductId().longValue());
                            }
                        }
                    }
                });
        mSearchCommonView = new SearchCommonView();
        mSearchCommonView.addNoResultView((JHBaseActivity) mContext, hotSearchFl);
        mScrollView.setVisibility(View.GONE);
    }

    /**
     * Requests one page of goods for mKeywords, with a page size of 20 that matches the helper's
     * first constructor argument.
     */
    public void doSearch(final int pageIndex) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accessToken", "");
        map.put("cityId", "");
        map.put("cityName", "");
        map.put("keywords", mKeywords);
        map.put("pageNum", pageIndex);
        map.put("pageSize", 20);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getGoodsList(map).doOnSubscribe(this),
                this.bindToLifecycleDestroy(), new NetSubscriber<List<SearchVo.ProductList>>(mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<List<SearchVo.ProductList>> result) {
                        if (AbPreconditions.checkNotEmptyList(result.getData())) {
                            Log.e("sss","不为空");
                            // The initial page replaces the grid and later pages append: page 1
                            // with 20 items shows 20, and page 2 with 12 more shows 32. Null or
                            // empty replies change no items and are reported with true.
                            if (pageIndex == mPullRefreshHelper.getInitPageNum()) {
                                mGoodsAdapter.replaceAll(result.getData());
                                mPullRefreshHelper.listViewNotifyDataSetChanged(true, result.getData(),
                                        mRfLayout);

                            } else {
                                mGoodsAdapter.addAll(result.getData());
                                mPullRefreshHelper.listViewNotifyDataSetChanged(false, result.getData(),
                                        mRfLayout);
                            }
                        } else {
                            Log.e("sss","空");
                            mPullRefreshHelper.listViewNotifyDataSetChanged(true,result.getData(),mRfLayout);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPullRefreshHelper.listViewNotifyDataSetChanged(e, mRfLayout);
                    }

                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                        // The empty-view helper decides from all items currently shown plus the
                        // error, not from this reply alone.
                        mAbEmptyViewHelper.endRefresh(mGoodsAdapter.getDatas(), e, null);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // The helper supplies the next page number for load more and its initial page number for
        // refresh.
        doSearch(mPullRefreshHelper.getLoadMorePageNum());
    }

    @Override
    public void onRefresh() {
        doSearch(mPullRefreshHelper.getInitPageNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsEvent(SearchVo.Product product) {
        Log.e("hou","total="+product.getTotal());
        // With a positive total, the event's list is appended to whatever is already shown, so
        // items from an earlier event stay. A null or zero total only reveals the no-result panel
        // and leaves items and keywords unchanged.
        if (product != null && product.getTotal() != null && product.getTotal() > 0) {
            mGoodsAdapter.addAll(product.getList());
            mKeywords = product.getKeywords();
            mScrollView.setVisibility(View.GONE);
        }else {
            mScrollView.setVisibility(View.VISIBLE);
        }
    }
}
