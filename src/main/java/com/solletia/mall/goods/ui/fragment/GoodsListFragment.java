/*
 * Shows a paged, pull-to-refresh product list with a top filter bar, an optional bottom filter
 * card and, for travel stores, a horizontal tag strip. The newInstance factories put arguments
 * into a Bundle, initData copies them into fields, and onLazyLoad then asks the presenter for
 * filter options and the first page. The presenter answers through the IGoodsListView callbacks.
 * Filter callbacks, tag clicks and sort taps write shared state (mCateId, mSortType, mFilterMap,
 * prices, discounts, travelTag), which getNewGoodsListParams turns into the request map before
 * page one is reloaded. initViews must run before initData, which uses the refresh helper and
 * top-line view, and initData must run before onLazyLoad, which needs the presenter.
 */
package com.solletia.mall.goods.ui.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Param;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.scrollablelayout.ScrollableHelper;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.mall.R;
import com.solletia.mall.channel.ui.activity.ChannelHomeActivity;
import com.solletia.mall.filter.view.FilterHelper;
import com.solletia.mall.filter.view.FilterMenu;
import com.solletia.mall.filter.view.NewFilterHelper;
import com.solletia.mall.filter.view.NewFilterMenuView;
import com.solletia.mall.filter.vo.FilterCateVo;
import com.solletia.mall.filter.vo.ProductFilterVo;
import com.solletia.mall.goods.presenter.GoodsListPresenter;
import com.solletia.mall.goods.presenter.impl.GoodsListPresenterImpl;
import com.solletia.mall.goods.ui.adapter.GoodsListNewAdapter;
import com.solletia.mall.goods.ui.adapter.TravelProductFilterAdapter;
import com.solletia.mall.goods.ui.view.IGoodsListView;
import com.solletia.mall.goods.vo.GoodsListItemVo;
import com.solletia.mall.goods.vo.GoodsListNewInfo;
import com.solletia.mall.goods.vo.TravelFilterVo;
import com.solletia.mall.goods.vo.TravelProductFilterVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 商品列表界面
 */
