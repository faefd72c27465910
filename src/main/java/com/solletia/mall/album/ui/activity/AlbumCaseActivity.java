/*
 * Shows a paged album list with drop-down filters, and picks one of two presenter queries by
 * whether a store_id extra was passed. initViews builds the list views, starts the first-page
 * request and fetches filter options. Filter picks, pull-to-refresh, load-more and retry all lead
 * back into AlbumPresenter, whose replies arrive through the AlbumView callbacks. Shared fields
 * carry request state between calls: myMap and sortType hold the current filter and sort,
 * isLoadMore tells showList whether to rebuild the layout, and list is the backing data the
 * adapter renders.
 */
package com.solletia.mall.album.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.album.presenter.AlbumPresenter;
import com.solletia.mall.album.ui.AlbumView;
import com.solletia.mall.album.ui.adapter.AlbumAdapter;
import com.solletia.mall.album.vo.AlbumCaseResult;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.filter.view.DropDownHelper;
import com.solletia.mall.filter.view.DropDownMenu;
import com.solletia.mall.filter.vo.AlbumFilterVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads cate_id, store_id and type from the launching intent, and implements IPullRefreshLister
 * and AlbumView so the refresh helper and the presenter can call back into it.
 */
@Route(path = "/mall/album/view/activity/AlbumCaseActivity")
public class AlbumCaseActivity extends JHBaseTitleActivity
        implements IPullRefreshLister, AlbumView {

    private AlbumPresenter presenter;
    private RecyclerView rvAlbum;
    private DropDownHelper helper;
    /**
     * Industry category from the intent, sent to both list queries, and sent as industryCateId to
     * the filter request when it is non-empty.
     */
    private String cate_id;
    /**
     * Sort choice from the filter menu as a string, so sort 2 becomes "2"; it is null until the
     * first filter callback.
     */
    private String sortType;
    private View headPlace;
    /**
     * Normalized in initViews to "1" or "0"; it decides whether getFilterInfo sends the store as
     * relate_store or as store_id.
     */
    private String type;
    private View contentView;
    /**
     * Null selects the getList path with filters and tabs shown; any other value, including an
     * empty string, selects getWapList with tabs hidden.
     */
    private String store_id;
    private PullRefreshHelper mPullRefreshHelper;
    private JHPullLayout rf_layout;
    private List<String> strList = new ArrayList<>();
    private List<AlbumCaseResult.FilterInfo> filterInfos = new ArrayList<>();
    private AbEmptyViewHelper mAbEmptyViewHelper;
    private LinearLayout llContent;
    private AlbumAdapter adapter;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Backing rows handed to the adapter; showList clears it for a first page, appends each page's
     * items and then notifies the adapter.
     */
    private List<AlbumCaseResult.AlbumItem> list = new ArrayList<AlbumCaseResult.AlbumItem>();
    /**
     * True only between onLoadMore and the next refresh, retry or filter change; while it is true,
     * showList skips rebuilding the layout manager and the header and footer.
     */
    private boolean isLoadMore = false;
    private String albumType;
    private String[] titles;
    private String dest;
    @BindView(R2.id.dd_menu)
    DropDownMenu mDdMenu;
    /**
     * Last filter selection from the drop-down, keyed by group; only keys 1 and 2 are read.
     */
    private SparseArray<ArrayMap<String, ArrayList<String>>> fmap = new SparseArray<>();
    /**
     * Merged filter map passed to getList; it is cleared and refilled on each filter change, so it
     * never keeps entries from an earlier selection.
     */
    private ArrayMap<String, ArrayList<String>> myMap = new ArrayMap<>();
    /**
     * Empty-state view that showList toggles; it starts hidden.
     */
    private View mNoDataPage;

    @Override
    public int layoutId() {
        return R.layout.mall_activity_album_case;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so businessJson already holds the store and
        // industry ids when the base onCreate runs.
        cate_id = getIntent().getStringExtra("cate_id");
        store_id = getIntent().getStringExtra("store_id");
        ReportDataVo reportDataVo = new ReportDataVo();
        reportDataVo.setStoreId(store_id);
        reportDataVo.setIndustryId(cate_id);
        businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean isIgnored() {
        return false;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("全部相册");
        type = getIntent().getStringExtra("type");
        // Any value other than "1", including a missing extra, becomes "0", so later comparisons
        // only ever see these two strings.
        if ("1".equals(type)) {
            type = "1";
        } else {
            type = "0";
        }
        llContent = (LinearLayout) findViewById(R.id.llContent);
        // headPlace is inflated once and reused as the list's header or footer each time showList
        // rebuilds the layout.
        headPlace = LayoutInflater.from(this).inflate(R.layout.mall_album_list_head_layout, null);
        contentView = View.inflate(mContext, R.layout.mall_layout_album_list, null);
        rvAlbum = (RecyclerView) contentView.findViewById(R.id.rvAlbum);
        rf_layout = (JHPullLayout) contentView.findViewById(R.id.rf_layout);
        //添加筛选页
        helper = new DropDownHelper(mContext, mDdMenu, contentView);
        // This activity is passed in as the refresh listener, so pull and load-more gestures
        // arrive at onRefresh and onLoadMore; the helper also supplies the initial and load-more
        // page numbers.
        mPullRefreshHelper = new PullRefreshHelper(10, 1, this);
        mPullRefreshHelper.initRefreshView(rf_layout);
        adapter = new AlbumAdapter(mContext, list);
        adapter.setStoreId(store_id);
        presenter = new AlbumPresenter(this, this);
        // Only a null store_id uses getList with the filter map and sort; at this point myMap is
        // empty and sortType is null.
        if (store_id == null) {
            adapter.showStoreName(true);
            helper.setTabVisi(true);
            presenter.getList(mPullRefreshHelper.getInitPageNum(), cate_id, store_id, type
                    , myMap, sortType);
        } else {
            adapter.showStoreName(false);
            helper.setTabVisi(false);
            presenter.getWapList(mPullRefreshHelper.getInitPageNum(), cate_id, store_id, type);
        }
        // Filter options are fetched in both branches, even when the tabs are hidden because a
        // store_id is present.
        getFilterInfo();
        mAbEmptyViewHelper = new AbEmptyViewHelper(llContent, this);
        // A retry after a network error resets isLoadMore so the reply rebuilds the layout, then
        // repeats the filter fetch and the first-page request from initViews.
        mAbEmptyViewHelper.setNetWorkErrorView(view -> {
            if (presenter != null) {
                isLoadMore = false;
                getFilterInfo();
                if (store_id == null) {
                    helper.setTabVisi(true);
                    presenter.getList(mPullRefreshHelper.getInitPageNum(), cate_id, store_id, type
                            , myMap, sortType);
                } else {
                    helper.setTabVisi(false);
                    presenter.getWapList(mPullRefreshHelper.getInitPageNum(), cate_id, store_id, type);
                }
            }
        });
        mNoDataPage = LayoutInflater.from(mBaseActivity).inflate(R.layout.mall_album_no_data_layout, null);
        mNoDataPage.setVisibility(View.GONE);
        // Selected drop-down text follows the current skin's main color.
        mDdMenu.setTextSelectedColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
    }


    /**
     * Requests filter options for the current store and category, then wires the drop-down so each
     * selection reloads the first page. For example, store_id "9", type "1" and cate_id "" send
     * only relate_store=9, while a null or empty store_id and cate_id send an empty map.
     */
    public void getFilterInfo() {
        HashMap<String, Object> param = new HashMap<>();
        if (store_id != null && !"".equals(store_id)) {
            if ("1".equals(type)) {
                param.put("relate_store", store_id);
            } else {
                param.put("store_id", store_id);
            }
        }
        if (cate_id != null && !"".equals(cate_id)) {
            param.put("industryCateId", cate_id);
        }
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getAlbumFilter(param)
                .doOnSubscribe(this), this.bindToLifecycle(), new NetSubscriber<AlbumFilterVo>
                (mRequestDialog) {
            @Override
            public void onNext(HttpResult<AlbumFilterVo> value) {
                // A null response leaves the drop-down without new options or a callback; each
                // non-null response registers the callback again.
                if (value != null) {
                    helper.initAlbumFilter(value.getData());
                    helper.setIAlbumFilterCallBack(new DropDownHelper.IAlbumFilterCallBack() {
                        @Override
                        public void setFilterValue(int sort, SparseArray<ArrayMap<String,
                                ArrayList<String>>>
                                                           _fmap) {
                            // A filter change always restarts from the first page, so the
                            // load-more flag is cleared to let showList rebuild the layout.
                            isLoadMore = false;
                            sortType = sort + "";
                            fmap = _fmap;
                            // Group 2 is merged before group 1, so group 1 wins on a shared key:
                            // {2:{a:[x]}, 1:{a:[y]}} gives myMap {a:[y]}.
                            myMap.clear();
                            if (fmap.get(2) != null) {
                                myMap.putAll((Map<String, ArrayList<String>>) fmap.get(2));
                            }
                            if (fmap.get(1) != null) {
                                myMap.putAll((Map<String, ArrayList<String>>) fmap.get(1));
                            }
                            // This always goes through getList, whichever branch initViews took
                            // for store_id.
                            presenter.getList(mPullRefreshHelper.getInitPageNum(), cate_id,
                                    store_id, type, myMap, sortType);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initData() {

    }


    @Override
    public void showList(HttpResult<AlbumCaseResult> data, int initpageNum) {
        // A null response or a null payload leaves the screen untouched.
        if (data != null && data.getData() != null) {
            albumType = data.getData().getType();
            // The layout is rebuilt only for non-load-more responses. An albumType of "1" gets a
            // 2-column staggered grid with headPlace as a footer; any other value gets a 1-column
            // grid with headPlace as header and a fresh copy of its layout as footer.
            if (!isLoadMore) {
                // Sets 15dp side margins and zero top and bottom margins, but only when the
                // RecyclerView's layout params support margins.
                setMargins(rvAlbum, AbDisplayUtil.dip2px(15f),
                        AbDisplayUtil.dip2px(0f),
                        AbDisplayUtil.dip2px(15f),
                        0);
                if ("1".equals(albumType)) {
                    adapter.setType("1");
                    new RecyclerBuild(rvAlbum).bindAdapter(adapter, true).setStaggeredGridLayoutManager
                            (2).addFootView
                            (headPlace).reLayoutStaggeredGridHeaderView();
                } else {
                    new RecyclerBuild(rvAlbum).setGridLayout(1).bindAdapter(adapter, true).addHeadView
                            (headPlace).addFootView(LayoutInflater.from(this)
                            .inflate(R.layout.mall_album_list_head_layout, null));
                }
            }
            //清空上一次的无数据页面显示状态
            mNoDataPage.setVisibility(View.GONE);
            if (data.getData().getList() != null) {
                // A page number equal to the helper's initial page means a fresh first page, so
                // the rows are cleared and the helper is told it is a refresh; any other number is
                // treated as an appended page.
                if (initpageNum == mPullRefreshHelper.getInitPageNum()) {
                    list.clear();
                    mPullRefreshHelper.listViewNotifyDataSetChanged(true, data.getData().getList()
                            , rf_layout);
                } else {
                    mPullRefreshHelper.listViewNotifyDataSetChanged(false, data.getData().getList
                            (), rf_layout);
                }
                // Rows are appended after the helper call, so for a first page the list ends up
                // holding exactly the new items.
                list.addAll(data.getData().getList());
                adapter.notifyDataSetChanged();
            }
            // The check runs on the accumulated list, so an empty later page does not show the
            // empty state while earlier rows remain; a null page list with no earlier rows does
            // show it.
            if (list == null || list.size() == 0) {
                mNoDataPage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showFilter(HttpResult<AlbumCaseResult> data) {

    }

    @Override
    public void error(Throwable e) {
    }

    @Override
    public void fail(Throwable e) {
        // The refresh indicator is stopped before the error view is shown; its retry reloads the
        // filter options and the first page using the same store_id split as initViews.
        rf_layout.refreshComplete();
        mAbEmptyViewHelper.endRefreshNotList(e, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFilterInfo();
                if (store_id == null) {
                    helper.setTabVisi(true);
                    presenter.getList(mPullRefreshHelper.getInitPageNum(), cate_id, store_id,
                            type, myMap, sortType);
                } else {
                    helper.setTabVisi(false);
                    presenter.getWapList(mPullRefreshHelper.getInitPageNum(), cate_id, store_id,
                            type);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Set before the request so the reply appends rows without rebuilding the layout; the page
        // number comes from getLoadMorePageNum.
        isLoadMore = true;
        if (store_id == null) {
            helper.setTabVisi(true);
            presenter.getList(mPullRefreshHelper.getLoadMorePageNum(), cate_id, store_id, type,
                    myMap, sortType);
        } else {
            helper.setTabVisi(false);
            presenter.getWapList(mPullRefreshHelper.getLoadMorePageNum(), cate_id, store_id, type);
        }
    }

    @Override
    public void onRefresh() {
        // Clears the load-more flag so the reply replaces the rows and rebuilds the layout, while
        // the current filter map and sort are kept.
        isLoadMore = false;
        if (store_id == null) {
            helper.setTabVisi(true);
            presenter.getList(mPullRefreshHelper.getInitPageNum(), cate_id, store_id, type,
                    myMap, sortType);
        } else {
            helper.setTabVisi(false);
            presenter.getWapList(mPullRefreshHelper.getInitPageNum(), cate_id, store_id, type);
        }
    }

    /**
     * 设置RecyclerView布局属性 setMargins
     *
     * @param v 需要布局的视图
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        // Views whose params lack margins are left unchanged; requestLayout makes the new margins
        // take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

}
