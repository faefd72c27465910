/*
 * Implements MallService by building mall fragments and list adapters for callers outside this
 * module. Each fragment getter only forwards its arguments to a static factory on the fragment
 * class. Each adapter getter constructs an adapter, then configures it through setters before
 * returning it. The album adapter is filled from a JSON string parsed into album items. Image
 * preview unwraps the given Context to an Activity and starts the preview screen with no
 * transition animation.
 */
package com.solletia.mall.serviceImpl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.solletia.component.rxpermission.AbRxPermission;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.MultiItemTypeRecyclerAdapter;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.service.MallService;
import com.solletia.mall.album.ui.activity.ImagePreviewActivity;
import com.solletia.mall.album.ui.adapter.AlbumAdapter;
import com.solletia.mall.album.view.fragment.AlbumFragment;
import com.solletia.mall.album.vo.AlbumCaseResult;
import com.solletia.mall.coupon.adapter.CouponAdapter;
import com.solletia.mall.goods.ui.adapter.GoodsListNewAdapter;
import com.solletia.mall.goods.ui.fragment.GoodsListFragment;
import com.solletia.mall.store.storelist.ChannelStoreListAdapter;
import com.solletia.mall.store.storelist.ChannelStoreListFragment;

import java.util.ArrayList;
import java.util.List;

import net.moyokoo.diooto.config.DiootoConfig;

public class MallServiceImpl implements MallService {
    @Override
    public JHBaseFragment getStoreListFragment(long industryId, int regionLevel, String regionCode,
                                               boolean isCooperation, boolean isRecommend, boolean isOrderStatistics) {
        return ChannelStoreListFragment.newFragment(industryId, regionLevel, regionCode, isCooperation, isRecommend, isOrderStatistics);
    }

    @Override
    public JHBaseFragment getStoreListFragment(Long industryId, int regionLevel, String regionCode, boolean isOrderStatistics) {
        return ChannelStoreListFragment.newFragment(industryId, regionLevel, regionCode, isOrderStatistics);
    }

    @Override
    public JHBaseFragment getGoodsListFragment(boolean isActivity, long activityId, boolean isRefreshWhenShow,
                                               boolean isCanHidePromotionTips, boolean isOrderStatistics) {
        return GoodsListFragment.newInstance(isActivity, activityId, isRefreshWhenShow, isCanHidePromotionTips, isOrderStatistics);
    }

    @Override
    public JHBaseFragment getGoodsListFragment(long industryType, boolean isCanHidePromotionTips, boolean isOrderStatistics) {
        return GoodsListFragment.newInstance(industryType, isCanHidePromotionTips, isOrderStatistics);
    }

    @Override
    public JHBaseFragment getAlbumFragment(Long storeId, boolean isRefreshWhenShow, boolean isCanShowFilterByStyle, boolean isOrderStatistics) {
        return AlbumFragment.getInstance(storeId, isRefreshWhenShow, isCanShowFilterByStyle, isOrderStatistics);
    }

    @Override
    public JHBaseFragment getAlbumFragment(Long industryType, boolean isOrderStatistics) {
        return AlbumFragment.getInstance(industryType, isOrderStatistics);
    }

    @Override
    public MultiItemTypeRecyclerAdapter getStoreListAdapter(Context context, int industryId, Long regionLevel, String regionCode) {
        // The constructor takes industryId and regionLevel, while regionCode is applied afterwards
        // through setData.
        ChannelStoreListAdapter channelStoreListAdapter = new ChannelStoreListAdapter(context, industryId, regionLevel);
        // AbRxPermission.isGranted needs an Activity, so for any other Context
        // setLocationPermissonState is never called and the adapter keeps whatever state it starts
        // with.
        if (context instanceof Activity) {
            channelStoreListAdapter.setLocationPermissonState(AbRxPermission.isGranted((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION));
        }
        channelStoreListAdapter.setData(regionCode);
        return channelStoreListAdapter;
    }

    @Override
    public MultiItemTypeRecyclerAdapter getGoodListAdapter(Context context, boolean isActivity, int level, boolean isSearch,
                                                           long industryType, String searchKeyWord) {
        // The constructor takes the display flags, and industry type and search keyword are set
        // afterwards, in that order, before the adapter is handed out.
        GoodsListNewAdapter adapter = new GoodsListNewAdapter(context, isActivity, level, isSearch);
        adapter.setIndustryType(industryType);
        adapter.setData(searchKeyWord);
        return adapter;
    }

    @Override
    public CommonRecyclerViewAdapter getCouponListAdapter(JHBaseFragment fragment, String fromSource) {
        return new CouponAdapter(fragment, fromSource);
    }

    public CommonRecyclerViewAdapter getCouponListAdapter(JHBaseFragment fragment, String storeId, String shopCartNumberStr) {
        // Uses the same constructor as the overload above, so shopCartNumberStr fills the slot
        // that receives fromSource there, and storeId is passed through setData.
        CouponAdapter couponAdapter = new CouponAdapter(fragment, shopCartNumberStr);
        couponAdapter.setData(storeId);
        return couponAdapter;
    }

    @Override
    public RecyclerView.Adapter getAlbumListAdapter(Context context, String albumDetailResult, String requirementId) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // AlbumItem objects rather than untyped maps, and the result is cast to the list type
        // without a check.
        List<AlbumCaseResult.AlbumItem> albumRecommendDataList = (List<AlbumCaseResult.AlbumItem>) AbJsonParseUtils.jsonToBean(albumDetailResult,
                new TypeToken<List<AlbumCaseResult.AlbumItem>>() {}.getType());
        AlbumAdapter adapter = new AlbumAdapter(context, albumRecommendDataList);
        // Store names are always shown for adapters built here, and requirementId is passed on as
        // the adapter type.
        adapter.showStoreName(true);
        adapter.setType(requirementId);
        return adapter;
    }

    @Override
    public void startImagePreActivity(Context context, DiootoConfig config, Parcelable item, ArrayList albumDemandResults) {
        // If no Activity can be found behind the Context, nothing is started and the call returns
        // silently.
        Activity activity = scanForActivity(context);
        if (activity != null) {//魅力作品图片预览
            Intent starter = new Intent(activity, ImagePreviewActivity.class);
            // These extra keys must match the ones ImagePreviewActivity reads, and the item and
            // the demand list must be Parcelable to travel in the Intent.
            starter.putExtra("config", config);
            starter.putExtra("param_album_detail_data", item);
            starter.putParcelableArrayListExtra("param_album_demand_data", albumDemandResults);
            activity.startActivity(starter);
            // Passing zero for both animations right after startActivity switches off the enter
            // and exit transitions for this launch.
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * 递归调用返回Activity
     */
    Activity scanForActivity(Context cont) {
        // Unwraps ContextWrapper layers until an Activity appears; for example, a wrapper around a
        // wrapper around an Activity recurses twice and then returns that Activity.
        if (cont == null) return null;
        else if (cont instanceof Activity) return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        // Reached when the Context is neither an Activity nor a ContextWrapper, such as the base
        // context behind an application context, so callers must handle null.
        return null;
    }
}
