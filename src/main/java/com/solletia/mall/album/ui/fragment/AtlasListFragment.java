/*
 * Shows a paged two-column staggered list of albums, with an optional row of filters above it. The
 * static factories pack the industry, store, destination, refresh flag, optional album type and a
 * page-type code into the arguments, and onCreateView unpacks them into fields. getData asks
 * TravelDestinationPresent for a page, and getParams_2 builds the parameter map from the fields.
 * Results arrive in onDataSuccess, which updates the filter row, the shared hasFilter flag and the
 * RefreshHelper that feeds AlbumAdapter. A filter click rewrites the extra parameter pair and
 * reloads.
 */
package com.solletia.mall.album.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.http.HttpResult;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.emptyview.StateLayout;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.scrollablelayout.ScrollableHelper;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.album.ui.IAtlasListView;
import com.solletia.mall.album.ui.adapter.AtlasFilterAdapter;
import com.solletia.mall.album.vo.AtlasListItemVo;
import com.solletia.mall.album.vo.AtlasListResult;
import com.solletia.mall.travel.presenter.impl.TravelDestinationPresent;
import com.solletia.mall.travel.view.activity.TravelDestinationActivity;
import com.solletia.tracker.lifecycle.ITrackerIgnore;
import com.norrorio.adapter.UniversalBind;
import com.norrorio.adapter.refresh.RefreshHelper;
import com.norrorio.adapter.util.ViewHolderHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 专辑列表fragment
 */
public class AtlasListFragment extends JHBaseFragment implements ITrackerIgnore, IAtlasListView, ScrollableHelper.ScrollableContainer {

