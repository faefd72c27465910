/*
 * Loads store locations for a map screen and starts route navigation in an external map app.
 * getStoreLocation sends the view's parameters and returns the raw result or error to the view.
 * goToMap checks which of two map app packages are installed. If both are, it shows a MapDialog to
 * choose between them. If only one is, it launches that one. If neither is, it shows a toast. For
 * the app reached through goToGaode, the destination is converted with bd_decrypt before the route
 * URI is built.
 */
package com.solletia.mall.store.commonstore.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.ParseUtil;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.store.commonstore.view.IStoresInMapView;
import com.solletia.mall.store.dialog.MapDialog;
import com.solletia.mall.store.vo.StoreListVo;

import java.net.URISyntaxException;
import java.util.List;

public class StoresInMapPresenter  {

    /**
     * The view supplies the request parameters and the lifecycle binding, and gets back the data
     * or the error.
     */
    private IStoresInMapView mView;

    public StoresInMapPresenter(IStoresInMapView iStoreView) {
        this.mView = iStoreView;
    }

    public void getStoreLocation() {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getStoreLocation(mView.getParams_2()),
                mView.getLifecycleDestroy(), new NetSubscriber<List<StoreListVo.StoreList>>() {
                    @Override
                    public void onNext(HttpResult<List<StoreListVo.StoreList>> result) {
                        // The whole HttpResult goes to the view without a null check on its data.
                        // Errors go to onDataError after the base handling.
                        mView.onDataSuccess(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onDataError(e);

                    }
                });
    }

    /**
     * The coordinates arrive as strings. goToBaidu gets them joined as "lat,lon": for example,
     * sLat "39.9" and sLon "116.4" give the origin "39.9,116.4". goToGaode gets them one by one.
     * Each isApplicationInstalled call scans the full installed package list, and one goToMap call
     * can make up to four of them.
     */
    public void goToMap(final Context context, final String sLat, final String sLon, final String eLat, final String eLon) {
        if (isApplicationInstalled(context, "com.baidu.BaiduMap")
                && isApplicationInstalled(context, "com.autonavi.minimap")) {
            MapDialog dialog = new MapDialog(context);
            dialog.goToBaidu(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        goToBaidu(context, sLat + "," + sLon, eLat + "," + eLon);
                    } catch (URISyntaxException e) {
                        // A URISyntaxException is only printed, so the user sees no feedback.
                        e.printStackTrace();
                    }
                }
            });

            dialog.goToGaode(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToGaode(context, sLat, sLon, eLat, eLon);
                }
            });
            dialog.show();
        }else if(isApplicationInstalled(context,"com.baidu.BaiduMap")){
            try {
                goToBaidu(context, sLat + "," + sLon, eLat + "," + eLon);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        else if(isApplicationInstalled(context,"com.autonavi.minimap")){
            goToGaode(context, sLat, sLon, eLat, eLon);
        }
        else{
            AbToast.show("未安装其它地图应用");
        }
    }

    /**
     *
     * @param origin  坐标点格式lat,lng  用逗号分开
     * @param destination 坐标点格式同origin
     * @throws URISyntaxException
     */
    private void goToBaidu(Context context, String origin, String destination) throws URISyntaxException {

        Intent intent = new Intent();
        String baiduMapIntent = "baidumap://map/navi?&coord_type=bd09ll&location=" + destination + "&src=com.china.selnerel";
        // The intent has only a data URI, with no action and no package, so Android resolves it by
        // its scheme. The origin and destination go in as "lat,lon" strings next to
        // coord_type=bd09ll.
        intent.setData(Uri.parse("baidumap://map/direction?&coord_type=bd09ll&origin="+origin+"&destination="+destination+"&src=com.china.selnerel"));
        context.startActivity(intent); //启动调用

    }

    public void goToGaode(Context context, String sLat, String sLon, String eLat , String eLon){
        // bd_decrypt returns longitude at index 0 and latitude at index 1, which is why dlat reads
        // index 1 and dlon reads index 0. Only the converted end point goes into the URI.
        double[] gaodelatlng = bd_decrypt(ParseUtil.parseDouble(eLat),ParseUtil.parseDouble(eLon));

        //这里context是视图所在的上下文
        String packageName = context.getPackageName();
        double dlat=gaodelatlng[1];
        double dlon=gaodelatlng[0];
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?"
                + "sourceApplication=" + packageName + "&dlat=" + dlat + "&dlon=" + dlon + "&dev=0&t=0"));
        // setPackage limits resolution to the same package goToMap checked for, so no other app
        // can handle this intent.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);

    }
    /**
     * 百度经纬度转高德经纬度 android
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return 经度，纬度
     */
    private double[] bd_decrypt(double latitude, double longitude) {
        // Shifts the point by 0.0065 in longitude and 0.006 in latitude, then converts it to a
        // radius and an angle. It applies small sine and cosine corrections to each and converts
        // back to Cartesian form. For example, latitude 0.006 and longitude 0.0065 give x = y = 0,
        // so z = 0 and theta = -0.000003, and the result is [0, 0].
        double[] gg_lat_lng = new double[2];
        double x = longitude - 0.0065, y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        gg_lat_lng[0] = z * Math.cos(theta);
        gg_lat_lng[1] = z * Math.sin(theta);
        return gg_lat_lng;
    }


    /**
     * Returns false for a null package list. Otherwise it walks the list and stops at the first
     * package whose name exactly equals packageName.
     */
    private static boolean isApplicationInstalled(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        if (null == pkgList)
            return false;

        boolean hasInstalled = false;
        for (int i = 0; i < pkgList.size(); i++) {
            PackageInfo pI = pkgList.get(i);
            if (packageName.equals(pI.packageName)) {
                hasInstalled = true;
                break;
            }
        }
        return hasInstalled;
    }
}
