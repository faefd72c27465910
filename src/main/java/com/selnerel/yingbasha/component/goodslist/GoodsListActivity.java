/*
 * Shows a store's goods in a pull-to-refresh grid, with a horizontal row of category tags above
 * it. Every fetch goes through GoodsListPresenter.start with the store id, the chosen category id
 * and a page number, and the answer comes back through initList. The page field is state that all
 * these paths share. A tag click or a pull-down resets it to 0 before reloading, the retry button
 * reloads with it unchanged, and reaching the bottom of the grid raises it by one to append the
 * next page. initList replaces the list when page is 0 and appends otherwise, then tells
 * BottomUpdataManager whether more items remain.
 */
package com.selnerel.yingbasha.component.goodslist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataListener;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataManager;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;
import com.obrirex.hunbasha.utils.ParseUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表界面
 */
public class GoodsListActivity extends TitleBaseActivity implements GoodsListView {
    /**
     * Read from the "STORE_ID" intent extra and sent unchanged with every request.
     */
    private String store_id;
    private GoodsListPresenter goodsListPresenter;
    private GoodsListAdapter goodsListAdapter;
    private BottomUpdataManager bottomUpdataManager;
    private GoodsTagAdapter tagAdapter;
    @BindView(R.id.goodslist_recycle)
    RecyclerView goodslist_recycle;
    @BindView(R.id.myptr_goodslist)
    MyPtrFramLayout myptr_goodslist;
    @BindView(R.id.goodslist_gridview)
    GridView goodslist_gridview;
    @BindView(R.id.no_data_layout)
    RelativeLayout no_data_layout;
    /**
     * Stays true until the first response that carries categories builds the tag row, so the
     * adapter and its click listener are set up only once.
     */
    private boolean isFirst = true;
    private List<GoodsListResult.Scates> scates;
    /**
     * The category filter sent with each request; an empty string means no category was given.
     */
    private String scate_id;
    /**
     * Zero-based page of the latest request; 0 makes initList rebuild the list instead of
     * appending.
     */
    private int page = 0;
    /**
     * The grid adapter holds this same list object, so it is cleared and appended in place and
     * never replaced.
     */
    private List<GoodsListResult.DataList> dataLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodslist_layout);
        ButterKnife.bind(this);
        setMyTitle(getString(R.string.goodslist));
        store_id = getIntent().getStringExtra("STORE_ID");
        scate_id = getIntent().getStringExtra("scate_id");
        // A missing extra and the literal text "null" both become "", so the request always
        // carries a string.
        if (scate_id == null || "null".equals(scate_id)) {
            scate_id = "";
        }
        goodsListPresenter = new GoodsListPresenter(this);
        goodsListPresenter.start(store_id,scate_id,page);
        // Must exist before setRefresh, which registers the load-more listener on it.
        bottomUpdataManager=new BottomUpdataManager();
        setRefresh(myptr_goodslist, goodslist_gridview);
    }

    @Override
    public void initList(GoodsListResult.Data data) {
        // Ends the pull-down spinner whether or not the response holds any items.
        myptr_goodslist.refreshComplete();
        if (data.getScates() != null) {
            scates = data.getScates();
            // Later category lists only update the scates field; the tag adapter keeps the list it
            // was built with.
            if (isFirst) {
                isFirst = false;
                LinearLayoutManager layoutManager = new LinearLayoutManager(baseActivity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                goodslist_recycle.setLayoutManager(layoutManager);
                tagAdapter = new GoodsTagAdapter(baseActivity, data.getScates());
                goodslist_recycle.setAdapter(tagAdapter);
                addListener();
            }
            goodslist_recycle.setVisibility(View.VISIBLE);
        } else if (tagAdapter == null) {
            // If no response has had categories yet, the tag row is hidden.
            goodslist_recycle.setVisibility(View.GONE);
        }

        // Page 0 comes from the first load, a tag click or a pull-down, so the items from the
        // earlier load are dropped.
        if (page == 0) {
            dataLists.clear();
        }

        if (data.getData() != null && data.getData().size() > 0) {
            no_data_layout.setVisibility(View.GONE);
            showBaseBodyView();
            dataLists.addAll(data.getData());
            if (goodsListAdapter == null) {
                goodsListAdapter = new GoodsListAdapter(dataLists, baseActivity);
                goodslist_gridview.setAdapter(goodsListAdapter);
            }
            // ParseUtil.parseInt turns the total string into an int. With total "45", this passes
            // true once 45 items are loaded and false at 40.
            if (dataLists.size() >= ParseUtil.parseInt(data.getTotal())) {
                bottomUpdataManager.setLoading(true);
            } else {
                bottomUpdataManager.setLoading(false);
            }
            goodsListAdapter.notifyDataSetChanged();
        } else if (dataLists == null || dataLists.size() == 0) {
            if (goodsListAdapter != null) {
                goodsListAdapter.notifyDataSetChanged();
            }
            no_data_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called once, right after tagAdapter is created, so the listener is never attached twice.
     */
    private void addListener() {
        tagAdapter.setOnItemClickListener(new GoodsTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String scateId, int position) {
                // Switching the category restarts at page 0, so initList replaces the current
                // goods instead of appending to them.
                scate_id = scateId;
                //刷新
                page = 0;
                goodsListPresenter.start(store_id, scate_id, page);
                goodslist_recycle.smoothScrollToPosition(position);
            }
        });
    }

    //刷新加载更多***********************************************************************
    @Override
    public void refreshBtnClick(View v) {
        // Retries with the current page, so a failed load-more asks for the same page again.
        goodsListPresenter.start(store_id, scate_id, page);
    }

    public void setRefresh(final MyPtrFramLayout framLayout, GridView pullToRefreshListView) {
        bottomUpdataManager.setLoadListener(pullToRefreshListView, new BottomUpdataListener() {
            @Override
            public void loadMore() {
                // Raised before the request, so initList sees a page above 0 and appends the new
                // items.
                page++;
                goodsListPresenter.start(store_id, scate_id, page);
            }

            @Override
            public void showTop(boolean isShowTop) {
            }

            @Override
            public void onScroll() {
            }
        });
        framLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                framLayout.autoRefresh();
                // Resetting to 0 makes initList clear the old items when the fresh first page
                // arrives.
                page = 0;
                goodsListPresenter.start(store_id, scate_id, page);

            }
        });
    }
}
