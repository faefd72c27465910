/*
 * Shows a pull-to-refresh vertical list inside a scrollable container and fills it with fifty
 * generated strings when the views are set up. PullRefreshHelper drives the pull layout and calls
 * back into onRefresh and onLoadMore, with this fragment as its listener. Refresh does nothing,
 * and load more only writes a log line.
 */
package com.solletia.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solletia.R;
import com.solletia.component.utils.AbKJLoger;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.scrollablelayout.ScrollableHelper;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.home.adapter.HomeProductListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeProductListFragment extends JHBaseFragment implements ScrollableHelper.ScrollableContainer, IPullRefreshLister {

    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    @BindView(R.id.pull_layout)
    JHPullLayout pullLayout;

    PullRefreshHelper refreshHelper;
    @Override
    public int layoutId() {
        return R.layout.fragment_home_product_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The helper is built with 20, 1 and this fragment as listener, then attached to
        // pullLayout before refresh is enabled.
        refreshHelper = new PullRefreshHelper( 20 , 1 , this );
        refreshHelper.initRefreshView(pullLayout);
        refreshHelper.setRreshEnable(true);

        HomeProductListAdapter mAdapter = new HomeProductListAdapter(getContext());
        new RecyclerBuild(rvRecyclerView).setLinerLayout(true).bindAdapter(mAdapter, true);

        // The adapter is a local variable, so once the list is filled here this fragment keeps no
        // handle to change it later.
        mAdapter.replaceAll(getDatas());
    }

    /**
     * Returns a new list of 50 strings, each "item_" followed by dashes and an index from 0 to 49.
     */
    public List<String> getDatas(){
        List<String> datas = new ArrayList<>();
        for (int i=0;i<50;i++){
            datas.add("item_--------------"+i);
        }
        return datas;
    }

    @Override
    public void initData() {
    }

    @Override
    public View getScrollableView() {
        return rvRecyclerView;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        AbKJLoger.e("devlog","onLoadMore");
    }
}