    @BindView(R2.id.rv_filter)
    RecyclerView mRvFilter;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    JHSmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.state_layout)
    StateLayout mStateLayout;

    private long mIndustryId;
    private long mStoreId;
    private String mDestinationName;
    private boolean mNeedRefresh;
    private AlbumAdapter mAlbumAdapter;
    private RefreshHelper<AtlasListItemVo, ViewHolderHelper> mRefreshHelper;
    private TravelDestinationPresent mTravelDestinationPresent;
    private String mParamKey = "type";
    private String mParamValue;
    private AtlasFilterAdapter mFilterAdapter;
    private int mPageType;

    /**
     * Each overload fixes the page-type code passed to the full factory: 2 here with an album
     * type, 0 for a destination only, 3 for a store only, and 1 for a store plus a destination.
     * isTravelAlbum, isTravelDestinationAlbum and isTravelStoreDestinationAlbum test for 2, 0 and
     * 1.
     */
    public static AtlasListFragment getInstance(long industryId, boolean needRefresh, String atlasType) {
        return getInstance(industryId, 0, null, needRefresh, atlasType, 2);
    }

    public static AtlasListFragment getInstance(long industryId, String dest_name, boolean needRefresh) {
        return getInstance(industryId, 0, dest_name, needRefresh, null, 0);
    }

    public static AtlasListFragment getInstance(long industryId, long storeId, boolean needRefresh) {
        return getInstance(industryId, storeId, null, needRefresh, null, 3);
    }

    public static AtlasListFragment getInstance(long industryId, long storeId, String dest_name, boolean needRefresh) {
        return getInstance(industryId, storeId, dest_name, needRefresh, null, 1);
    }

    public static AtlasListFragment getInstance(long industryId, long storeId, String dest_name,
                                                boolean needRefresh, String atlasType, int destinationAlbumType) {
        Bundle bundle = new Bundle();
        AtlasListFragment fragment = new AtlasListFragment();
        bundle.putLong("industryId", industryId);
        bundle.putLong("storeId", storeId);
        bundle.putString("destinationName", dest_name);
        bundle.putBoolean("is_need_refresh", needRefresh);
        // The album type is stored only when it is non-empty. Otherwise onCreateView reads null
        // for it, and getParams_2 adds no filter pair until a filter is clicked.
        if (!TextUtils.isEmpty(atlasType)) {
            bundle.putString("key_atlas_type", atlasType);
        }

        bundle.putInt("KEY_DESTINATION_ALBUM_TYPE", destinationAlbumType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        JHRoute.inject(this);
        Bundle bundle = getArguments();
        // With no arguments, every field keeps its default: ids 0, page type 0, and mParamKey
        // "type" with a null value.
        if (bundle != null) {
            mIndustryId = bundle.getLong("industryId");
            mStoreId = bundle.getLong("storeId");
            mDestinationName = bundle.getString("destinationName");
            mNeedRefresh = bundle.getBoolean("is_need_refresh", false);
            mParamValue = bundle.getString("key_atlas_type");
            mPageType = bundle.getInt("KEY_DESTINATION_ALBUM_TYPE");

            // The ids go into the report payload as decimal strings; for example, store 0 and
            // industry 12 become "0" and "12".
            ReportDataVo reportDataVo = new ReportDataVo();
            reportDataVo.setStoreId(mStoreId + "");
            reportDataVo.setIndustryId(mIndustryId + "");
            businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int layoutId() {
        return R.layout.mall_new_common_album_fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTravelDestinationPresent = new TravelDestinationPresent();
        mFilterAdapter = new AtlasFilterAdapter(mContext);
        new RecyclerBuild(mRvFilter).setLinerLayout(false).bindAdapter(mFilterAdapter, true)
                .setItemSpace(AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(20));
        // Two-column vertical staggered grid.
        mAlbumAdapter = new UniversalBind.Builder<>(mRecyclerView, new AlbumAdapter())
                .setStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).build().getAdapter();
        // RefreshHelper ties the refresh layout to the album adapter and tracks page numbers. Both
        // getData and onDataSuccess work through it.
        mRefreshHelper = new RefreshHelper<>(mRefreshLayout, mAlbumAdapter);
        // Load-more is always enabled. Pull-to-refresh is enabled only when the arguments asked
        // for it; otherwise a refresh happens only through onLazyLoad and filter clicks.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false)).setEnableRefresh(false).setEnableLoadMore(true);
        if (mNeedRefresh) {
            mRefreshLayout.setOnRefreshListener(refreshLayout -> getData(true)).setEnableRefresh(true);
        }
        addListener();
    }

    @Override
    public void initData() {
    }

    private void addListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fresco's image pipeline is paused while the list is dragged or settling and
                // resumed once it is idle. Image requests therefore wait until scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down the content (dy > 0) turns nested scrolling off. Any other scroll
                // event, including scrolling back up or a zero delta, turns it back on.
                if (dy > 0) {
                    mRecyclerView.setNestedScrollingEnabled(false);
                } else {
                    mRecyclerView.setNestedScrollingEnabled(true);
                }
            }
        });
        // The clicked filter's type and id replace the single extra parameter pair, so only one
        // filter applies at a time. The list is then reloaded as a refresh, and inside
        // TravelDestinationActivity the header is collapsed.
        mFilterAdapter.setOnItemClickListener((type, id) -> {
            mParamKey = type;
            mParamValue = id;
            getData(true);
            if (getActivity() instanceof TravelDestinationActivity) {
                ((TravelDestinationActivity) getActivity()).setExpanded(false);
            }
        });
    }

    @Override
    public void onLazyLoad() {
        // initData does nothing, so the first page is requested here.
        super.onLazyLoad();
        getData(true);
    }

    private void getData(boolean isRefresh) {
        // An earlier empty page turns load-more off in onDataSuccess, so a refresh switches it
        // back on before requesting.
        if (isRefresh) {
            mRefreshLayout.setEnableLoadMore(true);
        }
        mTravelDestinationPresent.getAtlasList(isRefresh, mRefreshHelper, this);
    }

    /**
     * 旅游专辑
     */
    public boolean isTravelAlbum() {
        return mPageType == 2;
    }

    /**
     * 目的地专辑
     */
    public boolean isTravelDestinationAlbum() {
        return mPageType == 0;
    }

    /**
     * 店铺目的地专辑
     */
    public boolean isTravelStoreDestinationAlbum() {
        return mPageType == 1;
    }

    @Override
    public HashMap<String, Object> getParams_2() {
        // A key is added only when its value is set: industry id non-zero, destination non-null,
        // store id positive, and both filter key and value non-null. For example, industry 12,
        // store 0, no destination and filter "type"/"5" give {cate_id=12, type=5}.
        HashMap<String, Object> map = new HashMap<>();
        if (mIndustryId != 0) {
            map.put("cate_id", mIndustryId);
        }
        if (mDestinationName != null) {
            map.put("dest_name", mDestinationName);
        }
        if (mStoreId > 0) {
            map.put("store_id", mStoreId);
        }
        if (mParamKey != null && mParamValue != null) {
            map.put(mParamKey, mParamValue);
        }
        return map;
    }

    @Override
    public void onDataSuccess(HttpResult<AtlasListResult> body) {
        List<AtlasListItemVo> list = null;
        // A null body or null data leaves list null, which handleData receives together with
        // false.
        if (body != null && body.getData() != null) {
            list = body.getData().getList();
            // A non-empty filter list shows the row and sets hasFilter. An empty one hides the row
            // only on the initial page, so later pages that omit filters keep the row as the
            // earlier response left it.
            if (!isEmpty(body.getData().getFilter())) {
                mRvFilter.setVisibility(View.VISIBLE);
                mFilterAdapter.replaceAll(body.getData().getFilter());
                hasFilter = true;
            } else if (mRefreshHelper.getCurrentPageNum() == mRefreshHelper.getInitPageNum()) {
                mRvFilter.setVisibility(View.GONE);
                hasFilter = false;
            }

            // Rebinding every row lets the first two items pick up the top margin that matches the
            // current hasFilter value.
            mAlbumAdapter.notifyDataSetChanged();
        }
        // A non-empty page counts as having data and keeps load-more on. An empty or missing page
        // turns load-more off until the next refresh. The state layout decides on its empty view
        // from the helper's total item count.
        mRefreshHelper.handleData(!isEmpty(list), list);
        mRefreshLayout.setEnableLoadMore(!isEmpty(list));
        mStateLayout.checkEmptyView(mRefreshHelper.size());
    }

    @Override
    public void onDataError(Throwable e) {

    }

    private class AlbumAdapter extends ListBasedAdapterWrap<AtlasListItemVo, ViewHolderHelper> {
        /**
         * Each column gets half of the UI width left after 50 dp. For example, with UI_WIDTH 1080
         * and 50 dp converting to 150 px, this is (1080 - 150) / 2 = 465 px.
         */
        private int mWidth = (int) ((BaseLibConfig.UI_WIDTH - dip2px(AtlasListFragment.this.mContext, 50)) / 2F);

        public AlbumAdapter() {
            addItemLayout(R.layout.mall_item_travel_album);
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolderHelper viewRecycleHolder, @Nullable AtlasListItemVo data, int position) {
            if (data == null) {
                return;
            }
            ConstraintLayout clRootView = (ConstraintLayout) viewRecycleHolder.getView(R.id.cl_root_view);
            SimpleDraweeView svImage = (SimpleDraweeView) viewRecycleHolder.getView(R.id.sv_image);
            TextView tvCount = (TextView) viewRecycleHolder.getView(R.id.tv_count);
            TextView tvDestination = (TextView) viewRecycleHolder.getView(R.id.tv_destination);
            TextView tvTitle = (TextView) viewRecycleHolder.getView(R.id.tv_title);
            TextView tvStoreName = (TextView) viewRecycleHolder.getView(R.id.tv_store_name);
            SimpleDraweeView svStoreLogo = (SimpleDraweeView) viewRecycleHolder.getView(R.id.sv_store_logo);
            TextView tvTypeTag = (TextView) viewRecycleHolder.getView(R.id.tv_type_tag);
            ImageView ivVideoIcon = (ImageView) viewRecycleHolder.getView(R.id.iv_video_icon);
            StaggeredGridLayoutManager.LayoutParams layoutParam = (StaggeredGridLayoutManager.LayoutParams) clRootView.getLayoutParams();
            // Positions 0 and 1 are treated as the top row of the two columns. They get no top
            // margin under a visible filter row and 16 dp otherwise, while every later item gets
            // 10 dp; the 5 dp side margins apply to all items.
            if (position < 2) {
                if (AtlasListFragment.this.hasFilter) {
                    layoutParam.setMargins(AbDisplayUtil.dip2px(5), AbDisplayUtil.dip2px(0), AbDisplayUtil.dip2px(5), 0);
                } else {
                    layoutParam.setMargins(AbDisplayUtil.dip2px(5), AbDisplayUtil.dip2px(16), AbDisplayUtil.dip2px(5), 0);
                }
            } else {
                layoutParam.setMargins(AbDisplayUtil.dip2px(5), AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(5), 0);
            }
            int witdh = 0;
            int height = 0;
            String usrl = null;
            // A video takes precedence over the cover for both size and image URL. With neither,
            // the size stays 0 and the URL stays null.
            if (data.getVideo() != null) {
                ivVideoIcon.setVisibility(View.VISIBLE);
                AtlasListItemVo.VideoInfoVo videoInfoVo = data.getVideo();
                witdh = ParseUtil.parseInt(videoInfoVo.getWidth());
                height = ParseUtil.parseInt(videoInfoVo.getHeight());
                usrl = videoInfoVo.getUrl();
            } else {
                ivVideoIcon.setVisibility(View.GONE);
                if (data.getCover() != null) {
                    AtlasListItemVo.CoverInfoVo coverInfoVo = data.getCover();
                    witdh = ParseUtil.parseInt(coverInfoVo.getWidth());
                    height = ParseUtil.parseInt(coverInfoVo.getHeight());
                    usrl = coverInfoVo.getUrl();
                }
            }
            // The image is always one column wide. A zero dimension gives a square; otherwise the
            // height keeps the media's aspect ratio. For example, 600 by 900 media in a 465 px
            // column gives 465 * 900 / 600 = 697 px after truncation.
            if (witdh == 0 || height == 0) {
                svImage.getLayoutParams().width = mWidth;
                svImage.getLayoutParams().height = mWidth;
            } else {
                svImage.getLayoutParams().width = mWidth;
                svImage.getLayoutParams().height = (int) (mWidth * height / (witdh * 1F));
            }
            new FrescoLoaderUtils.FrescoBuilder(svImage).setUrl(usrl, null).builder();

            // The picture count is hidden for type "3" items and when no count is given.
            if (isEmpty(data.getPic_count()) || "3".equals(data.getType())) {
                tvCount.setVisibility(View.GONE);
            } else {
                tvCount.setVisibility(View.VISIBLE);
                setText(tvCount, data.getPic_count());
            }
            setText(tvCount, data.getPic_count());
            if (isEmpty(data.getDests())) {
                tvDestination.setVisibility(View.GONE);
                setText(tvDestination, "");
            } else {
                tvDestination.setVisibility(View.VISIBLE);
                setText(tvDestination, data.getDests());
            }
            setText(tvTitle, data.getTitle());
            // The store logo and name are shown only when the list is not scoped to a store, that
            // is, when the store id is 0.
            if (mStoreId == 0) {
                svStoreLogo.setVisibility(View.VISIBLE);
                new FrescoLoaderUtils.FrescoBuilder(svStoreLogo).setUrl(data.getImg_url(), svStoreLogo.getLayoutParams().width, svStoreLogo.getLayoutParams().height)
                        .setStroke(R.color.service_cl_f0f0f0, 1)
                        .builder();
                tvStoreName.setVisibility(View.VISIBLE);
                setText(tvStoreName, data.getImg_title());
            } else {
                svStoreLogo.setVisibility(View.GONE);
                tvStoreName.setVisibility(View.GONE);
            }

            if (!isEmpty(data.getIcon_title())) {
                tvTypeTag.setVisibility(View.VISIBLE);
                setText(tvTypeTag, data.getIcon_title());
            } else {
                tvTypeTag.setVisibility(View.GONE);
            }

            viewRecycleHolder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Clicks route by item type. Type "1" opens album details with album_id, and
                    // "2" opens a comment detail with remark_id. Any other type opens the preview
                    // screen as a film (is_image false) with film_detail_id. The debouncing
                    // listener drops rapid repeat clicks.
                    if ("1".equals(data.getType())) {
                        JHRoute.start("/mall/album/AlbumDetailsActivity", "album_id", data.getId());
                    } else if ("2".equals(data.getType())) {
                        JHRoute.start("/detail/commentdetailviewimpl", "remark_id", data.getId());
                    } else {
                        ARouter.getInstance().build("/preview/PreviewActivity")
                                .withString("film_detail_id", data.getId())
                                .withBoolean("is_image", false)
                                .navigation();

                    }
                }
            });
            // The item view is tagged for analytics with the item id under "lp_album_list".
            ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
            actionAppDataVo.setDataId(data.getId());
            AnalysisUtils.getInstance().setPreAnalysisData(viewRecycleHolder.itemView,
                    "lp_album_list", null, actionAppDataVo);
        }
    }

    @Override
    public View getScrollableView() {
        // Exposes the album list as this page's scrollable view for ScrollableHelper.
        return mRecyclerView;
    }

    /**
     * onDataSuccess sets this when the response carries filters and clears it when the initial
     * page has none. AlbumAdapter reads it for the first row's top margin.
     */
    private boolean hasFilter;
}
