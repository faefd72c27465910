/*
 * Shows a paged list of album cases for one category and lets the user narrow it with a top filter
 * menu and an optional bottom filter card. The arguments read in initViews decide which menus
 * appear. onLazyLoad then fetches filter options and the first page through the presenter, which
 * answers through showList, fail and error. Filter callbacks and onLoadMore share myMap, sortType,
 * cate_id and isLoadMore, so each request carries the current filter state, and isLoadMore tells
 * showList whether to rebuild the layout or only append. Scroll listeners pause image loading,
 * slide the bottom card and adjust nested scrolling.
 */
package com.solletia.mall.album.view.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.scrollablelayout.ScrollableHelper;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.album.presenter.AlbumFragmentPresenter;
import com.solletia.mall.album.ui.AlbumView;
import com.solletia.mall.album.ui.adapter.AlbumAdapter;
import com.solletia.mall.album.vo.AlbumCaseResult;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.channel.ui.activity.ChannelHomeActivity;
import com.solletia.mall.filter.view.DropDownHelper;
import com.solletia.mall.filter.view.FilterHelper;
import com.solletia.mall.filter.view.FilterMenu;
import com.solletia.mall.filter.view.NewFilterHelper;
import com.solletia.mall.filter.view.NewFilterMenuView;
import com.solletia.mall.filter.vo.AlbumFilterVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumFragment extends JHBaseFragment implements AlbumView, IPullRefreshLister,ScrollableHelper.ScrollableContainer {

    @BindView(R2.id.filter)
    FilterMenu mFilter;
    @BindView(R2.id.nsv_scroll)
    NestedScrollView mNsvScroll;

    private AbEmptyViewHelper abEmptyViewHelper;
    @BindView(R2.id.ll_default)
    LinearLayout mLlDefault;

    AlbumFragmentPresenter presenter;

    PullRefreshHelper mPullRefreshHelper;

    private AlbumAdapter adapter;

    private RecyclerView rvAlbum;
    private JHPullLayout rf_layout;

    /**
     * Merged filter selections sent with every list request; each filter callback clears it and
     * rebuilds it from fmap.
     */
    ArrayMap<String, ArrayList<String>> myMap = new ArrayMap<>();
    String cate_id;
    private List<AlbumCaseResult.AlbumItem> list = new ArrayList<>();
    /**
     * True only while a load-more request is in flight; filter callbacks set it back to false so
     * the next showList rebuilds the layout.
     */
    boolean isLoadMore = false;
    String sortType;
    FilterHelper mFilterHelper;

    /**
     * Last filter selection handed over by a filter callback, keyed by group; only keys 1 and 2
     * are read.
     */
    SparseArray<ArrayMap<String, ArrayList<String>>> fmap = new SparseArray<ArrayMap<String, ArrayList<String>>>();

    private DropDownHelper helper;
    private NewFilterHelper newFilterHelper;
    @BindView(R2.id.filter_bottom)
    NewFilterMenuView newFilterBottom;
    @BindView(R2.id.card_view_filter)
    CardView mCardViewFilter;
    @BindView(R2.id.top_line)
    View mTopLine;
    private String type;
    private String store_id;
    private View contentView;
    private String albumType;
    private boolean isShowFilterMenu = true;//顶端筛选
    boolean isShowBottomFilterMenu = false;//底端筛选

    /**
     * The category id must be non-null because it is unboxed for putLong. Only this overload sets
     * the top-line key, so only fragments made here change mTopLine.
     */
    public static AlbumFragment getInstance(Long product_cate_id, boolean is_show_filter,boolean is_show_bottom_filter,boolean isShowTopLine) {
        AlbumFragment listFragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("product_cate_id", product_cate_id);
        bundle.putBoolean("is_show_FILTER", is_show_filter);
        bundle.putBoolean("is_show_bottom_FILTER", is_show_bottom_filter);
        bundle.putBoolean("is_show_top_line", isShowTopLine);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    /**
     * Leaves out the bottom-filter and top-line keys, so initViews falls back to no bottom filter
     * and leaves the top line as the layout defines it.
     */
    public static AlbumFragment getInstance(Long product_cate_id, boolean is_show_filter) {
        AlbumFragment listFragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("product_cate_id", product_cate_id);
        bundle.putBoolean("is_show_FILTER", is_show_filter);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    /**
     * Sets only the category, so initViews shows the top filter and hides the bottom one by
     * default.
     */
    public static AlbumFragment getInstance(Long product_cate_id) {
        AlbumFragment listFragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("product_cate_id", product_cate_id);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public int layoutId() {
        return R.layout.mall_album_fragment_layout;
    }

    /**
     * Builds the helpers, adapter and presenter that onLazyLoad, showList and the listeners later
     * use, and reads the menu flags from the arguments.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives 0, so cate_id becomes "0" rather than null.
            this.cate_id = bundle.getLong("product_cate_id") + "";
            isShowFilterMenu = bundle.getBoolean("is_show_FILTER", true);
            isShowBottomFilterMenu = bundle.getBoolean("is_show_bottom_FILTER", false);
            if(getArguments().containsKey("is_show_top_line")){
                mTopLine.setVisibility(getArguments().getBoolean("is_show_top_line") ? View.VISIBLE : View.GONE);
            }
        }

        // Inflated without a parent; showList later attaches it as the list's foot view.
        viewPlace = LayoutInflater.from(mContext).inflate(R.layout.mall_album_list_head_layout, null);
        mFilterHelper = new FilterHelper(mFilter);

        rvAlbum = (RecyclerView) rootView.findViewById(R.id.rvAlbum);
        rf_layout = (JHPullLayout) rootView.findViewById(R.id.rf_layout);

        mPullRefreshHelper = new PullRefreshHelper(10, 1, this);
        mPullRefreshHelper.initRefreshView(rf_layout);
        mPullRefreshHelper.setRreshEnable(false);
        adapter = new AlbumAdapter(mContext, list);
        adapter.showStoreName(true);
        presenter = new AlbumFragmentPresenter(mContext, this);

        abEmptyViewHelper = new AbEmptyViewHelper(mLlDefault, getActivity());

        abEmptyViewHelper.setEmptyViewData(getString(R.string.mall_goods_no_content), R.drawable.mall_ic_no_goods);
        abEmptyViewHelper.setNetWorkErrorView(v -> {
            presenter.getList(1, cate_id, myMap, sortType);
        });

        // Top menu clicks only post command 702; the menu itself is opened in onReceive on command
        // 701.
        mFilterHelper.setOnItemMenuClickListener(new FilterMenu.OnItemMenuClickListener() {
            @Override
            public void OnItemMenuClick(TextView clickTV, int position) {
                post(702);
            }
        });

        // Must run after rvAlbum is looked up, since it adds a scroll listener to it.
        onSetListener();

        newFilterHelper = new NewFilterHelper(newFilterBottom);
    }

    @Override
    public void initData() {

    }

    /**
     * A filter fetch runs for each enabled menu, and the bottom card is hidden unless it is
     * enabled. The first page is requested straight away, before any filter reply, so myMap is
     * still empty and sortType still null.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

        if (isShowBottomFilterMenu) {
            getFilterInfo();
        } else {
            mCardViewFilter.setVisibility(View.GONE);
        }

        if (isShowFilterMenu) {
            mFilter.setVisibility(View.VISIBLE);
            getFilterInfo();
        } else {
            mFilter.setVisibility(View.GONE);
        }
        presenter.getList(1, cate_id, myMap, sortType);
    }

    private View viewPlace;
    private RecyclerView.OnScrollListener spanScrollListener;

    /**
     * Records the album type on the adapter. On a fresh load it also picks the layout, then merges
     * the returned items into list, the collection passed to the adapter at construction.
     */
    @Override
    public void showList(HttpResult<AlbumCaseResult> httpResult, int pageIndex) {
        if (httpResult != null && httpResult.getData() != null) {
            albumType = httpResult.getData().getType();
            adapter.setType(albumType);

            // Load-more keeps the existing layout manager and only appends; the layout is rebuilt
            // only on a fresh load.
            if (!isLoadMore) {
                // The previous span listener is removed first so repeated fresh loads do not stack
                // listeners on rvAlbum.
                if (spanScrollListener != null) {
                    rvAlbum.removeOnScrollListener(spanScrollListener);
                    spanScrollListener = null;
                }
                // Type "1" gets a two-column staggered grid with 15dp side margins and a span
                // listener. Any other type, including null, gets a single-column grid.
                if ("1".equals(albumType)) {
                    setMargins(rvAlbum, AbDisplayUtil.dip2px(15), AbDisplayUtil.dip2px(0), AbDisplayUtil.dip2px(15), 0);
                    RecyclerBuild recyclerBuild = new RecyclerBuild(rvAlbum).bindAdapter(adapter, true).addFootView(viewPlace).setStaggeredGridLayoutManager2(2).reLayoutStaggeredGridHeaderView();

                    spanScrollListener = new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Recomputing span assignments on each scroll state change lets the
                            // staggered layout place items across the two columns again.
                            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerBuild.getLayoutManager();
                            layoutManager.invalidateSpanAssignments();
                        }
                    };
                    rvAlbum.addOnScrollListener(spanScrollListener);
                } else {
                    setMargins(rvAlbum, AbDisplayUtil.dip2px(15), 0, AbDisplayUtil.dip2px(15), 0);
                    RecyclerBuild recyclerBuild = new RecyclerBuild(rvAlbum).bindAdapter(adapter, true).setGridLayout(1).addFootView(viewPlace);
                }
            }

            // A null item list leaves the current adapter contents as they are.
            if (httpResult.getData().getList() != null) {
                // A response for the helper's first page clears the old items and tells the helper
                // it is a fresh load; other pages are appended. Example: a filter change requests
                // getInitPageNum, so its results replace the list, while onLoadMore requests
                // getLoadMorePageNum and adds to it.
                if (pageIndex == mPullRefreshHelper.getInitPageNum()) {
                    list.clear();
                    mPullRefreshHelper.listViewNotifyDataSetChanged(true, httpResult.getData().getList(), rf_layout);
                } else {
                    mPullRefreshHelper.listViewNotifyDataSetChanged(false, httpResult.getData().getList(), rf_layout);
                }
                list.addAll(httpResult.getData().getList());
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void showFilter(HttpResult<AlbumCaseResult> httpResult) {

    }

    public void onSetListener() {


        rvAlbum.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Images stop loading in every non-idle state, including settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }

                // signIn and signOut alternate so each animation runs once per direction. A drag
                // while the card shows slides it down 250 pixels, and the next idle state slides
                // it back to 0.
                if (isShowBottomFilterMenu) {
                    //手指离开屏幕，显示弹出筛选
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && signIn) {
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mCardViewFilter, "translationY", 0);
                        objectAnimator.setDuration(200);
                        objectAnimator.start();
                        signIn = false;
                        signOut = true;
                    }
                    //滑动中，隐藏弹出筛选
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING && signOut) {
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mCardViewFilter, "translationY", 250);
                        objectAnimator.setDuration(200);
                        objectAnimator.start();
                        signIn = true;
                        signOut = false;
                    }
                }

                // Only inside ChannelHomeActivity, the host's icon is dimmed to 153 of 255 (60%
                // opacity) while dragging and restored to 255 when idle; settling leaves it
                // unchanged.
                if (getActivity() != null && getActivity() instanceof ChannelHomeActivity) {
                    ImageView iv_im = getActivity().findViewById(R.id.iv_im);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        iv_im.setImageAlpha(255);
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        iv_im.setImageAlpha(153);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Positive dy turns nested scrolling off on the list; zero or negative dy turns it
                // back on.
                if(dy > 0){
                    rvAlbum.setNestedScrollingEnabled(false);
                }else{
                    rvAlbum.setNestedScrollingEnabled(true);
                }
            }
        });
    }

    /**
     * Responds only to command 701 whose what value equals this instance's hashCode, so other
     * instances ignore it.
     */
    @Override
    public void onReceive(BaseResponse response) {
        super.onReceive(response);
        if (response.getCmd() == 701 && response.getWhat() == hashCode()) {
            mFilterHelper.show();
        }
    }

    /**
     * With an empty adapter list, the refresh layout is hidden and the scroll view holding the
     * empty or error view is shown; otherwise the list stays visible. endRefresh then gets the
     * list and the error to pick what to display.
     */
    @Override
    public void fail(Throwable throwable) {
        rf_layout.refreshComplete();
        if (adapter != null && !AbPreconditions.checkNotEmptyList(adapter.getList())) {
            rf_layout.setVisibility(View.GONE);
            mNsvScroll.setVisibility(View.VISIBLE);
        } else {
            rf_layout.setVisibility(View.VISIBLE);
            mNsvScroll.setVisibility(View.GONE);
        }
        abEmptyViewHelper.endRefresh(adapter != null ? adapter.getList() : null, throwable, null);
    }

    /**
     * Hands the error to the pull helper, which updates rf_layout.
     */
    @Override
    public void error(Throwable throwable) {
        mPullRefreshHelper.listViewNotifyDataSetChanged(throwable, rf_layout);
    }

    /**
     * Builds the filter query. store_id is sent as relate_store when type is "1" and as store_id
     * otherwise, and is left out when null or empty. cate_id goes as industryCateId, so the
     * default "0" is still sent.
     */
    public void getFilterInfo() {
        HashMap<String, Object> params = new HashMap<>();
        if (store_id != null && !"".equals(store_id)) {
            if ("1".equals(type)) {
                params.put("relate_store", store_id);
            } else {
                params.put("store_id", store_id);
            }
        }
        if (cate_id != null && !"".equals(cate_id)) {
            params.put("industryCateId", cate_id);
        }
        // The request is tied to the fragment lifecycle through bindToLifecycle; a null result is
        // ignored.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getAlbumFilter(params).doOnSubscribe(this), bindToLifecycle(), new NetSubscriber<AlbumFilterVo>(mRequestDialog) {
            @Override
            public void onNext(HttpResult<AlbumFilterVo> result) {
                if (result != null) {
                    mFilterHelper.initNewAlbumFilter(result.getData());
                    // Resets isLoadMore so showList rebuilds the layout, then requests the first
                    // page. myMap is filled from group 2 first and group 1 second, so on a
                    // duplicate key group 1's value wins.
                    mFilterHelper.setIAlbumFilterCallBack((sort, sparseArray) -> {
                        isLoadMore = false;
                        sortType = sort + "";
                        fmap = sparseArray;
                        myMap.clear();
                        if (fmap.get(2) != null)
                            myMap.putAll((Map<String, ArrayList<String>>) fmap.get(2));
                        if (fmap.get(1) != null)
                            myMap.putAll((Map<String, ArrayList<String>>) fmap.get(1));
                        presenter.getList(mPullRefreshHelper.getInitPageNum(), cate_id, myMap, sortType);
                    });
                    // The bottom card is set up only when enabled, and it shares the same filter
                    // reply as the top menu.
                    if (isShowBottomFilterMenu)
                        initFilterBottom(result);
                }
            }
        });
    }

    /**
     * signOut true means the bottom card is showing and the next drag hides it. signIn true means
     * it is hidden and the next idle state shows it.
     */
    private boolean signIn = false;
    private boolean signOut = true;

    /**
     * Uses the same callback logic as the top filter, so either menu replaces the same shared
     * filter state and reloads from the first page.
     */
    void initFilterBottom(HttpResult<AlbumFilterVo> result) {
        newFilterHelper.initNewAlbumFilter(result.getData());
        mCardViewFilter.setVisibility(View.VISIBLE);
        newFilterHelper.setIAlbumFilterCallBack(new NewFilterHelper.IAlbumFilterCallBack() {
            @Override
            public void setFilterValue(int sort, SparseArray<ArrayMap<String, ArrayList<String>>> sparseArray) {
                isLoadMore = false;
                sortType = sort + "";
                fmap = sparseArray;
                myMap.clear();
                if (fmap.get(2) != null)
                    myMap.putAll((Map<String, ArrayList<String>>) fmap.get(2));
                if (fmap.get(1) != null)
                    myMap.putAll((Map<String, ArrayList<String>>) fmap.get(1));
                presenter.getList(mPullRefreshHelper.getInitPageNum(), cate_id, myMap, sortType);
            }
        });

        // A click on a bottom menu item opens the bottom filter panel directly, without going
        // through the event commands used by the top menu.
        newFilterHelper.setOnItemMenuClickListener(new NewFilterMenuView.OnItemMenuClickListener() {
            @Override
            public void OnItemMenuClick(TextView clickTV, int position) {
                newFilterHelper.show();
            }
        });
    }

    /**
     * Marks the request as load-more so showList appends without rebuilding the layout, and holds
     * the foot view while the next page loads.
     */
    @Override
    public void onLoadMore() {
        isLoadMore = true;
        rf_layout.setHoldFootView(true);
        presenter.getList(mPullRefreshHelper.getLoadMorePageNum(), cate_id, myMap, sortType);
    }

    /**
     * Releases the foot view held by onLoadMore; no request is made here.
     */
    @Override
    public void onRefresh() {
        rf_layout.setHoldFootView(false);
    }

    /**
     * Does nothing when the view's layout params carry no margins. Otherwise it sets all four in
     * pixels and requests layout so they take effect.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Hands rvAlbum to the ScrollableHelper container as the view whose scroll position it checks.
     */
    @Override
    public View getScrollableView() {
        return rvAlbum;
    }
}
