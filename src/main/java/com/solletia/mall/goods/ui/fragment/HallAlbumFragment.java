/*
 * Lists the hall albums of one product in a vertical RecyclerView, and switches to an empty view
 * when the server returns nothing or the request fails. newInstance stores the product id, store
 * id and group number as arguments. initViews reads them back and builds the adapter with the
 * store id and group number. initData then requests the albums by product id and group number, and
 * the response either replaces the adapter contents or reveals the empty view.
 */
package com.solletia.mall.goods.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.goods.ui.adapter.HallAlbumAdapter;
import com.solletia.mall.goods.vo.HallAlbumVo;

import java.util.HashMap;
import java.util.List;

public class HallAlbumFragment extends JHBaseFragment {


    @BindView(R2.id.rv_album)
    RecyclerView rvAlbum;
    @BindView(R2.id.empty_view)
    View emptyView;
    private AbEmptyViewHelper abEmptyViewHelper;
    private HallAlbumAdapter mHallAlbumAdapter;
    private long productId;
    private long storeId;
    private int groupNum;
    private static final String PRODUCT_ID = "product_id";
    private static final String STORE_ID = "store_id";
    private static final String GROUP_NUM = "group_num";

    /**
     * The third parameter is stored under GROUP_NUM and later sent as groupNumber.
     */
    public static Fragment newInstance(long mProductId, long mStoreId, int per_price_show_num) {
        HallAlbumFragment hallAlbumFragment = new HallAlbumFragment();
        Bundle       bundle           = new Bundle();
        bundle.putLong(PRODUCT_ID, mProductId);
        bundle.putLong(STORE_ID, mStoreId);
        bundle.putInt(GROUP_NUM, per_price_show_num);
        hallAlbumFragment.setArguments(bundle);
        return hallAlbumFragment;
    }

    @Override
    public int layoutId() {
        return R.layout.mall_fragment_hall_album;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Missing arguments fall back to 0 for every id and for the group number.
        productId = getArguments().getLong(PRODUCT_ID, 0);
        storeId = getArguments().getLong(STORE_ID, 0);
        groupNum = getArguments().getInt(GROUP_NUM, 0);
        mHallAlbumAdapter = new HallAlbumAdapter(mContext, storeId, groupNum);
        new RecyclerBuild(rvAlbum).setLinerLayout(true).bindAdapter(mHallAlbumAdapter, false);
        // Stops the list from taking part in nested scrolling with an enclosing scrolling parent.
        rvAlbum.setNestedScrollingEnabled(false);
        abEmptyViewHelper = new AbEmptyViewHelper(emptyView, getActivity());
        // Configures the text and icon the empty view shows when no albums are returned.
        abEmptyViewHelper.setEmptyViewData(getString(R.string.mall_goods_no_goods), R.drawable.mall_ic_no_goods);

    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void initData() {
        getHallAlbumList();
    }

    private void getHallAlbumList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("groupNumber", groupNum);
        // The request is tied to the fragment lifecycle through bindToLifecycle(). The subscriber
        // receives the request dialog so it can display progress.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getHallAlbumList(map).doOnSubscribe(this), bindToLifecycle(), new NetSubscriber<List<HallAlbumVo>>(mRequestDialog) {

            @Override
            public void onNext(HttpResult<List<HallAlbumVo>> data) {
                // A non-empty result replaces all adapter items and hides the empty view. Both the
                // raw view and the helper are updated so they stay in step.
                if (AbPreconditions.checkNotEmptyList(data.getData())) {
                    mHallAlbumAdapter.replaceAll(data.getData());
                    emptyView.setVisibility(View.GONE);
                    abEmptyViewHelper.hideEmptyView();
                } else {
                    // An empty or null list leaves the adapter untouched and shows the empty view
                    // with no error attached.
                    emptyView.setVisibility(View.VISIBLE);
                    abEmptyViewHelper.endRefresh(null, null, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                emptyView.setVisibility(View.VISIBLE);
                // The throwable is handed to the helper so the empty view can reflect the failure
                // rather than plain emptiness.
                abEmptyViewHelper.endRefresh(null, e, null);
            }

            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
                // Dismisses the request dialog each time the subscriber's commonCall hook runs.
                dismissRequestDialog();
            }
        });
    }
}