public class GoodsListFragment extends JHBaseFragment implements IPullRefreshLister, IGoodsListView,
        ScrollableHelper.ScrollableContainer {
    /**
     * Sent as industryCateId in every list request and as the category for filter options unless
     * fromStore; the value 2071 switches the top bar into the sort-bar mode and the lvpai filter
     * panel.
     */
    @Param(name = "product_cate_id")
    private long productCateId;
    /**
     * Sent as productCateId; the category filter callbacks overwrite it with the chosen category,
     * and initFilter uses it to preselect that category's name in the panel.
     */
    @Param(name = "cate_type")
    private int mCateId;
    /**
     * When true, filter options are requested with category 0 instead of productCateId, the
     * adapter is built in store mode, and the filter helpers receive false for their last flag.
     */
    @Param(name = "is_from_store")
    private boolean fromStore;
    @Param(name = "store_id")
    private long storeId;
    /**
     * Passed through to every filter-options request; initData sets it to 1 only when a
     * destination is given, no store id is set and the top bar is shown, otherwise it stays 0.
     */
    private int viewType;
    /**
     * Defaults to true, so factories that never put this key still show the top filter bar.
     */
    @Param(name = "is_show_FILTER")
    private boolean isShowFilterMenu = true;
    /**
     * Turns on the bottom filter card, its slide animation while scrolling, and the adapter's
     * channel mode.
     */
    private boolean isShowBottomFilterMenu = false;
    /**
     * Copied into the pull-refresh helper in initData; true when the key is absent.
     */
    private boolean isNeedRefresh = true;
    /**
     * When true, onLazyLoad defers the goods request until the tag request for the store has
     * finished, and the top line is hidden.
     */
    @Param(name = "is_travel_store")
    private boolean isTravelStoreFilter;
    /**
     * Sent as a one-element "spots" list when non-empty, and together with storeId 0 selects
     * viewType 1.
     */
    @Param(name = "param_destination")
    private String destination;

    private GoodsListPresenter mGoodsListPresenter;
    private FilterHelper mFilterHelper;
    private NewFilterHelper mNewFilterHelper;
    private PullRefreshHelper mPullRefreshHelper;
    private GoodsListNewAdapter mAdapter;
    @BindView(R.id.rf_layout)
    JHPullLayout mRfLayout;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.ll_default)
    LinearLayout mLlDefault;
    @BindView(R.id.nsv_scroll)
    NestedScrollView mNsvScroll;
    @BindView(R.id.filter_menu)
    FilterMenu mFilter;
    private AbEmptyViewHelper abEmptyViewHelper;
    @BindView(R.id.card_view_filter)
    CardView mCardViewFilter;
    @BindView(R.id.new_filter_bottom)
    NewFilterMenuView mNewFilterBottom;
    @BindView(R.id.v_top_line)
    View mTopLine;
    @BindView(R.id.tag_rv)
    RecyclerView mTagRv;//旅拍店铺标签

    /**
     * Filter selections keyed 0 and 1: entry 0 is sent as catePropertyFilter and entry 1 as
     * storePropertyFilter; it stays null until a filter callback runs, and while null neither key
     * is added.
     */
    private SparseArray<ArrayMap<String, ArrayList<String>>> mFilterMap;
    private String mMinPrice;
    private String mMaxPrice;
    private FilterCateVo mFilterCateVo;
    private List<Integer> mDiscountTypes;
    /**
     * Sort code sent with each request; starts at 1, is set by the category filter callbacks, and
     * in the 2071 bar becomes 1 for default, 9 for sales and 2 or 3 from price taps.
     */
    private int mSortType = 1;
    private int lvpaiPriceClickNum = 0;//旅拍婚礼配合升降序使用,点击第一次升序,点击第二次降序,点击第三次重置排序

    /**
     * Kept only for the list layout; the grid layout builds its RecyclerBuild without storing it.
     */
    private RecyclerBuild mListRecyclerBuild;

    /**
     * Template type of the last first page; listRecycleView reads it to skip item spacing when it
     * is 2.
     */
    private int showType;
    /**
     * Becomes true once travel tags are shown and is passed into every adapter created afterwards.
     */
    private boolean hasTravelStoreFilter;
    /**
     * Empty means no tag; a non-empty tag replaces catePropertyFilter with a single storecate
     * entry in the list request.
     */
    private String travelTag = "";

    /**
     * 商品列表页面
     *
     * @param productCateId
     * @param isShowFilter
     * @param isNeedRefresh
     * @return
     */
    public static GoodsListFragment newInstance(long productCateId, boolean isShowFilter, boolean isNeedRefresh) {
        // Keys not put here are simply absent, so initData leaves the matching fields at their
        // defaults.
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putLong("product_cate_id", productCateId);
        args.putBoolean("is_show_FILTER", isShowFilter);
        args.putBoolean("is_need_refresh", isNeedRefresh);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 商品列表页面  是否顶部显示分割线
     *
     * @return
     */
    public static GoodsListFragment newInstance(long productCateId, boolean isShowFilter, boolean isNeedRefresh, boolean isShowTopLine) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putLong("product_cate_id", productCateId);
        args.putBoolean("is_show_FILTER", isShowFilter);
        args.putBoolean("is_need_refresh", isNeedRefresh);
        args.putBoolean("is_show_top_line", isShowTopLine);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 商品列表页面 底部展示 筛选框
     *
     * @param productCateId
     * @param isShowFilter
     * @param isNeedRefresh
     * @param isShowTopLine
     * @return
     */
    public static GoodsListFragment newInstance(boolean isShowBottomFilter, long productCateId, boolean isShowFilter,
                                                boolean isNeedRefresh, boolean isShowTopLine) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putLong("product_cate_id", productCateId);
        args.putBoolean("is_show_FILTER", isShowFilter);
        args.putBoolean("is_show_bottom_FILTER", isShowBottomFilter);
        args.putBoolean("is_need_refresh", isNeedRefresh);
        args.putBoolean("is_show_top_line", isShowTopLine);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Store variant: it always sets is_from_store to true, so filter options use category 0 and
     * the adapter runs in store mode; the top filter bar stays shown because is_show_FILTER is not
     * put.
     */
    public static GoodsListFragment newInstance(long productCateId, int cateType, long storeId) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putLong("product_cate_id", productCateId);
        args.putInt("cate_type", cateType);
        args.putLong("store_id", storeId);
        args.putBoolean("is_from_store", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a non-empty destination and storeId 0 and the filter bar shown, initData sets viewType
     * to 1 for the filter requests.
     */
    public static GoodsListFragment newInstance(long productCateId, long storeId, String destination, boolean isShowFilter, boolean isNeedRefresh) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putLong("product_cate_id", productCateId);
        args.putLong("store_id", storeId);
        args.putString("param_destination", destination);
        args.putBoolean("is_show_FILTER", isShowFilter);
        args.putBoolean("is_need_refresh", isNeedRefresh);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds is_travel_store, which makes onLazyLoad fetch the store's tags first and hides the top
     * line whatever else was passed.
     */
    public static GoodsListFragment newInstance(long productCateId, long storeId, String destination,
                                                boolean isShowFilter, boolean isNeedRefresh, boolean isTravelStore) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putLong("product_cate_id", productCateId);
        args.putLong("store_id", storeId);
        args.putString("param_destination", destination);
        args.putBoolean("is_show_FILTER", isShowFilter);
        args.putBoolean("is_need_refresh", isNeedRefresh);
        args.putBoolean("is_travel_store", isTravelStore);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like the destination variant but with an explicit store-mode flag instead of always true.
     */
    public static GoodsListFragment newInstance(boolean isFromStore, long productCateId, long storeId, String destination,
                                                boolean isShowFilter, boolean isNeedRefresh) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_from_store", isFromStore);
        args.putLong("product_cate_id", productCateId);
        args.putLong("store_id", storeId);
        args.putString("param_destination", destination);
        args.putBoolean("is_show_FILTER", isShowFilter);
        args.putBoolean("is_need_refresh", isNeedRefresh);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.mall_fragment_goods_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The helpers are built here because initData, which runs after this, turns refresh on or
        // off through mPullRefreshHelper.
        mFilterHelper = new FilterHelper(mFilter);
        mPullRefreshHelper = new PullRefreshHelper(10, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        abEmptyViewHelper = new AbEmptyViewHelper(mLlDefault, getActivity());
        abEmptyViewHelper.setEmptyViewData(getString(R.string.mall_goods_no_content), R.drawable.mall_ic_no_goods);
        // Retrying after a network error reloads page one with the loading dialog.
        abEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisUtils.getInstance().setPreAnalysisData(v, "default", null);
                getGoodsAdapter(true, true);
            }
        });
        mFilterHelper.setOnItemMenuClickListener(new FilterMenu.OnItemMenuClickListener() {
            @Override
            public void OnItemMenuClick(final TextView textView, int position) {
                post(702);
                AnalysisUtils.getInstance().setPreAnalysisData(textView, "filter_header", null);
                // In the 2071 category the bar works as a sort bar: positions 0 to 2 change
                // mSortType and position 3 opens the filter panel.
                if (productCateId == 2071) { // 仅旅拍婚礼有特殊处理
                    // The price label is the first child of the bar's fifth child; it is fetched
                    // so that a tap on another tab can reset its arrow.
                    TextView priceTv = (TextView) ((LinearLayout) mFilter.getChildAt(4)).getChildAt(0);
                    switch (position) {
                        case 0: // 点击默认
                            mSortType = 1;
                            if (lvpaiPriceClickNum != 0) { // 默认点击时 检测价格是否处于排序状态
                                lvpaiPriceClickNum = 0;
                                setPriceFilterLvpai(priceTv);
                            }
                            break;
                        case 1: // 点击销量
                            mSortType = 9;
                            if (lvpaiPriceClickNum != 0) {
                                lvpaiPriceClickNum = 0;
                                setPriceFilterLvpai(priceTv);
                            }
                            break;
                        case 2: // 点击价格
                            // Each price tap advances the counter, and setPriceFilterLvpai turns
                            // counts 1, 2 and 3 into sort codes 2, 3 and 1.
                            lvpaiPriceClickNum += 1;
                            setPriceFilterLvpai(textView);
                            break;
                        case 3: // 点击筛选
                            mFilterHelper.show();
                            if (lvpaiPriceClickNum != 0) { // 筛选点击时 检测价格是否处于排序状态
                                lvpaiPriceClickNum = 0;
                                mSortType = 1;
                                setPriceFilterLvpai(priceTv);
                            }
                            break;
                    }
                    // Sort tabs reload page one at once; the filter tab waits for the panel's
                    // callback, which does the reload itself.
                    if (position < 3) {
                        getGoodsAdapter(true, true);
                    }
                } else {
                    // Outside the 2071 category every tab only opens the filter panel.
                    mFilterHelper.show();
                }
            }
        });

        mRvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fresco image loading is paused during any drag or fling and resumed when the
                // list comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }
                if (isShowBottomFilterMenu) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // signIn and signOut alternate, so a drag starts one slide-down of the
                        // card by 250 px and the following idle state starts one slide back to 0,
                        // instead of restarting the animation on every state change.
                        if (signIn) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(mCardViewFilter, "translationY", 0);
                            animator.setDuration(200);
                            animator.start();
                            signIn = false;
                            signOut = true;
                        }
                    }
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (signOut) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(mCardViewFilter, "translationY", 250);
                            animator.setDuration(200);
                            animator.start();
                            signIn = true;
                            signOut = false;
                        }
                    }
                }
                // 在频道页中滑动时淡化悬浮按钮
                if (getActivity() != null && getActivity() instanceof ChannelHomeActivity) {
                    // Alpha 153 of 255 is 60% opacity while dragging and 255 is full at idle; the
                    // settling state keeps whichever value was last set.
                    ImageView imIv = getActivity().findViewById(R.id.iv_im);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        imIv.setImageAlpha(255);
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        imIv.setImageAlpha(153);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy, scrolling toward the end of the list, turns nested scrolling off;
                // zero or negative dy turns it back on, so nested-scroll events are dispatched to
                // the parent only when the list is not moving toward its end.
                if (dy > 0) {
                    mRvGoods.setNestedScrollingEnabled(false);
                } else {
                    mRvGoods.setNestedScrollingEnabled(true);
                }
            }
        });

        mNewFilterHelper = new NewFilterHelper(mNewFilterBottom);
        mNewFilterHelper.setOnItemMenuClickListener(new NewFilterMenuView.OnItemMenuClickListener() {
            @Override
            public void OnItemMenuClick(TextView textView, int position) {
                AnalysisUtils.getInstance().setPreAnalysisData(textView, "filter_header", null);
                // The bottom menu has no sort-bar mode; every tab opens its panel.
                mNewFilterHelper.show();
            }
        });
    }

    @Override
    public void initData() {
        // Each key is read only when present, so a missing key leaves the field value as it was,
        // for example isShowFilterMenu stays true.
        if (getArguments().containsKey("is_from_store")) {
            fromStore = getArguments().getBoolean("is_from_store", false);
        }
        if (getArguments().containsKey("product_cate_id")) {
            productCateId = getArguments().getLong("product_cate_id", 0);
        }
        if (getArguments().containsKey("cate_type")) {
            mCateId = getArguments().getInt("cate_type", 0);
        }
        if (getArguments().containsKey("store_id")) {
            storeId = getArguments().getLong("store_id", 0);
        }
        if (getArguments().containsKey("is_show_FILTER")) {
            isShowFilterMenu = getArguments().getBoolean("is_show_FILTER");
        }
        if (getArguments().containsKey("is_show_bottom_FILTER")) {
            isShowBottomFilterMenu = getArguments().getBoolean("is_show_bottom_FILTER");
        }
        if (getArguments().containsKey("is_need_refresh")) {
            isNeedRefresh = getArguments().getBoolean("is_need_refresh");
            mPullRefreshHelper.setRreshEnable(isNeedRefresh);
        }
        if (getArguments().containsKey("is_show_top_line")) {
            // Shown or hidden only when the factory passed the flag; a travel-store flag below can
            // override it.
            mTopLine.setVisibility(getArguments().getBoolean("is_show_top_line") ? View.VISIBLE : View.GONE);
        }
        if (getArguments().containsKey("param_destination")) {
            destination = getArguments().getString("param_destination");
        }
        // Runs after destination and storeId are read, because both feed the test.
        if (!AbStringUtils.isNull(destination) && storeId == 0 && isShowFilterMenu) {
            viewType = 1;
        }
        if (getArguments().containsKey("is_travel_store")) {
            isTravelStoreFilter = getArguments().getBoolean("is_travel_store");
            // Runs after is_show_top_line, so for a travel-store fragment its visibility wins.
            mTopLine.setVisibility(isTravelStoreFilter ? View.GONE : View.VISIBLE);
        }
        if (mGoodsListPresenter == null) {
            // Created once and kept, so a second initData call does not replace the presenter;
            // mContext must be a BaseActivity for the cast.
            mGoodsListPresenter = new GoodsListPresenterImpl((BaseActivity) mContext, this);
        }
    }

    @Override
    public void onLazyLoad() {
        //加载底部筛选弹出框
        if (isShowBottomFilterMenu) {
            // The bottom and top filter requests both end in setGoodsFilterResult, which decides
            // again what to show.
            mCardViewFilter.setVisibility(View.VISIBLE);
            getBottomFiltersData(true);
        } else {
            mCardViewFilter.setVisibility(View.GONE);
        }
        if (isShowFilterMenu) {
            mFilter.setVisibility(View.VISIBLE);
            getFiltersAdapter(mCateId, true);
        } else {
            mFilter.setVisibility(View.GONE);
        }
        // For travel stores the first page is loaded from setTravelProductFilterCommonCall after
        // the tag request, not from here.
        if (!isTravelStoreFilter) {
            getGoodsAdapter(true, true);
        }
        // Does nothing unless this is a travel store.
        getTravelFilterAdapter(isTravelStoreFilter);
    }

    private void getBottomFiltersData(boolean showLoading) {
        // Unlike getFiltersAdapter, it always sends productCateId, even in store mode.
        mGoodsListPresenter.getNewGoodsFilters(productCateId, viewType, showLoading);
    }

    /**
     * GridView
     */
    private void gridRecycleView() {
        // Two-column grid bound to mAdapter; a new RecyclerBuild is made each time a first page
        // arrives with a grid template.
        new RecyclerBuild(mRvGoods).setGridLayout(2).bindAdapter(mAdapter, true).setItemSpace(-1, AbDisplayUtil.dip2px(5))
                .reLayoutGridHeaderView();

    }

    /**
     * 列表布局
     */
    private void listRecycleView() {
        mListRecyclerBuild = new RecyclerBuild(mRvGoods).setLinerLayout(true).bindAdapter(mAdapter, true);
        // Item margins are added only outside the 2071 category and when the template type is not
        // 2; showType is assigned in setShowType before this runs.
        if (productCateId != 2071 && showType != 2) {
            mListRecyclerBuild.setItemSpaceWithMargin(true, true, AbDisplayUtil.dip2px(5), AbDisplayUtil.dip2px(5), -1, -1, false);
        }
    }

    /**
     * 初始化布局
     *
     * @param type
     */
    private void setShowType(int type) {
        this.showType = type;
        // A fresh adapter is built for every first page, so items from earlier pages are dropped;
        // store mode is on when fromStore is set or any positive storeId was given.
        mAdapter = new GoodsListNewAdapter(mContext, fromStore || storeId > 0, type, hasTravelStoreFilter);
        mAdapter.setIndustryType(productCateId);
        mAdapter.setFromChannel(isShowBottomFilterMenu);

        if (type == 1 || type == 4) { // 1、4 为网格布局，其余为列表布局
            gridRecycleView();
        } else {
            listRecycleView();
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps the footer view held and requests the next page without the loading
        // dialog; refresh releases it and requests page one.
        mRfLayout.setHoldFootView(true);
        getGoodsAdapter(false, false);
    }

    @Override
    public void onRefresh() {
        mRfLayout.setHoldFootView(false);
        getGoodsAdapter(true, false);
    }

    @Override
    public void setDataSuccess(int pageNum, List<GoodsListItemVo> list) {
        // A page equal to the helper's initial page resets to the grid (type 1) and replaces the
        // items; any other page is appended.
        if (pageNum == mPullRefreshHelper.getInitPageNum()) {
            setShowType(1);
            mAdapter.replaceAll(list);
            mPullRefreshHelper.listViewNotifyDataSetChanged(true, list, mRfLayout);
        } else {
            mAdapter.addAll(list);
            mPullRefreshHelper.listViewNotifyDataSetChanged(false, list, mRfLayout);
        }
    }

    @Override
    public void setDataError(int pageNum, Throwable error) {
        mPullRefreshHelper.listViewNotifyDataSetChanged(error, mRfLayout);
    }

    @Override
    public void setDataCommonCall(int action, Throwable error) {
        // With an adapter holding no items, the empty-state scroll view replaces the list; if no
        // adapter exists yet, the list stays visible.
        if (mAdapter != null && !AbPreconditions.checkNotEmptyList(mAdapter.getDatas())) {
            mRfLayout.setVisibility(View.GONE);
            mNsvScroll.setVisibility(View.VISIBLE);
        } else {
            mRfLayout.setVisibility(View.VISIBLE);
            mNsvScroll.setVisibility(View.GONE);
        }
        // The empty-view helper gets the current items (or null) and the error to pick between
        // content, the empty message and the network-error view.
        abEmptyViewHelper.endRefresh(mAdapter != null ? mAdapter.getDatas() : null, error, null);
    }

    @Override
    public void showDialog() {
        showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        dismissRequestDialog();
    }

    /**
     * Builds the map with filter entry 1 under "filter", always includes storeId and the stored
     * city name, and picks page one or the next page by isInit.
     */
    private HashMap<String, Object> getParams(boolean isInit) {
        HashMap<String, Object> params = new HashMap<>();
        if (mFilterMap != null) {
            params.put("filter", mFilterMap.get(1));
        }
        params.put("productCateId", mCateId);
        params.put("industryCateId", productCateId);
        params.put("storeId", storeId);
        params.put("cityName", UserInfoPreference.getInstance().getCityName());
        if (isInit) {
            params.put("pageNum", mPullRefreshHelper.getInitPageNum());
        } else {
            params.put("pageNum", mPullRefreshHelper.getLoadMorePageNum());
        }
        params.put("pageSize", mPullRefreshHelper.getPageSize());
        params.put("sortType", mSortType);
        if (!AbStringUtils.isNull(destination)) {
            List<String> dest = new ArrayList<>();
            dest.add(destination);
            params.put("spots", dest);
        }
        return params;
    }

    private HashMap<String, Object> getNewGoodsListParams(boolean isInit) {
        HashMap<String, Object> params = new HashMap<>();
        // Null values are put as they are (filterCate, discount, prices), so the request carries
        // them as null until a filter callback fills them.
        params.put("filterCate", mFilterCateVo);
        if (mFilterMap != null) {
            params.put("catePropertyFilter", mFilterMap.get(0));
            params.put("storePropertyFilter", mFilterMap.get(1));
        }
        // A selected travel tag overrides any catePropertyFilter from mFilterMap with a map of
        // "storecate" to that single tag; the local SparseArray only wraps it and never touches
        // the field.
        if (!AbStringUtils.isNullOrEmpty(travelTag)) {
            SparseArray<ArrayMap<String, ArrayList<String>>> mFilterMap = new SparseArray<>();
            ArrayMap<String, ArrayList<String>> mStoreProperty = new ArrayMap<>();
            ArrayList<String> storeType = new ArrayList<>();
            storeType.add(travelTag);
            mStoreProperty.put("storecate", storeType);
            mFilterMap.put(0, mStoreProperty);
            params.put("catePropertyFilter", mFilterMap.get(0));
        }
        params.put("discount", mDiscountTypes);
        params.put("industryCateId", productCateId);
        params.put("maxPrice", mMaxPrice);
        params.put("minPrice", mMinPrice);
        if (isInit) {
            params.put("pageNum", mPullRefreshHelper.getInitPageNum());
        } else {
            params.put("pageNum", mPullRefreshHelper.getLoadMorePageNum());
        }
        params.put("pageSize", mPullRefreshHelper.getPageSize());
        params.put("sortType", mSortType);
        // storeId is sent only when positive, unlike getParams, which always sends it.
        if (storeId > 0) {
            params.put("storeId", storeId);
        }
        if (!AbStringUtils.isNull(destination)) {
            List<String> dest = new ArrayList<>();
            dest.add(destination);
            params.put("spots", dest);
        }
        return params;
    }

    @Override
    public void setGoodsFilterResult(HttpResult<ProductFilterVo> result) {
        //后台返回的筛选项数据都为空时，筛选栏、底部筛选弹出框都不展示
        if (result == null || result.getData() == null ||
                (result.getData().getCatePropertyFilter() == null && result.getData().getDiscountFilter() == null &&
                        result.getData().getFilterCate() == null && result.getData().getFilterSort() == null &&
                        result.getData().getPriceFilter() == null && result.getData().getStorePropertyFilter() == null)) {
            // Hides both the top bar and the bottom card when the response or all six filter
            // sections are null.
            mFilter.setVisibility(View.GONE);
            mCardViewFilter.setVisibility(View.GONE);
        } else {
            // Only the parts enabled by the arguments are filled; a shown top bar is made visible
            // again here.
            if (isShowFilterMenu) {
                mFilter.setVisibility(View.VISIBLE);
                initFilter(result.getData());
            }
            if (isShowBottomFilterMenu) {
                initBottomFilter(result.getData());
            }
        }
    }

    /**
     * 初始化筛选框
     *
     * @param data 后台返回的数据
     */
    private void initBottomFilter(ProductFilterVo data) {
        // The callback copies the panel's choices into the shared request state and reloads page
        // one; a null category keeps the old mCateId but still clears mFilterCateVo.
        mNewFilterHelper.initNewProductFilter(data, !fromStore);
        mCardViewFilter.setVisibility(View.VISIBLE);
        mNewFilterHelper.setProductFilterCallBack(new NewFilterHelper.IProductFilterCallBack() {
            @Override
            public void setFilterValue(FilterCateVo filterCateVo, int sortType, List<Integer> discountTypes, String minPrice,
                                       String maxPrice, SparseArray<ArrayMap<String, ArrayList<String>>> filterMap) {
                if (filterCateVo != null) {
                    mCateId = filterCateVo.getCateId();
                }
                mFilterCateVo = filterCateVo;
                mSortType = sortType;
                mFilterMap = filterMap;
                mMinPrice = minPrice;
                mMaxPrice = maxPrice;
                mDiscountTypes = discountTypes;
                getGoodsData(true, true);
            }
        });
    }

    /**
     * 获取商品列表的数据
     *
     * @param isInit      是否下拉
     * @param showLoading 是否展示loading界面
     */
    private void getGoodsData(boolean isInit, boolean showLoading) {
        // Picks page one or the helper's next page, then sends the same parameter map as
        // getGoodsAdapter.
        int pageNum = isInit ? mPullRefreshHelper.getInitPageNum() : mPullRefreshHelper.getLoadMorePageNum();
        mGoodsListPresenter.getNewGoodsListInfo(pageNum, getNewGoodsListParams(isInit), showLoading);
    }

    @Override
    public void setFilterByCategory(HttpResult<ProductFilterVo> result) {
        // Fills the top panel with no preselected category name; a null result or data is ignored.
        if (result != null && result.getData() != null) {
            mFilterHelper.initNewProductFilter(result.getData(), "", !fromStore);
        }
    }

    @Override
    public void setNewGoodsListResult(int pageNum, HttpResult<GoodsListNewInfo> result) {
        if (pageNum == mPullRefreshHelper.getInitPageNum()) {
            // The template type picks the layout for this and later pages; for example type 4
            // gives the grid, and type 2 gives the list without item margins.
            setShowType(result.getData().getTemplateType());
            mAdapter.replaceAll(result.getData().getData());
            mPullRefreshHelper.listViewNotifyDataSetChanged(true, result.getData().getData(), mRfLayout);
        } else {
            mAdapter.addAll(result.getData().getData());
            mPullRefreshHelper.listViewNotifyDataSetChanged(false, result.getData().getData(), mRfLayout);
        }
    }

    @Override
    public void setTravelProductFilterResult(TravelFilterVo data) {
        initTravelFilter(data);
    }

    @Override
    public void setTravelProductFilterCommonCall() {
        // Loads page one after the travel tag request, which for travel stores is the first goods
        // request of the fragment.
        getGoodsAdapter(true, true);
    }

    /**
     * Flags for the bottom card animation: signOut means the card is in place and may slide down,
     * signIn means it is down and may slide back.
     */
    private boolean signIn = false;
    private boolean signOut = true;

    private void initTravelFilter(TravelFilterVo data) {
        // Builds tag items only when the store has at least one tag, and preselects the first,
        // which acts as "no tag".
        if (AbPreconditions.checkNotEmptyList(data.getStorecate())) {
            List<TravelProductFilterVo> list = new ArrayList<>();
            for (int i = 0; i < data.getStorecate().size(); i++) {
                TravelProductFilterVo vo = new TravelProductFilterVo();
                vo.setTag(data.getStorecate().get(i));
                if (i == 0) {
                    vo.setSelected(true);
                }
                list.add(vo);
            }
            mTagRv.setVisibility(View.VISIBLE);
            TravelProductFilterAdapter adapter = new TravelProductFilterAdapter(mContext);
            RecyclerBuild build = new RecyclerBuild(mTagRv).setLinerLayout(false).bindAdapter(adapter, true);
            adapter.addAll(list);
            build.setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerAdapterWithHF adapter1, RecyclerView.ViewHolder holder, int position) {
                    // A click clears every selection, marks the clicked tag, redraws the strip and
                    // reloads page one.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelected(false);
                    }
                    list.get(position).setSelected(true);
                    adapter.replaceAll(list);
                    // Position 0 clears travelTag, so requests fall back to mFilterMap's
                    // catePropertyFilter; other positions send the clicked tag.
                    if (position == 0) {
                        travelTag = "";
                    } else {
                        travelTag = adapter.getDatas().get(position).getTag();
                    }
                    getGoodsAdapter(true, true);
                }
            });
            // Set after the strip is built, so only adapters created from the next first page see
            // it.
            hasTravelStoreFilter = true;
        }
    }

    /**
     * 初始化筛选框
     *
     * @param productFilterVo 后台返回的数据
     */
    private void initFilter(ProductFilterVo productFilterVo) {
        if (productCateId == 2071) { // 旅拍婚礼的筛选
            mFilterHelper.initLvpaiGoodsListFilter(productFilterVo, !fromStore);
            mFilterHelper.setILvpaiFilterCallBack(new FilterHelper.ILvpaiGoodsFilterCallBack() {
                @Override
                public void setFilterValue(int sortType, List<Integer> discountTypes, String minPrice,
                                           String maxPrice, SparseArray<ArrayMap<String, ArrayList<String>>> filterMap) {
                    // This callback ignores sortType, so ordering in the 2071 category stays under
                    // the control of the sort bar.
                    mFilterMap = filterMap;
                    mMinPrice = minPrice;
                    mMaxPrice = maxPrice;
                    mDiscountTypes = discountTypes;
                    getGoodsAdapter(true, true);
                }
            });
        } else {
            String cateName = "";
            // Finds the name of the category whose id equals mCateId, so the panel can open with
            // it selected; with mCateId 0 or no categories the name stays empty.
            if (mCateId > 0 && AbPreconditions.checkNotEmptyList(productFilterVo.getFilterCate())) {
                for (FilterCateVo cateVo : productFilterVo.getFilterCate()) {
                    if (cateVo.getCateId() == mCateId) {
                        cateName = cateVo.getCateName();
                        break;
                    }
                }
            }
            mFilterHelper.initNewProductFilter(productFilterVo, cateName, !fromStore);
            mFilterHelper.setProductFilterCallBack(new FilterHelper.IProductFilterCallBack() {
                @Override
                public void setFilterValue(FilterCateVo filterCateVo, int sortType, List<Integer> discountTypes,
                                           String minPrice, String maxPrice, SparseArray<ArrayMap<String, ArrayList<String>>> filterMap) {
                    if (filterCateVo != null) {
                        mCateId = filterCateVo.getCateId();
                    }
                    mFilterCateVo = filterCateVo;
                    mSortType = sortType;
                    mFilterMap = filterMap;
                    mMinPrice = minPrice;
                    mMaxPrice = maxPrice;
                    mDiscountTypes = discountTypes;
                    getGoodsAdapter(true, true);
                }
            });
        }
    }

    /**
     * 获取筛选项的数据
     *
     * @param cateId      .
     * @param showLoading 是否展示加载界面
     */
    private void getFiltersAdapter(int cateId, boolean showLoading) {
        // In store mode category 0 is sent instead of productCateId; the cateId argument does not
        // enter the request.
        if (fromStore) {
            mGoodsListPresenter.getNewGoodsFilters(0, viewType, showLoading);
        } else {
            mGoodsListPresenter.getNewGoodsFilters(productCateId, viewType, showLoading);
        }
    }

    /**
     * 获取商品列表数据
     *
     * @param isInit      是否下拉
     * @param showLoading 是否展示Loading
     */
    private void getGoodsAdapter(boolean isInit, boolean showLoading) {
        // Page one when isInit is true, otherwise the helper's next page; the map is rebuilt from
        // the current filter state on every call.
        int pageNum = isInit ? mPullRefreshHelper.getInitPageNum() : mPullRefreshHelper.getLoadMorePageNum();
        if (fromStore) {
            mGoodsListPresenter.getNewGoodsListInfo(pageNum, getNewGoodsListParams(isInit), showLoading);
        } else {
            mGoodsListPresenter.getNewGoodsListInfo(pageNum, getNewGoodsListParams(isInit), showLoading);
        }
    }

    /**
     * 获取旅拍店铺的标签
     *
     * @param isTravelStore
     */
    private void getTravelFilterAdapter(boolean isTravelStore) {
        // Only the store id is sent, and no loading dialog is shown.
        if (isTravelStore) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("storeId", storeId);
            mGoodsListPresenter.getTravelProductFilterResult(params, false);
        }
    }

    private void setPriceFilterLvpai(TextView textView) {
        // Trace of three price taps from count 0: count 1 gives the up arrow and sort 2, count 2
        // the down arrow and sort 3, count 3 the normal arrow, sort 1 and the counter back at 0.
        if (lvpaiPriceClickNum == 1) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mall_ic_filter_price_up, 0);
            mSortType = 2;
        } else if (lvpaiPriceClickNum == 2) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mall_ic_filter_price_down, 0);
            mSortType = 3;
        } else if (lvpaiPriceClickNum == 3) { // 重置
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mall_ic_filter_price_normal, 0);
            mSortType = 1;
            lvpaiPriceClickNum = 0;
        } else if (lvpaiPriceClickNum == 0) { // 重选分类项 点击后直接被重置
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mall_ic_filter_price_normal, 0);
        }
    }

    @Override
    public View getScrollableView() {
        // Hands the product list to the scrollable container so the enclosing layout can follow
        // its scroll position.
        return mRvGoods;
    }

    @Override
    public void onReceive(BaseResponse response) {
        super.onReceive(response);
        // Opens the filter panel only for command 701 whose target equals this fragment's
        // hashCode, so other instances ignore the same broadcast.
        if (response.getCmd() == 701 && response.getWhat() == hashCode()) {
            mFilterHelper.show();
        }
    }
}
