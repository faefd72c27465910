/*
 * Declares the store, goods, album and coupon views that other modules get as adapters or
 * JHBaseFragment instances, plus an image preview launcher. Several of these come as overloads
 * that differ in shop or city identifiers and in preview, cache and history flags.
 */
package com.solletia.componentservice.service;

import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;

import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.MultiItemTypeRecyclerAdapter;
import com.solletia.componentservice.base.JHBaseFragment;

import java.util.ArrayList;

import net.moyokoo.diooto.config.DiootoConfig;

public interface MallService {

    /**
     * shopId is a boxed Long here but a primitive long in getGoodListAdapter, so only this method
     * can accept null.
     */
    MultiItemTypeRecyclerAdapter getStoreListAdapter(Context context, int type, Long shopId, String typeFeed);

    MultiItemTypeRecyclerAdapter getGoodListAdapter(Context context, boolean isDelete, int showType, boolean showSold, long shopId, String typeFeed);

    JHBaseFragment getStoreListFragment(long shopId, int showType, String typeFeed, boolean isEdit, boolean isPrview, boolean fromCache);

    JHBaseFragment getGoodsListFragment(boolean fromSearch, long goodsType, boolean showSold, boolean isPrview, boolean fromCache);

    JHBaseFragment getGoodsListFragment(long shopId, boolean isPrview, boolean fromCache);

    /**
     * Takes a boxed Long city ID, unlike the overload above, which takes a primitive long shopId.
     */
    JHBaseFragment getStoreListFragment(Long cityId, int typeShop, String typeFeed, boolean isHis);

    RecyclerView.Adapter getAlbumListAdapter(Context context,String typeFeed,String shopCode);

    /**
     * typeFeed is a Long here, while other methods in this interface take it as a String.
     */
    JHBaseFragment getAlbumFragment(Long typeFeed, boolean feedIdorshopId);

    JHBaseFragment getAlbumFragment(Long typeFeed, boolean feedIdorshopId, boolean saveData, boolean isHis);

    CommonRecyclerViewAdapter getCouponListAdapter(JHBaseFragment solletiaBaseFragment, String makeAnAppointmentPage);


    void startImagePreActivity(Context context, DiootoConfig config, Parcelable oriUrl, ArrayList picList);
}
