/*
 * Shows the stores of one industry category on a map. initViews sets up the presenter and
 * LocationHelper listeners. initData starts locating and fires the first request, and every
 * finished drag or zoom fires another. onDataSuccess replaces all markers, storing each store in
 * its marker's bundle, and a marker tap reads it back into showStore. The store shown on the card
 * stays in mSelectedStore for navigation. The location callback draws the user's position, moves
 * the camera only after the locate button, and then pauses location until the next start().
 */
package com.solletia.mall.store.commonstore;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbNumberUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.map.LocationHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.store.commonstore.presenter.StoresInMapPresenter;
import com.solletia.mall.store.commonstore.view.IStoresInMapView;
import com.solletia.mall.store.vo.StoreListVo;
import com.solletia.mall.store.weight.StoreItemView;

import java.util.HashMap;
import java.util.List;

/**
 * 地图找店：显示地图可视区域内某行业的门店，点击标记弹出门店卡片，可导航到门店
 */
@Route(path = "/mall/store/StoresInMapActivity")
public class StoresInMapActivity extends JHBaseActivity implements IStoresInMapView, LocationHelper.LocationCallBack {

    /**
     * These views are bound by ButterKnife from the R2 ids.
     */
    @BindView(R2.id.map_view)
    TextureMapView mMapView;
    @BindView(R2.id.iv_locate)
    ImageView mIvLocate;
    @BindView(R2.id.v_store_item)
    StoreItemView mVStoreItem;
    @BindView(R2.id.tv_distance)
    TextView mTvDistance;
    @BindView(R2.id.btn_navigation)
    Button mBtnNavigation;
    @BindView(R2.id.ll_pop_store)
    LinearLayout mLlPopStore;
    @BindView(R2.id.ll_bottom)
    LinearLayout mLlBottom;

    /**
     * Taken from mMapView in initViews. It is cleared before new markers are drawn, and its
     * my-location layer is turned off in onDestroy.
     */
    private BaiduMap mMap;
    private LocationHelper mLocationHelper;
    private StoresInMapPresenter mPresenter;
    /**
     * Read once from the "industryCateId" intent extra, with 0 when absent. It is sent with every
     * request and passed to the store card.
     */
    private long mIndustryCateId;
    /**
     * Set only by the locate button and reset in callBack, so ordinary location fixes do not move
     * the camera.
     */
    private boolean needJumpTo = false;
    /**
     * 当前弹出的门店
     */
    private StoreListVo.StoreList mSelectedStore;

