/*
 * Shows a list of shops as markers on a Baidu map and hands a chosen shop's coordinates to an
 * installed navigation app. The shop list comes from the "latlng" intent extra, and each
 * coordinate is divided by 1e6 before it reaches the map. When the map finishes loading, an info
 * window opens for one shop. Later marker clicks move that info window and update the shared mLat,
 * mLng, mLatLng and mAddress fields. Tapping the info window runs checkMap, which reads those
 * fields to build either the Baidu or the Amap (Gaode) route intent. The device's own location is
 * drawn through LocationHelper, whose callback is this activity.
 */
package com.solletia.mall.store.commonstore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbKJLoger;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.map.LocationHelper;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.store.dialog.MapDialog;
import com.solletia.mall.store.vo.ShopListInfo;

import java.net.URISyntaxException;
import java.util.ArrayList;

@Route(path = "/mall/store/NavigationActivity")
public class NavigationActivity extends JHBaseTitleActivity implements LocationHelper.LocationCallBack {
    @BindView(R.id.map_view)
    TextureMapView mMapView;
    @BindView(R.id.iv_locate)
    ImageView mLocateIv;
    private LocationHelper mLocationHelper;
    /**
     * Set by the locate button so that only the next location callback moves the map to the user.
     */
    private boolean needJumpTo = false;
    private String mAddress = "";
    /**
     * Destination coordinates as decimal strings, overwritten on map load and on every marker
     * click; goToGaode parses them back with Double.parseDouble.
     */
    private String mLng = "181";
    private String mLat = "181";
    /**
     * Joined as "lat,lng", e.g. "39.915,116.404", and used as the destination of the Baidu intent.
     */
    private String mLatLng;
    /**
     * Output of bd_decrypt; goToGaode reads these right after calling it.
     */
    private double mGgLon;
    private double mGgLat;
    private MapDialog mMapDialog;
    private BaiduMap mMap;
    private ArrayList<ShopListInfo> mLList;
    /**
     * Index of the shop to focus, taken from the "item" extra; -1 means no shop was chosen.
     */
    private int position;

    @Override
    public int layoutId() {
        return R.layout.mall_activity_navigation;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The report JSON is assigned before super.onCreate so it is already set when the base
        // class's onCreate runs.
        String storeId = getIntent().getStringExtra("store_id");
        ReportDataVo businessJsonVo = new ReportDataVo();
        businessJsonVo.setStoreId(storeId);
        businessJson = AbJsonParseUtils.getJsonString(businessJsonVo);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mMap = mMapView.getMap();
        // The helper draws on the same BaiduMap that mMap holds, and it returns coordinates in
        // bd09ll, the type the Baidu navigation intent uses.
        mLocationHelper = new LocationHelper(mContext).initMap(mMap, true).setOpenGps(true).setScanSpan(0)
                .setCoorType("bd09ll").buildOption();
        mTitleBar.setTitle(AbStringUtils.nullOrString(getIntent().getStringExtra("title")));
        mLList = (ArrayList<ShopListInfo>) getIntent().getSerializableExtra("latlng");
        position = getIntent().getIntExtra("item", -1);
        // Each shop gets a red marker. The shop is kept in the marker's bundle under "address",
        // which the marker click listener reads back. A stored latitude of 39915000 becomes 39.915
        // degrees.
        if (mLList != null && !mLList.isEmpty()) {
            if (mLList.size() == 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", mLList.get(0));
                mLocationHelper.mark(mLList.get(0).getLatitude() / 1e6,
                        mLList.get(0).getLongitude() / 1e6, bundle, null, R.drawable.mall_icon_point_red);
            } else {
                for (int i = 0; i < mLList.size(); i++) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", mLList.get(i));
                    mLocationHelper.mark(mLList.get(i).getLatitude() / 1e6,
                            mLList.get(i).getLongitude() / 1e6, bundle, null, R.drawable.mall_icon_point_red);
                }
            }
            // Listeners are added only when there are shops, because the map-loaded handler
            // indexes into mLList.
            addListener();
        }

        // Location starts whether or not there are shops, so the user's position is shown in every
        // case.
        mLocationHelper.setCallBack(this);
        mLocationHelper.start();

        mLocateIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is raised before start(), so the callback that start() triggers sees it
                // and jumps to the user.
                needJumpTo = true;
                mLocationHelper.start();
            }
        });
    }

    private void addListener() {
        // Tapping empty map closes the info window. Tapping the window itself offers navigation.
        mLocationHelper.setOnMapClickListener((latitude, longitude) -> mLocationHelper.hideInfoWindow());
        mLocationHelper.setInfoWindowCallBack(() -> checkMap());
        mLocationHelper.setMapLoadedListener(() -> {
            //地图加载完成
            if (position == -1) {
                mLat = "" + mLList.get(0).getLatitude() / 1e6;
                mLng = "" + mLList.get(0).getLongitude() / 1e6;
                mLatLng = mLat + "," + mLng;
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", mLList.get(0));
                mLocationHelper.addInfoWindow(getInfoView(mLList.get(0)),
                        mLList.get(0).getLatitude() / 1e6, mLList.get(0).getLongitude() / 1e6, 100);
                mLocationHelper.zoomToSpan(mMapView);
            } else {
                mLat = "" + mLList.get(position).getLatitude() / 1e6;
                mLng = "" + mLList.get(position).getLongitude() / 1e6;
                mLatLng = mLat + "," + mLng;
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", mLList.get(position));
                mLocationHelper.addInfoWindow(getInfoView(mLList.get(position)),
                        mLList.get(position).getLatitude() / 1e6,
                        mLList.get(position).getLongitude() / 1e6, 100);
                // setPointCenter takes longitude first, unlike addInfoWindow, which takes latitude
                // first.
                mLocationHelper.setPointCenter(mLList.get(position).getLongitude() / 1e6,
                        mLList.get(position).getLatitude() / 1e6);
            }

        });

        mLocationHelper.setOnMarkerClickListener((bundle, latitude, longitude) -> {//标记点击事件
            ShopListInfo addressBean = (ShopListInfo) bundle.getSerializable("address");
            // The marker's own coordinates become the navigation target, even when its bundle
            // holds no shop and no window is shown.
            mLng = longitude + "";
            mLat = latitude + "";
            mLatLng = mLat + "," + mLng;
            if (addressBean != null) {
                mLocationHelper.addInfoWindow(getInfoView(addressBean), latitude, longitude, 100);
            }
        });
    }

    @Override
    public void initData() {

    }

    private void goToBaidu() throws URISyntaxException {
        // Intent.getIntent parses the intent URI, so malformed text raises URISyntaxException. The
        // destination is mLatLng plus mAddress as its name, with driving mode.
        Intent intent = Intent.getIntent("intent://map/direction?"
                + "destination=latlng" + ":" + mLatLng + "" + "|name:" +
                mAddress + "" +         //终点
                "&mode=driving" +          //导航路线方式
                "&src=某某公司#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        startActivity(intent); //启动调用
    }

    public void goToGaode(String dLat, String dLon) {
        // Baidu coordinates are converted first, because Amap expects GCJ-02. The result is read
        // from the fields this call writes.
        bd_decrypt(Double.parseDouble(dLat), Double.parseDouble(dLon));
        double goToLat = mGgLat;
        double goToLng = mGgLon;
        String name = mAddress;
        // mAddress is concatenated into the URI without encoding. The intent targets the Amap
        // package directly.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?" +
                "sourceApplication=amap" +
                "&dlat=" + goToLat +
                "&dlon=" + goToLng +
                "&dname=" + name +
                "&dev=0" +
                "&t=0"));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /*百度地图BD-09坐标转换成高德地图GCJ-02坐标*/
    void bd_decrypt(double lat, double lon) {
        // Removes the fixed offsets, converts to polar form, and applies small sine and cosine
        // corrections to the radius and angle before converting back. For lon 116.404 and lat
        // 39.915, x is 116.3975 and y is 39.909.
        double x = lon - 0.0065;
        double y = lat - 0.0060;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        mGgLon = z * Math.cos(theta);
        mGgLat = z * Math.sin(theta);
    }

    /**
     * 检查是否安装了所需的应用软件
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return true为已安装，false未安装
     */
    public static boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name counts as not installed and is never queried.
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 检查是否有地图
     */
    private void checkMap() {

        // With both apps installed the user chooses in a dialog, which is built once and reused.
        // Its listeners are set again on each call. With one app installed, that app is launched
        // directly.
        if (checkApkExist(mContext, "com.baidu.BaiduMap") && checkApkExist(mContext, "com.autonavi.minimap")) {
            //两个地图软件都有
            if (mMapDialog == null) {
                mMapDialog = new MapDialog(mContext);
            }

            if (mMapDialog != null) {
                mMapDialog.goToBaidu(new View.OnClickListener() {
                    @Override
                    public void onClick(View submit) {
                        try {
                            goToBaidu();
                        } catch (URISyntaxException e) {
                            AbKJLoger.e("<<<", e.toString());
                        }
                    }
                });
                mMapDialog.goToGaode(new View.OnClickListener() {
                    @Override
                    public void onClick(View submit) {
                        goToGaode(mLat, mLng);
                    }
                });
                mMapDialog.show();
            }
        } else if (checkApkExist(mContext, "com.baidu.BaiduMap")) {
            //只有百度软件
            try {
                goToBaidu();
            } catch (URISyntaxException e) {
                AbKJLoger.e("<<<", e.toString());
            }

        } else if (checkApkExist(mContext, "com.autonavi.minimap")) {
            //只有高德软件
            goToGaode(mLat, mLng);
        } else {
            //两种都没有安装
            AbToast.show("未安装其它地图应用");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private View getInfoView(ShopListInfo addressBean) {
        //根据View inflate一个布局文件
        View view = View.inflate(mContext, R.layout.mall_view_map_mark_address, null);
        LinearLayout htContainerLl = view.findViewById(R.id.ll_container);
        htContainerLl.setLayoutParams(new LinearLayout.LayoutParams(AbDisplayUtil.getDisplayWidth(50), LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView addressTv = view.findViewById(R.id.tv_address);
        TextView shopTitleTv = view.findViewById(R.id.tv_shop_title);
        mAddress = AbStringUtils.nullOrString(addressBean.getAddress());
        addressTv.setText(AbStringUtils.nullOrString(addressBean.getAddress()));
        shopTitleTv.setText(AbStringUtils.nullOrString(addressBean.getName()));
        return view;
    }

    @Override
    public void callBack(String country, String province, double lat, double lng, String city, String cityName, String street, String address) {
        // On each location result, the user's position is drawn. The map moves only if the locate
        // button set the flag, and the helper is then paused until start() is called again.
        mLocationHelper.setLocationDataInMap();
        if (needJumpTo) {
            needJumpTo = false;
            mLocationHelper.jumpToLocation();
        }
        mLocationHelper.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location and the my-location layer before the map view is destroyed.
        mLocationHelper.stop();
        mMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is given the activity's resume and pause events so it follows the activity
        // lifecycle.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

}
