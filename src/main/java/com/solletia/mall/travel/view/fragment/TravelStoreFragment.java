/*
 * Shows travel stores for one category in a two-column staggered grid inside
 * TravelDestinationActivity. It uses the same argument, filter-menu and paging wiring as the
 * product list. initViews creates the presenter, the FilterHelper, and the adapter wrapped in
 * RefreshHelper, and then attaches the load-more listener. getData requests pages through
 * getIndustryStoreList, and getParams2 builds the query map. onDataSuccess2 passes
 * StoreListVo.getList() to RefreshHelper, and a 701 event addressed to this instance opens the
 * filter menu.
 */
package com.solletia.mall.travel.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.component.base.BaseFragment;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.filter.view.FilterHelper;
import com.solletia.mall.filter.view.FilterMenu;
import com.solletia.mall.filter.vo.StoreFilterVo;
import com.solletia.mall.store.vo.StoreListVo;
import com.solletia.mall.travel.presenter.impl.TravelDestinationPresent;
import com.solletia.mall.travel.view.ITravelStoreView;
import com.solletia.mall.travel.view.activity.TravelDestinationActivity;
import com.norrorio.adapter.UniversalBind;
import com.norrorio.adapter.refresh.RefreshHelper;
import com.norrorio.adapter.util.ViewHolderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TravelStoreFragment extends BaseFragment implements ITravelStoreView {
    @BindView(R2.id.refresh_layout)
    JHSmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.filter)
    FilterMenu mFilterMenu;
    private FilterHelper mFilterHelper;
    /**
     * Owns the StoreAdapter, and every list update goes through it; it is created in initViews.
     */
    private RefreshHelper<StoreListVo.StoreList, ViewHolderHelper> mRefreshHelper;
    private TravelDestinationPresent mTravelDestinationPresent;
    private long mIndustryId;
    private boolean mIsShowFilterMenu;
    /**
     * 排序类型
     */
    private int mSortType;
    /**
     * Filter selections keyed by group; getParams2 merges key 2 first and key 1 second.
     */
    private SparseArray<ArrayMap<String, ArrayList<String>>> mFilterMap = new SparseArray<>();

    /**
     * Puts industryId and the menu flag under the keys that initViews reads back.
     */
    public static TravelStoreFragment getInstance(long industryId, boolean isShowFilterMenu) {
        Bundle bundle = new Bundle();
        TravelStoreFragment fragment = new TravelStoreFragment();
        bundle.putLong("product_cate_id", industryId);
        bundle.putBoolean("is_show_FILTER", isShowFilterMenu);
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
            mIndustryId = bundle.getLong("product_cate_id");
            // Defaults to true when the key is absent; with no bundle, both fields keep their
            // defaults of 0 and false.
            mIsShowFilterMenu = bundle.getBoolean("is_show_FILTER", true);
        }
        mTravelDestinationPresent = new TravelDestinationPresent();
        mFilterHelper = new FilterHelper(mFilterMenu);
        // Clicking any menu item casts the host to TravelDestinationActivity, so any other host
        // makes the cast throw.
        mFilterHelper.setOnItemMenuClickListener((v, position) -> {
            ((TravelDestinationActivity)getActivity()).setExpanded(false);
        });
        // Two columns with vertical scrolling; the adapter is wrapped by RefreshHelper on the next
        // line.
        StoreAdapter adapter = new UniversalBind.Builder<>(mRecyclerView, new StoreAdapter()).setStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).build().getAdapter();
        mRefreshHelper = new RefreshHelper<>(mRefreshLayout, adapter);
        // Load-more fetches the next page without a loading indicator; pull-to-refresh and
        // load-more both start disabled.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false))
                .setEnableRefresh(false).setEnableLoadMore(false);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Hands 30 null entries to handleData, which gets true when isEmpty treats the list as
        // non-empty.
        List<StoreListVo.StoreList> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            list.add(null);
        }
        mRefreshHelper.handleData(!isEmpty(list),list);
    }
    @Override
    public void initData() {
    }

    /**
     * Passes mRefreshHelper and this view so the presenter can deliver results to the callbacks
     * below.
     */
    private void getData(boolean showLoading) {
        mTravelDestinationPresent.getIndustryStoreList(showLoading, mRefreshHelper, this);
    }

    @Override
    public HashMap<String, Object> getParams1() {
        return null;
    }

    @Override
    public HashMap<String, Object> getParams2() {
        HashMap<String, Object> params = new HashMap<>();
        // Non-positive ids leave cate_id out of the request.
        if (mIndustryId > 0) {
            params.put("cate_id", mIndustryId);
        }
        // Group 1 is merged after group 2, so on a shared key group 1's list is sent; an empty map
        // is still sent when neither group exists.
        ArrayMap<String, ArrayList<String>> filter = new ArrayMap<>();
        if (mFilterMap != null) {
            ArrayMap<String, ArrayList<String>> defaultFilter = mFilterMap.get(2);
            if (defaultFilter != null) {
                filter.putAll((Map<String, ArrayList<String>>) defaultFilter);
            }
            ArrayMap<String, ArrayList<String>> normalFilter = mFilterMap.get(1);
            if (normalFilter != null) {
                filter.putAll((Map<String, ArrayList<String>>) normalFilter);
            }
        }
        params.put("filter", filter);
        params.put("sortType", mSortType);
        return params;
    }


    @Override
    public void onDataError(int status, Throwable e) {

    }

    @Override
    public void onDataSuccess1(HttpResult<StoreFilterVo> listHttpResult) {
        if (listHttpResult == null || listHttpResult.getData() == null) {
            return;
        }
    }

    @Override
    public void onDataSuccess2(HttpResult<StoreListVo> listHttpResult) {
        List<StoreListVo.StoreList> list;
        // Stores come from StoreListVo.getList(); a missing result or payload is reported to
        // RefreshHelper as no data.
        if(listHttpResult != null && listHttpResult.getData() != null) {
            list = listHttpResult.getData().getList();
            mRefreshHelper.handleData(!isEmpty(list),list);
        }else {
            mRefreshHelper.handleData(false,null);
        }
    }

    @Override
    public void onReceive(BaseResponse baseResponse) {
        super.onReceive(baseResponse);
        // 701: show the filter menu of this fragment
        if (baseResponse.getCmd() == 701 && baseResponse.getWhat() == hashCode()) {
            // Reached only when getWhat matches this instance's hashCode, so one specific fragment
            // opens its menu.
            mFilterHelper.show();
        }
    }

    /**
     * Each store is shown with mall_item_travel_album, in the two-column grid.
     */
    private class StoreAdapter extends ListBasedAdapterWrap<StoreListVo.StoreList, ViewHolderHelper> {
        public StoreAdapter() {
            addItemLayout(R.layout.mall_item_travel_album);
        }
        @Override
        protected void onBindViewHolder(@NonNull ViewHolderHelper viewHolderHelper, @Nullable StoreListVo.StoreList o, int pos) {
            TextView tvCount = viewHolderHelper.getView(R.id.tv_count);
            TextView tvDestination = viewHolderHelper.getView(R.id.tv_destination);
            TextView tvTitle = viewHolderHelper.getView(R.id.tv_title);
            TextView tvStoreName = viewHolderHelper.getView(R.id.tv_store_name);
        }
    }
}
