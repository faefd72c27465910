/*
 * Shows a paged list of stores for one industry category, with either a top FilterMenu or a bottom
 * NewFilterMenuView to narrow it. initViews reads the arguments written by newFragment, and
 * onLazyLoad then asks ChannelStoreListPresenter for the filter options and the first page. The
 * presenter answers through the ChannelStoreListView methods. getFilterSuccess wires up one of the
 * two filter UIs, whose callbacks store the chosen area, sort, price, discount and property values
 * in fields and request page one again. getParams turns those shared fields into the request map
 * for every page request, and setDataCommonCall switches between the list and the empty view after
 * each result.
 */
package com.solletia.mall.store.storelist;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.rxpermission.AbRxPermission;
import com.solletia.component.utils.AbKJLoger;
import com.solletia.component.utils.AbLazyLogger;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.scrollablelayout.ScrollableHelper;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.channel.ui.activity.ChannelHomeActivity;
import com.solletia.mall.filter.view.DropDownMenu;
import com.solletia.mall.filter.view.FilterHelper;
import com.solletia.mall.filter.view.FilterMenu;
import com.solletia.mall.filter.view.NewFilterHelper;
import com.solletia.mall.filter.view.NewFilterMenuView;
import com.solletia.mall.filter.vo.StoreFilterVo;
import com.solletia.mall.store.vo.StoreListVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelStoreListFragment extends JHBaseFragment implements ChannelStoreListView, IPullRefreshLister,
        ScrollableHelper.ScrollableContainer {
    @BindView(R2.id.dd_menu)
    DropDownMenu mDropDownMenu;

    @BindView(R2.id.filter)
    FilterMenu mFilter;

    @BindView(R2.id.rv_goods)
    RecyclerView mRecyclerView;

    @BindView(R2.id.rf_layout)
    JHPullLayout mRfLayout;

    @BindView(R2.id.nsv_scroll)
    NestedScrollView mNsvScroll;

    @BindView(R2.id.ll_default)
    LinearLayout mLlDefault;

    @BindView(R2.id.top_line)
    View mTopLine;

    @BindView(R2.id.filter_bottom)
    NewFilterMenuView mNewFilterBottom;

    @BindView(R2.id.card_view_filter)
    CardView mCardViewFilter;

    /**
     * Rebuilt on every first-page success and null until then; the load-more and empty-view paths
     * check it for null.
     */
    private ChannelStoreListAdapter mChannelStoreListAdapter;
    private ChannelStoreListPresenter mPresenter;
    /**
     * Read from the product_cate_id argument and 0 when that is absent; sent as industryCateId and
     * used as the id in the filter request.
     */
    private long mIndustryId;
    private AbEmptyViewHelper mAbEmptyViewHelper;
    private PullRefreshHelper mPullRefreshHelper;
    private FilterHelper mFilterHelper;
    private NewFilterHelper mNewFilterHelper;
    /**
     * Read from the view_type argument and passed only to the filter request.
     */
    private int viewType = 0;
    /**
     * Area name and id parsed from the area filter selection; both start empty and are sent on
     * every request.
     */
    private String mAreaName = "";
    private String mSysAreasId = "";
    /**
     * Starts at 0. The value -1 removes sortType from the request and sends hotelType in its
     * place.
     */
    private int sortType;
    /**
     * Property filter selections from the filter callbacks; getParams reads only the entry under
     * key 1 and sends it as filterName.
     */
    private SparseArray<ArrayMap<String, ArrayList<String>>> mMap = new SparseArray<>();


    /**
     * The discount types, price bounds and hotel type hold the values from the last filter
     * callback and stay null until one fires; getParams sends them unchanged.
     */
    private List<Integer> mDiscountTypes;

    private String mMinPrice;
    private String mMaxPrice;
    private String mHotelType;
    public static final String VIEW_TYPE = "view_type";
    public static final String IS_TRAVEL = "is_travel";
    public static final String SPOTS_NAME = "spots_name";
    private String mSpotsName = "";
    private boolean mIsTravel = false;
    /**
     * Makes getFilterSuccess choose the bottom NewFilterMenuView over the top FilterMenu, and is
     * passed to the adapter through setFromChannel.
     */
    private boolean mIsShowBottomFilter = false;


    @Override
    public int layoutId() {
        return R.layout.mall_fragment_channel_store_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mDropDownMenu.setTextSelectedColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));

        // The keys read here must match those newFragment writes. The four-argument newFragment
        // writes neither is_show_bottom_FILTER nor is_show_top_line, so the bottom filter stays
        // off and mTopLine keeps its layout visibility.
        if (getArguments() != null) {
            mIndustryId = getArguments().getLong("product_cate_id", 0L);
            viewType = getArguments().getInt(VIEW_TYPE, 0);
            mSpotsName = getArguments().getString(SPOTS_NAME, "");
            mIsTravel = getArguments().getBoolean(IS_TRAVEL, false);
            mIsShowBottomFilter = getArguments().getBoolean("is_show_bottom_FILTER", false);
            if (getArguments().containsKey("is_show_top_line")) {
                mTopLine.setVisibility(getArguments().getBoolean("is_show_top_line") ? View.VISIBLE : View.GONE);
            }
        }
        mRecyclerView.setPadding(0, 0, 0, 0);
        mPresenter = new ChannelStoreListPresenter(this);
        mRecyclerView.setNestedScrollingEnabled(true);
        mPullRefreshHelper = new PullRefreshHelper(10, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        mPullRefreshHelper.setRreshEnable(false);
        //无内容
        mAbEmptyViewHelper = new AbEmptyViewHelper(mLlDefault, getActivity());
        mAbEmptyViewHelper.setEmptyViewData(getString(R.string.mall_goods_no_content), R.drawable.mall_ic_no_store);
        mFilterHelper = new FilterHelper(mFilter);

        mRecyclerView.setItemViewCacheSize(15);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fresco's image pipeline is paused while the list is dragged or settling and
                // resumed once it is idle, so image requests wait until scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }
                // The iv_im lookup runs only when the host activity is a ChannelHomeActivity.
                if (getActivity() instanceof ChannelHomeActivity) {
                    ImageView iv_im = (ImageView) getActivity().findViewById(R.id.iv_im);
                    // The host's iv_im icon is opaque (255) at rest and 60% (153) while dragged;
                    // while settling it keeps its last alpha.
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
                // Nested scrolling is turned off while dy > 0 and back on when dy is zero or
                // negative, so only those scrolls are passed to the nested-scroll parent.
                mRecyclerView.setNestedScrollingEnabled(dy <= 0);
            }
        });
        // Tapping a top filter item posts event 702. A TravelStoreListActivity host also opens the
        // filter panel directly; for other hosts the panel opens only when onReceive gets event
        // 701.
        mFilterHelper.setOnItemMenuClickListener((v, type) -> {
            post(702);

            if (getActivity() instanceof TravelStoreListActivity) {
                mFilterHelper.show();
            }
        });
        mNewFilterHelper = new NewFilterHelper(mNewFilterBottom);
        // The bottom filter opens its own panel on any item tap and posts no event.
        mNewFilterHelper.setOnItemMenuClickListener((v, type) -> mNewFilterHelper.show());
    }

    @Override
    public void onReceive(BaseResponse response) {
        super.onReceive(response);
        // The what value must equal this fragment's hashCode, so only the instance the event is
        // addressed to opens its filter panel.
        if (response.getCmd() == 701 && response.getWhat() == hashCode()) {

            mFilterHelper.show();

        }
    }

    @Override
    public void initData() {

        // Only logs; the data requests are made in onLazyLoad.
        AbKJLoger.e("<<<","initData");
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

        Log.e("<<<","onLazyLoad");
        // Filter options and the first page are requested one after the other, using the field
        // defaults and the argument values from initViews.
        mPresenter.getFilter(mIndustryId + "", viewType);
        mPresenter.getChannelStoreList(getParams(true), mPullRefreshHelper.getInitPageNum(), true);
    }

    //下拉刷新
    @Override
    public void getStoreListRefreshSuccess(StoreListVo list, int pageNum) {
        // A null list is ignored completely, so neither the adapter nor the refresh helper is told
        // about this response.
        if (list.getList() != null) {
            // A first-page response builds a new adapter with the response's template type and
            // binds it to the RecyclerView, replacing any earlier adapter. Later pages are
            // appended to the current adapter.
            if (pageNum == mPullRefreshHelper.getInitPageNum()) {
                mChannelStoreListAdapter = new ChannelStoreListAdapter(mContext, list.getTemplateType(), mIndustryId);
                // The adapter records whether fine location permission is granted at the moment
                // the first page arrives.
                mChannelStoreListAdapter.setLocationPermissonState(AbRxPermission.isGranted(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION));
                mChannelStoreListAdapter.setFromChannel(mIsShowBottomFilter);
                new RecyclerBuild(mRecyclerView).bindAdapter(mChannelStoreListAdapter, true)
                        .setLinerLayout(true)
                        .setItemSpaceWithMargin(true, true, -1, -1, -1);
                mChannelStoreListAdapter.replaceAll(list.getList());
                mPullRefreshHelper.listViewNotifyDataSetChanged(true, list.getList(), mRfLayout);
            } else {
                mChannelStoreListAdapter.addAll(list.getList());
                mPullRefreshHelper.listViewNotifyDataSetChanged(false, list.getList(), mRfLayout);
            }
        }
    }

    //上拉加载
    @Override
    public void getStoreListLoadMoreSuccess(StoreListVo list, int pageNumber) {
        // Pages that arrive before any first page has built the adapter are dropped.
        if (mChannelStoreListAdapter != null) {
            mChannelStoreListAdapter.addAll(list.getList());
            mPullRefreshHelper.listViewNotifyDataSetChanged(false, list.getList(), mRfLayout);
        }

    }

    @Override
    public void getFilterSuccess(StoreFilterVo storeFilterVo) {
        // Both filter views are hidden when the area and sort lists are empty and the discount,
        // price and property filters are all null. Otherwise exactly one filter UI is set up.
        if (!AbPreconditions.checkNotEmptyList(storeFilterVo.getAreaList()) && (null == storeFilterVo.getDiscountFilter())
                && !AbPreconditions.checkNotEmptyList(storeFilterVo.getFilterSort()) && (null == storeFilterVo.getPriceFilter())
                && (null == storeFilterVo.getPropertyFilter())) {
            mCardViewFilter.setVisibility(View.GONE);
            mFilter.setVisibility(View.GONE);

        } else {
            if (mIsShowBottomFilter) {

                // The bottom filter is shown inside mCardViewFilter, and the top FilterMenu is
                // hidden.
                mCardViewFilter.setVisibility(View.VISIBLE);
                mFilter.setVisibility(View.GONE);
                initBottomFilter(storeFilterVo);
            } else {
                initFilter(storeFilterVo);
            }

        }

    }

    private void initBottomFilter(StoreFilterVo storeFilterVo) {
        mNewFilterHelper.initNewStoreFilter(storeFilterVo);
        // Stores each selection in the fields getParams reads, clears the current rows and
        // requests the first page again. This callback never sets mHotelType, so a value left by
        // initFilter's callback is kept.
        mNewFilterHelper.setStoreListFilterCallBack((areaValue, sort, discountTypeList, minPrice, maxPrice, filter) -> {
            if (areaValue != null) {
                AbLazyLogger.e("cateValue -- " + areaValue.toString());
                try {
                    // Takes the text after the first '=' (up to any later '='), drops its last
                    // character and splits it on ','. For example "{k=12,Center}" gives
                    // "12,Center", so mSysAreasId is "12" and mAreaName is "Center". A string
                    // without '=' or ',' throws, the error is logged and the previous area values
                    // stay in place.
                    String[] s = areaValue.toString().split("=");
                    s[1] = s[1].substring(0, s[1].length() - 1);
                    mAreaName = s[1].split(",")[1];
                    mSysAreasId = s[1].split(",")[0];
                } catch (Exception e) {
                    AbKJLoger.e("<<<", e.toString());
                }
            }
            sortType = sort;
            mMinPrice = minPrice;
            mMaxPrice = maxPrice;
            mDiscountTypes = discountTypeList;


            // A null filter keeps the earlier property selections in mMap.
            if (filter != null) {
                AbLazyLogger.e("filter -- " + filter.toString());
                mMap = filter;
            }
            if (null != mChannelStoreListAdapter) {
                mChannelStoreListAdapter.clear();
            }

            mPresenter.getChannelStoreList(getParams(true), mPullRefreshHelper.getInitPageNum(), true);
        });
    }

    //通用请求结果处理
    @Override
    public void setDataCommonCall(int pageNumber, Throwable throwable) {
        // The empty view replaces the list only when an adapter exists and holds no rows. With no
        // adapter yet, for example after a failed first request, the list layout stays visible and
        // endRefresh receives null data.
        if (mChannelStoreListAdapter != null && !AbPreconditions.checkNotEmptyList(mChannelStoreListAdapter.getDatas())) {
            mRfLayout.setVisibility(View.GONE);
            mNsvScroll.setVisibility(View.VISIBLE);
        } else {
            mRfLayout.setVisibility(View.VISIBLE);
            mNsvScroll.setVisibility(View.GONE);
        }
        mAbEmptyViewHelper.endRefresh(mChannelStoreListAdapter != null ? mChannelStoreListAdapter.getDatas() : null, throwable, null);
    }

    @Override
    public void onLoadMore() {
        // Load more holds the footer and asks for the helper's load-more page; onRefresh releases
        // the footer and asks for the first page.
        mRfLayout.setHoldFootView(true);
        mPresenter.getChannelStoreList(getParams(false), mPullRefreshHelper.getLoadMorePageNum(), false);
    }

    @Override
    public void onRefresh() {
        mRfLayout.setHoldFootView(false);
        mPresenter.getChannelStoreList(getParams(true), mPullRefreshHelper.getInitPageNum(), false);
    }


    /**
     * Writes every argument that initViews reads, including the bottom-filter and top-line flags.
     */
    public static ChannelStoreListFragment newFragment(Long industryId, int viewType, String mSpotsName, boolean isTravel, boolean isShowBottomFilter,
                                                       boolean isShowTopLine) {
        Bundle bundle = new Bundle();
        bundle.putLong("product_cate_id", industryId);
        bundle.putInt(ChannelStoreListFragment.VIEW_TYPE, viewType);
        bundle.putString(ChannelStoreListFragment.SPOTS_NAME, mSpotsName);
        bundle.putBoolean(ChannelStoreListFragment.IS_TRAVEL, isTravel);
        bundle.putBoolean("is_show_bottom_FILTER", isShowBottomFilter);
        bundle.putBoolean("is_show_top_line", isShowTopLine);
        ChannelStoreListFragment channelStoreListFragment = new ChannelStoreListFragment();
        channelStoreListFragment.setArguments(bundle);
        return channelStoreListFragment;
    }

    /**
     * Leaves out the bottom-filter and top-line flags, so initViews uses false for the bottom
     * filter and leaves mTopLine as the layout sets it.
     */
    public static ChannelStoreListFragment newFragment(Long industryId, int viewType, String mSpotsName, boolean isTravel) {
        ChannelStoreListFragment channelStoreListFragment = new ChannelStoreListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("product_cate_id", industryId);
        bundle.putInt(ChannelStoreListFragment.VIEW_TYPE, viewType);
        bundle.putString(SPOTS_NAME, mSpotsName);
        bundle.putBoolean(IS_TRAVEL, isTravel);
        channelStoreListFragment.setArguments(bundle);
        return channelStoreListFragment;
    }

    /**
     * Travel and non-travel lists fill the top filter with different option sets. Its callback
     * works like initBottomFilter's but also records hotelType.
     */
    private void initFilter(StoreFilterVo dataBean) {
        if (mIsTravel) {
            mFilterHelper.initTravelStoreFilter(dataBean);
        } else {
            mFilterHelper.initNewStoreFilter(dataBean);
        }
        mFilterHelper.setStoreListFilterCallBack((areaValue, sort, discountTypeList, minPrice, maxPrice, filter, hotelType) -> {
            if (areaValue != null) {
                AbLazyLogger.e("cateValue -- " + areaValue.toString());
                try {
                    String[] s = areaValue.toString().split("=");
                    s[1] = s[1].substring(0, s[1].length() - 1);
                    mAreaName = s[1].split(",")[1];
                    mSysAreasId = s[1].split(",")[0];
                } catch (Exception e) {
                    AbKJLoger.e("<<<", e.toString());
                }
            }
            sortType = sort;
            mMinPrice = minPrice;
            mMaxPrice = maxPrice;
            mDiscountTypes = discountTypeList;
            mHotelType = hotelType;


            if (filter != null) {
                AbLazyLogger.e("filter -- " + filter.toString());
                mMap = filter;
            }
            if (null != mChannelStoreListAdapter) {
                mChannelStoreListAdapter.clear();
            }

            mPresenter.getChannelStoreList(getParams(true), mPullRefreshHelper.getInitPageNum(), true);
        });

    }

    /**
     * isRefresh chooses the first page or the helper's load-more page, and pageSize is fixed at
     * 10. Null values, such as the prices before any filter is chosen or a missing key 1 in mMap,
     * go into the map as null.
     */
    private HashMap<String, Object> getParams(boolean isRefresh) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("industryCateId", mIndustryId);
        if (isRefresh) {
            map.put("pageNum", mPullRefreshHelper.getInitPageNum());
        } else {
            map.put("pageNum", mPullRefreshHelper.getLoadMorePageNum());
        }
        map.put("pageSize", 10);
        map.put("cityName", UserInfoPreference.getInstance().getCityName());
        map.put("areaName", mAreaName);
        //传筛选的filter值
        map.put("filterName", mMap.get(1));
        // sortType and hotelType exclude each other: with sortType -1 only hotelType is sent,
        // otherwise only sortType is sent.
        if (-1 != sortType) {
            map.put("sortType", sortType);
        }
        map.put("sysAreasId", mSysAreasId);
        map.put("spotsName", mSpotsName);
        map.put("discountTypeList", mDiscountTypes);
        map.put("maxPrice", mMaxPrice);
        map.put("minPrice", mMinPrice);
        if (-1 == sortType) {
            map.put("hotelType", mHotelType);
        }

        String cityName = UserInfoPreference.getInstance().getCityName();
        String localCity = UserInfoPreference.getInstance().getLocalCity();
        // Location is added only when the selected and local city names are both non-empty, a
        // nonzero longitude is stored, and either name contains the other. Coordinates are
        // multiplied by 1e6 and truncated, longitude first: lng 120.5 and lat 30.25 give
        // "120500000,30250000".
        if (!AbStringUtils.isNullOrEmpty(cityName) && !AbStringUtils.isNullOrEmpty(localCity)) {
            if (UserInfoPreference.getInstance().getLng() != 0) {
                if (cityName.equals(localCity) || cityName.contains(localCity) || localCity.contains(cityName)) {
                    map.put("location", (long) (UserInfoPreference.getInstance().getLng() * 1e6) + "," + (long) (UserInfoPreference.getInstance().getLat() * 1e6));
                }
            }
        }
        return map;
    }

    /**
     * Hands ScrollableHelper the RecyclerView as this fragment's scrolling child.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }
}