    @Override
    public int layoutId() {
        return R.layout.mall_activity_stores_in_map;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIndustryCateId = getIntent().getLongExtra("industryCateId", 0);
        mPresenter = new StoresInMapPresenter(this);
        // The card stays hidden until a marker is tapped.
        mLlPopStore.setVisibility(View.GONE);

        mMap = mMapView.getMap();
        // callBack pauses the helper after a fix, so start() must be called again to get a new
        // position.
        mLocationHelper = new LocationHelper(mContext).initMap(mMap, true).setOpenGps(true).setScanSpan(0)
                .setCoorType("bd09ll").buildOption();
        mLocationHelper.setCallBack(this);
        // A tap on the map away from a marker dismisses the store card.
        mLocationHelper.setOnMapClickListener((latitude, longitude) -> mLlPopStore.setVisibility(View.GONE));
        mLocationHelper.setOnMarkerClickListener((bundle, latitude, longitude) -> {
            // The bundle is the one built in onDataSuccess under the key "store". A marker without
            // that key is ignored.
            StoreListVo.StoreList store = (StoreListVo.StoreList) bundle.getSerializable("store");
            if (store != null) {
                showStore(store);
            }
        });
        //拖动或缩放地图后，重新加载可视区域内的门店
        mLocationHelper.setOnMapStatusChangeListener(new LocationHelper.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart() {
            }

            @Override
            public void onMapStatusChange() {
            }

            @Override
            public void onMapStatusChangeFinish() {
                // Each finished move reloads with the newly visible area's corners from
                // getParams_2.
                mPresenter.getStoreLocation();
            }
        });
    }

    @Override
    public void initData() {
        // Locating and the first store request start together, so the first request does not wait
        // for a location fix.
        mLocationHelper.start();
        mPresenter.getStoreLocation();
    }

    @Override
    public HashMap<String, Object> getParams_2() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("industryCateId", mIndustryCateId);
        map.put("cityId", UserInfoPreference.getInstance().getCurrentCityId());
        // Sends the position saved in UserInfoPreference, not the fix passed to callBack, as an
        // integer scaled by 1e6. Example: 31.2345678 becomes 31234567, and the cast drops the last
        // digit.
        map.put("latitude", (int) (1000000 * UserInfoPreference.getInstance().getLat()));
        map.put("longitude", (int) (1000000 * UserInfoPreference.getInstance().getLng()));
        // 可视区域：左上角、右下角经纬度，取不到时不传
        String[] rect = mLocationHelper.getRectPoint();
        if (rect[0] != null && rect[3] != null) {
            map.put("leftTopLat", rect[0]);
            map.put("leftTopLng", rect[1]);
            map.put("rightBottomLat", rect[2]);
            map.put("rightBottomLng", rect[3]);
        }
        return map;
    }

    @Override
    public void onDataSuccess(HttpResult<List<StoreListVo.StoreList>> result) {
        // Clearing comes first, so markers from the previous area disappear even when the new
        // result is null or empty.
        mMap.clear();
        if (result == null || !AbPreconditions.checkNotEmptyList(result.getData())) {
            return;
        }
        for (StoreListVo.StoreList store : result.getData()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("store", store);
            // Server coordinates are degrees times 1e6, so 31234567 is drawn at 31.234567.
            mLocationHelper.mark(store.getLatitude() / 1e6, store.getLongitude() / 1e6, bundle, null, R.drawable.mall_icon_point_red);
        }
    }

    @Override
    public void onDataError(Throwable ex) {
        // Only the card is hidden. The markers from the last successful load stay on the map.
        mLlPopStore.setVisibility(View.GONE);
    }

    /**
     * 弹出门店卡片，显示到用户的距离
     */
    private void showStore(StoreListVo.StoreList store) {
        // Kept so the navigation button knows the target store. It is never reset when the card is
        // hidden.
        mSelectedStore = store;
        mVStoreItem.setStoreList(store, mIndustryCateId);
        double distance = LocationHelper.getDistance(store.getLatitude() / 1e6, store.getLongitude() / 1e6,
                UserInfoPreference.getInstance().getLat(), UserInfoPreference.getInstance().getLng());
        // The distance is shown with one decimal place and a "km" suffix.
        mTvDistance.setText(AbNumberUtils.formatDecimal(distance, 1) + "km");
        mLlPopStore.setVisibility(View.VISIBLE);
    }

    /**
     * Handles three ids: locate, navigation and back. Any other id does nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_locate) {
            // The flag is set before start() so that the next callBack moves the camera to the
            // user.
            needJumpTo = true;
            mLocationHelper.start();
        } else if (id == R.id.btn_navigation) {
            if (mSelectedStore != null) {
                // Passes the user's saved position and the selected store's position as degree
                // strings. Nothing happens if no store card has been shown yet.
                mPresenter.goToMap(mContext,
                        UserInfoPreference.getInstance().getLat() + "", UserInfoPreference.getInstance().getLng() + "",
                        mSelectedStore.getLatitude() / 1e6 + "", mSelectedStore.getLongitude() / 1e6 + "");
            }
        } else if (id == R.id.iv_stores_back) {
            finish();
        }
    }

    @Override
    public void callBack(String country, String province, double lat, double lng, String city, String cityName, String street, String address) {
        mLocationHelper.setLocationDataInMap();
        if (needJumpTo) {
            needJumpTo = false;
            mLocationHelper.jumpToLocation();
        }
        mLocationHelper.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view's resume and pause follow the activity's.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location stops and the my-location layer is turned off before the map view is destroyed.
        mLocationHelper.stop();
        mMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
    }
}
