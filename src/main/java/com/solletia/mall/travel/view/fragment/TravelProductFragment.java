/*
 * Shows a vertical list of travel goods for one category, with a filter menu, inside
 * TravelDestinationActivity. initViews reads the arguments set by getInstance. It then creates the
 * presenter, the FilterHelper and a RefreshHelper that wraps the adapter, and every later list
 * update goes through that RefreshHelper. getParams1 and getParams2 supply the request parameters,
 * onDataSuccess1 feeds filter options to FilterHelper, and onDataSuccess2 feeds goods pages to
 * RefreshHelper. An event with command 701 addressed to this instance's hash code opens the filter
 * menu.
 */
package com.solletia.mall.travel.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.BaseFragment;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.filter.view.FilterHelper;
import com.solletia.mall.filter.view.FilterMenu;
import com.solletia.mall.filter.vo.ProductFilterVo;
import com.solletia.mall.goods.vo.GoodsListItemVo;
import com.solletia.mall.goods.vo.GoodsListNewInfo;
import com.solletia.mall.travel.presenter.impl.TravelDestinationPresent;
import com.solletia.mall.travel.view.ITravelProductView;
import com.solletia.mall.travel.view.activity.TravelDestinationActivity;
import com.norrorio.adapter.UniversalBind;
import com.norrorio.adapter.refresh.RefreshHelper;
import com.norrorio.adapter.util.ViewHolderHelper;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TravelProductFragment extends BaseFragment implements ITravelProductView {
    @BindView(R2.id.refresh_layout)
    JHSmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.filter)
    FilterMenu mFilterMenu;
    /**
     * Drives mFilterMenu and is created in initViews, so show() in onReceive depends on initViews
     * having run first.
     */
    private FilterHelper mFilterHelper;
    private RefreshHelper<GoodsListItemVo, ViewHolderHelper> mRefreshHelper;
    private TravelDestinationPresent mTravelDestinationPresent;
    /**
     * Category id from the arguments; it stays 0 when no arguments were set, and getParams2 then
     * leaves cate_id out.
     */
    private long mIndustryId;
    private boolean mIsShowFilterMenu;
    /**
     * 排序类型
     */
    private int mSortType;
    /**
     * Filter selections keyed by group; getParams2 reads key 2 first and key 1 second.
     */
    private SparseArray<ArrayMap<String, ArrayList<String>>> mFilterMap = new SparseArray<>();

    /**
     * Stores industryId and the menu flag under the same keys that initViews reads back.
     */
    public static TravelProductFragment getInstance(long industryId, String title, boolean isShowFilterMenu) {
        Bundle bundle = new Bundle();
        TravelProductFragment fragment = new TravelProductFragment();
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
            // Defaults to true when the key is absent; with no bundle at all, both fields keep
            // their defaults of 0 and false.
            mIsShowFilterMenu = bundle.getBoolean("is_show_FILTER", true);
        }
        mTravelDestinationPresent = new TravelDestinationPresent();
        mFilterHelper = new FilterHelper(mFilterMenu);
        // Any menu item click casts the host to TravelDestinationActivity, so attaching this
        // fragment to another activity makes the cast throw ClassCastException.
        mFilterHelper.setOnItemMenuClickListener((v, position) -> {
            ((TravelDestinationActivity)getActivity()).setExpanded(false);
        });
        // Load-more asks for the next page without a loading indicator; both pull-to-refresh and
        // load-more start disabled here.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false))
            .setEnableRefresh(false).setEnableLoadMore(false);
        // The adapter is bound to the RecyclerView with a vertical linear layout and then handed
        // to RefreshHelper.
        ProductAdapter adapter = new UniversalBind.Builder<>(mRecyclerView, new ProductAdapter()).setLinearLayoutManager(LinearLayoutManager.VERTICAL).build().getAdapter();
        mRefreshHelper = new RefreshHelper<>(mRefreshLayout, adapter);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Builds 30 null entries and passes them to handleData, which gets true when isEmpty
        // treats the list as non-empty; ProductAdapter returns early on null items, so these rows
        // are bound with no data.
        List<GoodsListItemVo> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            list.add(null);
        }
        mRefreshHelper.handleData(!isEmpty(list),list);
    }
    @Override
    public void initData() {
    }

    /**
     * Passes showLoading through, with mRefreshHelper and this view, so the presenter can report
     * back through the callbacks below.
     */
    private void getData(boolean showLoading) {
        mTravelDestinationPresent.getIndustryProductList(showLoading, mRefreshHelper, this);
    }

    @Override
    public HashMap<String, Object> getParams1() {
        return null;
    }

    @Override
    public HashMap<String, Object> getParams2() {
        HashMap<String, Object> params = new HashMap<>();
        // Zero or negative ids are not sent.
        if (mIndustryId > 0) {
            params.put("cate_id", mIndustryId);
        }
        // Order matters: group 2 is copied first and group 1 second, so a key present in both ends
        // with group 1's list. For example, group 2 {city:[a]} and group 1 {city:[b]} give
        // {city:[b]}.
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
        // filter is always put, as an empty map when neither group exists, and sortType goes
        // alongside it; sortType is 0 unless it is set.
        params.put("filter", filter);
        params.put("sortType", mSortType);
        return params;
    }


    @Override
    public void onDataError(int status, Throwable e) {

    }

    @Override
    public void onDataSuccess1(HttpResult<ProductFilterVo> listHttpResult) {
        // A null result or a null payload leaves the filter menu as it was.
        if (listHttpResult == null || listHttpResult.getData() == null) {
            return;
        }
        mFilterHelper.initNewProductFilter(listHttpResult.getData(), "", true);
    }

    @Override
    public void onDataSuccess2(HttpResult<GoodsListNewInfo> listHttpResult) {
        List<GoodsListItemVo> list;
        // The page list sits inside GoodsListNewInfo.getData(); a missing result or payload is
        // reported to RefreshHelper as no data with a null list.
        if(listHttpResult != null && listHttpResult.getData() != null) {
            list = listHttpResult.getData().getData();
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
            // Runs only when getWhat equals this instance's hashCode, so only the fragment the
            // sender addressed opens its menu, even when several are alive.
            mFilterHelper.show();
        }
    }

    private class ProductAdapter extends ListBasedAdapterWrap<GoodsListItemVo, ViewHolderHelper> {
        public ProductAdapter() {
            // Each GoodsListItemVo is shown with mall_item_travel_product.
            addItemLayout(R.layout.mall_item_travel_product);
        }
        @Override
        protected void onBindViewHolder(@NonNull ViewHolderHelper viewHolderHelper, @Nullable GoodsListItemVo o, int pos) {
            // Null entries, such as those from onLazyLoad, are skipped, so the row's views keep
            // whatever they held.
            if (o == null) {
                return;
            }
            SimpleDraweeView sv = viewHolderHelper.getView(R.id.sv_product_image);
            TextView tvTitle = viewHolderHelper.getView(R.id.tv_title);
            TextView tvSubTitle = viewHolderHelper.getView(R.id.tv_sub_title);
            TagFlowLayout tagFlowLayout = viewHolderHelper.getView(R.id.tag);
            TextView tvPrice = viewHolderHelper.getView(R.id.tv_price);
            setText(tvTitle, o.getTitle());
            setText(tvSubTitle, o.getProductTitle());
            setText(tvPrice, o.getProductSellPrice());
            // The image is requested at the configured UI width with a 4:3 ratio. For UI_WIDTH
            // 1080, height is (int)(3240 / 4.0f) = 810.
            int width = BaseLibConfig.UI_WIDTH;
            int height = (int) (BaseLibConfig.UI_WIDTH * 3 / 4.0f);
            new FrescoLoaderUtils.FrescoBuilder(sv)
                    .setUrl(o.getProductCoverUrl(), width, height)
                    .builder();
        }
    }
}
