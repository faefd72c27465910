/*
 * Shows a two-column staggered grid of photo albums for one of three page types, and lets the user
 * page through it, filter it and sort it. initViews reads the page type, ids and destination name
 * from the arguments bundle. onLazyLoad then asks TravelDestinationPresent for the filter options,
 * when the menu is enabled, and for the first page of albums. The fragment exposes getParams1 and
 * getParams2 for request parameters and the onData callbacks for results. A confirmed filter
 * choice stores the sort type and the selected-filter map in fields that getParams2 reads, then
 * reloads the list.
 */
package com.solletia.mall.travel.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.emptyview.StateLayout;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.album.ui.adapter.AtlasFilterAdapter;
import com.solletia.mall.album.vo.AlbumCaseResult;
import com.solletia.mall.filter.view.FilterHelper;
import com.solletia.mall.filter.view.FilterMenu;
import com.solletia.mall.filter.vo.AlbumFilterVo;
import com.solletia.mall.filter.vo.FilterPropertyVo;
import com.solletia.mall.filter.vo.FilterSortVo;
import com.solletia.mall.travel.presenter.impl.TravelDestinationPresent;
import com.solletia.mall.travel.view.ITravelAlbumView;
import com.solletia.mall.travel.view.activity.TravelDestinationActivity;
import com.norrorio.adapter.UniversalBind;
import com.norrorio.adapter.refresh.RefreshHelper;
import com.norrorio.adapter.util.ViewHolderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TravelAlbumFragment extends JHBaseFragment implements ITravelAlbumView {
    @BindView(R2.id.state_layout)
    StateLayout mStateLayout;
    @BindView(R2.id.refresh_layout)
    JHSmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.filter)
    FilterMenu mFilterMenu;

    private AlbumAdapter mAlbumAdapter;
    /**
     * Ties the refresh layout to the album adapter. It is passed to the presenter on every load,
     * and onDataSuccess2 uses it to add page data and count the items.
     */
    private RefreshHelper<AlbumCaseResult.AlbumItem, ViewHolderHelper> mRefreshHelper;

    private long mIndustryId;
    private long mStoreId;
    private String mDestinationName;
    /**
     * Chooses both the request and the item layout: 2 is the travel album list, 0 is the
     * destination album list and 1 is the store-scoped destination list. getData loads the store
     * list for any value other than 0 or 2.
     */
    private int mPageType;

    private TravelDestinationPresent mTravelDestinationPresent;
    @BindView(R2.id.rv_filter)
    RecyclerView rvFilter;
    private FilterHelper mFilterHelper;
    /**
     * The value -1 means no sort has been chosen, and getParams2 sends sortType only when the
     * value is 0 or higher.
     */
    private int mSortType = -1;
    /**
     * Keyed by filter group: getParams2 reads key 2 for album conditions and key 1 for store
     * conditions. The filter callback replaces the whole map.
     */
    private SparseArray<ArrayMap<String, ArrayList<String>>> mFilterMap = new SparseArray<>();
    private AtlasFilterAdapter mFilterAdapter;
    private boolean mIsShowFilterMenu;
    private boolean mNeedRefresh;


    /**
     * Same as the six-argument factory, with pull-to-refresh turned off.
     */
    public static TravelAlbumFragment getInstance(long industryId, long storeId, String destinationName, int pageType, boolean isShowFilterMenu) {
        return getInstance(industryId, storeId, destinationName, pageType, isShowFilterMenu, false);
    }

    /**
     * Arguments go through a Bundle so they survive fragment re-creation. initViews reads them
     * back under exactly these keys, so a key change must be made in both places.
     */
    public static TravelAlbumFragment getInstance(long industryId, long storeId, String destinationName, int pageType, boolean isShowFilterMenu, boolean needRefresh) {
        Bundle bundle = new Bundle();
        TravelAlbumFragment fragment = new TravelAlbumFragment();
        bundle.putLong("industryId", industryId);
        bundle.putLong("storeId", storeId);
        bundle.putInt("KEY_DESTINATION_ALBUM_TYPE", pageType);
        bundle.putString("destinationName", destinationName);
        bundle.putBoolean("is_show_FILTER", isShowFilterMenu);
        bundle.putBoolean("is_need_refresh", needRefresh);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.mall_common_album_fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIndustryId = bundle.getLong("industryId");
            mStoreId = bundle.getLong("storeId");
            mPageType = bundle.getInt("KEY_DESTINATION_ALBUM_TYPE");
            mDestinationName = bundle.getString("destinationName");
            // Missing flags default to showing the filter menu and to no pull-to-refresh. A
            // missing page type reads as 0, which is the destination list.
            mIsShowFilterMenu = bundle.getBoolean("is_show_FILTER", true);
            mNeedRefresh = bundle.getBoolean("is_need_refresh", false);
        }

        mTravelDestinationPresent = new TravelDestinationPresent();

        //相册筛选逻辑
        mFilterHelper = new FilterHelper(mFilterMenu);
        mFilterAdapter = new AtlasFilterAdapter(mContext);
        new RecyclerBuild(rvFilter)
                .setLinerLayout(false)
                .bindAdapter(mFilterAdapter, true)
                .setItemSpace(AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(20));

        // On destination lists, a tap on a menu item only collapses the host activity's header,
        // and only when the host is a TravelDestinationActivity. It does not open the filter panel
        // there; other page types open the panel directly.
        mFilterHelper.setOnItemMenuClickListener((view, position) -> {
            if (isTravelDestinationAlbum()) {//只在目的地下的相册 才有搜索收起效果
                if (getActivity() instanceof TravelDestinationActivity) {
                    ((TravelDestinationActivity) getActivity()).setExpanded(false);
                }
            } else {
                //弹出筛选
                mFilterHelper.show();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fresco image loading is paused for as long as the list is moving and resumed
                // once it settles to idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy turns nested scrolling off; any other value, including 0, turns it
                // back on.
                if (dy > 0) {
                    mRecyclerView.setNestedScrollingEnabled(false);
                } else {
                    mRecyclerView.setNestedScrollingEnabled(true);
                }
            }
        });
        // Two vertical columns. AlbumAdapter sizes each item's image height from the image's
        // aspect ratio.
        mAlbumAdapter = new UniversalBind.Builder<>(mRecyclerView, new AlbumAdapter())
                .setStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                .build().getAdapter();
        mRefreshHelper = new RefreshHelper<>(mRefreshLayout, mAlbumAdapter);
        // Load-more is on from the start and pull-to-refresh is off. onDataSuccess2 turns
        // load-more off once a page comes back empty.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false))
                .setEnableRefresh(false)
                .setEnableLoadMore(true);
        // Only fragments created with needRefresh get pull-to-refresh, which calls getData(true).
        if (mNeedRefresh) {
            mRefreshLayout.setOnRefreshListener(refreshLayout -> getData(true))
                    .setEnableRefresh(true);
        }
    }

    public boolean isShowFilterMenu() {
        return mIsShowFilterMenu;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Filter options are requested only when the menu is enabled, but the first page of the
        // list is requested in every case.
        if (isShowFilterMenu()) {
            mTravelDestinationPresent.getIndustryAlbumFilter(this);
        }
        getData(true);
    }

    @Override
    public void initData() {
    }

    /**
     * isRefresh goes to the presenter together with the RefreshHelper. A true value also
     * re-enables load-more, which an earlier empty page may have switched off.
     */
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            mRefreshLayout.setEnableLoadMore(true);
        }
        // Page type picks the presenter call: 2 loads the comment-style album list, 0 loads the
        // industry album list, and anything else loads the store album list.
        if (isTravelAlbum()) {
            mTravelDestinationPresent.getIndustryAlbumCommentList(isRefresh, mRefreshHelper, this);
        } else {
            if (isTravelDestinationAlbum()) {
                mTravelDestinationPresent.getIndustryAlbumList(isRefresh, mRefreshHelper, this);
            } else {
                mTravelDestinationPresent.getStoreAlbumList(isRefresh, mRefreshHelper, this);
            }
        }
    }

    /**
     * 旅拍列表
     */
    public boolean isTravelAlbum() {
        return mPageType == 2;
    }

    /**
     * 目的地列表
     */
    public boolean isTravelDestinationAlbum() {
        return mPageType == 0;
    }

    /**
     * 目的地商家维度列表
     */
    public boolean isTravelStoreDestinationAlbum() {
        return mPageType == 1;
    }

    @Override
    public HashMap<String, Object> getParams1() {
        HashMap<String, Object> params = new HashMap<>();
        // The category id is sent only when it is positive, so 0 (the bundle default) leaves it
        // out.
        if (mIndustryId > 0) {
            params.put("industryCateId", mIndustryId);
        }
        return params;
    }

    @Override
    public HashMap<String, Object> getParams2() {
        HashMap<String, Object> params = new HashMap<>();
        if (mIndustryId > 0) {
            params.put("cate_id", mIndustryId);
        }
        if (mDestinationName != null) {
            params.put("dest_name", mDestinationName);
        }
        if (mStoreId > 0) {
            params.put("store_id", mStoreId);
        }
        // Album conditions are copied first and store conditions second. When both groups hold the
        // same key, the store values overwrite the album ones.
        SimpleArrayMap<String, ArrayList<String>> total = new ArrayMap<>();
        if (mFilterMap != null) {
            ArrayMap<String, ArrayList<String>> albumSelectFilter = mFilterMap.get(2);
            if (albumSelectFilter != null) {
                total.putAll(albumSelectFilter);
            }
            ArrayMap<String, ArrayList<String>> storeSelectFilter = mFilterMap.get(1);
            if (storeSelectFilter != null) {
                total.putAll(storeSelectFilter);
            }
        }
        // "filter" is always sent. It is an empty map when nothing is selected or when the filter
        // map is null.
        params.put("filter", total);
        // A sort type of 0 is a real choice and is sent; only the -1 sentinel is left out.
        if (mSortType > -1) {
            params.put("sortType", mSortType);
        }
        return params;
    }

    @Override
    public void onDataSuccess1(HttpResult<AlbumFilterVo> result) {
        // The method returns without touching the menu when the response or its data is null, or
        // when the sort list is empty and both property groups are null. In those cases the menu
        // keeps the visibility its layout gives it.
        if (result == null || result.getData() == null) {
            return;
        }
        AlbumFilterVo data = result.getData();
        List<FilterSortVo> filterSort = data.getFilterSort();//排序条件
        FilterPropertyVo albumFilter = data.getAlbumPropertyFilter();//相册条件
        FilterPropertyVo storeFilter = data.getStorePropertyFilter();//商家条件
        if (isEmpty(filterSort) && albumFilter == null && storeFilter == null) {
            return;
        }
        mFilterMenu.setVisibility(View.VISIBLE);
        mFilterHelper.initTravelAlbumFilter(result.getData());
        // The callback is registered only after filter data arrives. Each confirmed choice
        // overwrites the sort type and the filter map and then reloads with isRefresh true.
        mFilterHelper.setIAlbumFilterCallBack(new FilterHelper.IAlbumFilterCallBack() {
            @Override
            public void setFilterValue(int sortType, SparseArray<ArrayMap<String, ArrayList<String>>> filterMap) {
                mSortType = sortType;
                mFilterMap = filterMap;
                getData(true);
            }
        });
    }

    @Override
    public void onDataSuccess2(HttpResult<AlbumCaseResult> result) {
        // A null result or null data counts as an empty page.
        List<AlbumCaseResult.AlbumItem> list = (result != null && result.getData() != null) ? result.getData().getList() : null;
        // An empty page marks the data as absent for the helper and also disables load-more. For
        // example, after three full pages an empty fourth page ends paging until getData(true)
        // re-enables it.
        mRefreshHelper.handleData(!isEmpty(list), list);
        // 是否加载完毕
        mRefreshLayout.setEnableLoadMore(!isEmpty(list));
        // The empty state is decided by the helper's total item count, not by this page alone.
        mStateLayout.checkEmptyView(mRefreshHelper.size());
    }

    @Override
    public void onDataError(int errorCode, Throwable throwable) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onReceive(@NonNull BaseResponse response) {
        super.onReceive(response);
        // Only command 701 whose what field equals this fragment's hashCode opens the filter
        // panel. Events meant for other instances of this fragment are therefore ignored.
        if (response.getCmd() == 701 &&
                response.getWhat() == hashCode()) {
            mFilterHelper.show();
        }
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    /**
     * 【内联类】Album Adapter
     */
    private class AlbumAdapter extends ListBasedAdapterWrap<AlbumCaseResult.AlbumItem, ViewHolderHelper> {
        /**
         * Column width in pixels: half of UI_WIDTH after subtracting 50dp. For example, UI_WIDTH
         * 1080 with 50dp = 150px gives (1080 - 150) / 2 = 465.
         */
        private int mWidth;

        public AlbumAdapter() {
            mWidth = (int) ((BaseLibConfig.UI_WIDTH - dip2px(TravelAlbumFragment.this.mContext, 50)) / 2f);
            addItemLayout(R.layout.mall_item_travel_album);
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolderHelper helper, @Nullable AlbumCaseResult.AlbumItem data, int position) {
            if (data == null) {
                return;
            }
            SimpleDraweeView svImage = helper.getView(R.id.sv_image);
            TextView tvCount = helper.getView(R.id.tv_count);
            TextView tvDestination = helper.getView(R.id.tv_destination);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvStoreName = helper.getView(R.id.tv_store_name);
            SimpleDraweeView svStoreLogo = helper.getView(R.id.sv_store_logo);
            TextView tvType = helper.getView(R.id.tv_type_tag);
            ImageView ivVideoIcon = helper.getView(R.id.iv_video_icon);

            if (data.getImg_url() != null) {
                AlbumCaseResult.AlbumItem.ImageInfo imageInfo = data.getImg_url();
                int width = ParseUtil.parseInt(imageInfo.getWidth());
                int height = ParseUtil.parseInt(imageInfo.getHeight());
                // When either dimension parses to 0, the image becomes a square of column width.
                // Otherwise the height keeps the image's ratio: 800x1200 with mWidth 465 gives 465
                // * 1200 / 800 = 697.5, truncated to 697.
                if (width == 0 || height == 0) {
                    svImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    svImage.getLayoutParams().height = mWidth;
                } else {
                    svImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    svImage.getLayoutParams().height = (int) (mWidth * height / (width * 1.0f));
                }

                new FrescoLoaderUtils.FrescoBuilder(svImage).setUrl(imageInfo.getUrl(), ImgCropRuleEnum.RULE_500).builder();
            } else {
                svImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                svImage.getLayoutParams().height = mWidth;
                // Clearing the controller stops a recycled view from still showing the previous
                // item's image.
                svImage.setController(null);
            }
            setText(tvCount, data.getPic_count());

            // On the travel page only type 1 items show the attribute line, and other types hide
            // it. Every other page type always shows it.
            if (isTravelAlbum()) {
                if (data.getType() == 1) {//旅拍相册
                    tvDestination.setVisibility(View.VISIBLE);

                    if (!isEmpty(data.getShow_store_attrs())) {
                        List<String> show_store_attrs = data.getShow_store_attrs();
                        StringBuilder storeAttr = new StringBuilder();
                        // Joins the attributes with "·" and then drops the trailing separator, so
                        // ["A","B"] becomes "A·B". The non-empty check guarantees there is a
                        // character to delete.
                        for (String attr : show_store_attrs) {
                            storeAttr.append(attr).append("·");
                        }
                        storeAttr.deleteCharAt(storeAttr.length() - 1);
                        setText(tvDestination, storeAttr.toString());
                    } else {
                        setText(tvDestination, "");
                    }
                } else {
                    tvDestination.setVisibility(View.GONE);
                }

            } else {
                // Because views are recycled, visibility is set explicitly on every bind, so a row
                // hidden on a travel page item never stays hidden here.
                tvDestination.setVisibility(View.VISIBLE);
                if (!isEmpty(data.getShow_store_attrs())) {
                    List<String> show_store_attrs = data.getShow_store_attrs();
                    StringBuilder storeAttr = new StringBuilder();
                    for (String attr : show_store_attrs) {
                        storeAttr.append(attr).append("·");
                    }
                    storeAttr.deleteCharAt(storeAttr.length() - 1);
                    setText(tvDestination, storeAttr.toString());
                } else {
                    setText(tvDestination, "");
                }
            }
            //标题
            setText(tvTitle, data.getAlbum_name());
            //商家名(目的地-店铺相册列表不显示品牌信息)
            if (!isTravelStoreDestinationAlbum()) {
                svStoreLogo.setVisibility(View.VISIBLE);
                new FrescoLoaderUtils.FrescoBuilder(svStoreLogo).setUrl(data.getStore_logo(), svStoreLogo.getLayoutParams().width, svStoreLogo.getLayoutParams().height).builder();
                tvStoreName.setVisibility(View.VISIBLE);
                setText(tvStoreName, data.getStore_name());
            } else {
                svStoreLogo.setVisibility(View.GONE);
                tvStoreName.setVisibility(View.GONE);
            }
            // DebouncingOnClickListener drops a repeated tap that arrives before the next frame.
            // On the travel page, type 1 opens album details and other types open the comment
            // detail, passing the album id as remark_id. All other page types open album details.
            helper.itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (isTravelAlbum()) {
                        if (data.getType() == 1) {//旅拍相册
                            JHRoute.start("/mall/album/AlbumDetailsActivity", "album_id", data.getAlbum_id());
                        } else {//旅拍点评
                            JHRoute.start("/detail/commentdetailviewimpl", "remark_id", data.getAlbum_id());
                        }
                    } else {
                        JHRoute.start("/mall/album/AlbumDetailsActivity", "album_id", data.getAlbum_id());
                    }
                }
            });

        }
    }
}
