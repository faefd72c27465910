/*
 * Shows the post tab of search results as a list area with a no-results panel. initViews sets up
 * pull refresh with refresh switched off, creates an empty-view helper, fills hotSearchFl with
 * hot-search tags through SearchCommonView, and then hides mScrollView. Bus events later drive
 * only the panel's visibility: a community result with a positive total hides it, and any other
 * community result or a count of 0 shows it.
 */
package com.solletia.common.search.searchresult.post;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;

import com.solletia.R;
import com.solletia.common.search.searchresult.SearchCommonView;
import com.solletia.common.search.searchresult.vo.SearchVo;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.Subscribe;

public class SearchPostFragment extends JHBaseFragment implements IPullRefreshLister {

    @BindView(R.id.recycler_view)
    RecyclerView mPostRv;
    @BindView(R.id.rf_layout)
    JHPullLayout mRfLayout;
    @BindView(R.id.hot_search_flow_layout)
    TagFlowLayout hotSearchFl;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    private PullRefreshHelper mPullRefreshHelper;
    private AbEmptyViewHelper mAbEmptyViewHelper;
    private String mKeywords = "";

    private SearchCommonView mSearchCommonView;

    @Override
    public int layoutId() {
        // Uses the same layout as SearchStoreFragment, so the bound ids match.
        return R.layout.fragment_search_store;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        mPullRefreshHelper.setRreshEnable(false);
        mAbEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, getActivity());
        mSearchCommonView = new SearchCommonView();
        // mContext must be a JHBaseActivity or this cast throws.
        mSearchCommonView.addNoResultView((JHBaseActivity) mContext, hotSearchFl);
        mScrollView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Subscribe
    public void onPostEvent(SearchVo.Community community) {
        // A null community or a null total falls to the else branch and shows the panel.
        if (community != null && community.getTotal() != null && community.getTotal() > 0) {
            mScrollView.setVisibility(View.GONE);
        } else {
            mScrollView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onPostEvent(int count) {
        // A non-zero count leaves visibility as it is.
        if (0 == count) {
            mScrollView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onPostEvent(Integer count) {
        // Unboxes and delegates, so the posted Integer must not be null.
        onPostEvent(count.intValue());
    }
}
