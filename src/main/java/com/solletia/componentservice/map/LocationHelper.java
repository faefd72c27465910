/*
 * Wraps a Baidu LocationClient and a BaiduMap behind one chainable helper. The constructor creates
 * the client and registers the inner listener. The option setters only fill mOption, and
 * buildOption then applies it to the client. start and pause run and halt location updates. Each
 * fix reaches the LocationCallBack and is kept in mBDLocation for setLocationDataInMap and
 * jumpToLocation. The map methods need initMap first because they use mBaiduMap. mark records each
 * added overlay in mOverlayList, and zoomToSpan reads that list to fit the view to every marker.
 */
package com.solletia.componentservice.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.solletia.component.widgets.pullrefresh.utils.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper {
  private BaiduMap mBaiduMap;
  private LocationClientOption mOption;
  private LocationClient locationClient;
  /**
   * One instance is created with the helper, so the listener registered in the constructor is the
   * same one that stop unregisters.
   */
  private BDLocationListener locationListener = new MyBDLocationListener();
  private LocationCallBack callBack;
  /**
   * Holds the latest fix, but only while a LocationCallBack is set; without setCallBack it stays
   * null, and setLocationDataInMap and jumpToLocation then do nothing.
   */
  private BDLocation mBDLocation;
  /**
   * Created on the first mark call; it holds the overlays returned by the map, for zoomToSpan.
   */
  private List<Overlay> mOverlayList;
  private InfoWindow mInfoWindow;
  private InfoWindowCallBack mInfoWindowCallBack;

  public interface LocationCallBack {
    void callBack(String addrStr, String streetNumber, double lat, double lng
        , String district, String street, String city, String province);
  }

  public interface InfoWindowCallBack {
    void infoWindowListener();
  }

  public interface OnMapLoadedListener {
    void onMapLoadedListener();
  }

  public interface OnMarkerClickListener {
    void onMarkerClickListener(Bundle bundle, double lat, double lng);
  }

  public interface OnMapClickListener {
    void onMapClickListener(double lat, double lng);
  }

  public interface OnMapStatusChangeListener {
    void onMapStatusChangeStart();

    void onMapStatusChange();

    void onMapStatusChangeFinish();
  }

  private OnMapLoadedListener mMyMapLoadedListener;

  /**
   * The client starts with its default options; mOption reaches it only when buildOption is
   * called.
   */
  public LocationHelper(Context context) {
    locationClient = new LocationClient(context);
    mOption = new LocationClientOption();
    locationClient.registerLocationListener(locationListener);
  }

  public void start() {
    if (null != locationClient) {
      locationClient.start();
    }
  }

  /**
   * After stop the client reference is null, so start and pause become no-ops and buildOption
   * would throw a NullPointerException; use pause to halt updates and keep the helper reusable.
   */
  public void stop() {
    if (null != locationClient) {
      locationClient.unRegisterLocationListener(locationListener);
      locationClient.stop();
      locationClient = null;
    }
  }

  /**
   * Keeps the client and its listener, so a later start resumes delivery of fixes.
   */
  public void pause() {
    if (null != locationClient) {
      locationClient.stop();
    }
  }

  /**
   * Must run before any other map method. visible turns the my-location layer on or off, which
   * setLocationDataInMap relies on to show anything.
   */
  public LocationHelper initMap(BaiduMap map, boolean visible) {
    mBaiduMap = map;
    mBaiduMap.setMyLocationEnabled(visible);
    return this;
  }

  public LocationHelper setCoorType(String coorType) {
    mOption.setCoorType(coorType);//可选，设置返回的定位结果坐标系
    return this;
  }

  public LocationHelper setIsNeedAddress(boolean isNeedAddress) {
    mOption.setIsNeedAddress(isNeedAddress);//可选，设置是否需要地址信息
    return this;
  }

  public LocationHelper setScanSpan(int timeSpan) {
    mOption.setScanSpan(timeSpan);//可选，设置发起定位请求的间隔，int类型，单位ms
    return this;
  }

  public LocationHelper setOpenGps(boolean isOpenGps) {
    mOption.setOpenGps(isOpenGps);//可选，设置是否使用gps
    return this;
  }

  public LocationHelper setLocationNotify(boolean isLocationNotify) {
    mOption.setLocationNotify(isLocationNotify);//可选，设置是否当gps有效时按照1S1次频率输出GPS结果
    return this;
  }

  /**
   * Applies every option set so far through the setters above; options set after this call are not
   * applied until it is called again.
   */
  public LocationHelper buildOption() {
    locationClient.setLocOption(mOption);
    return this;
  }

  /**
   * Builds a fixed option set: bd09ll coordinates, full address, GPS on, and a scan span of 5 * 60
   * * 1000 = 300000 ms, which is five minutes.
   */
  private LocationClientOption getLocOption() {
    LocationClientOption option = new LocationClientOption();
    option.setAddrType("all");//可选，设置地址信息类型
    option.setCoorType("bd09ll");//可选，设置返回的定位结果坐标系，传入"bd09ll"
    option.setIsNeedAddress(true);//可选，设置是否需要地址信息
    option.setScanSpan(5 * 60 * 1000);//可选，设置发起定位请求的间隔，int类型，单位ms
    option.setOpenGps(true);//可选，设置是否使用gps
    option.setLocationNotify(true);//可选，设置是否当gps有效时按照1S1次频率输出GPS结果
    return option;
  }

  /**
   * 核心代码
   */
  private class MyBDLocationListener implements BDLocationListener {

    public void onReceiveLocation(BDLocation location) {

      // Logs the city, or null when no location object arrives.
      Log.e("main", "callBack===" + (location == null ? null : location.getCity()));

      // A fix that arrives while no callback is set is neither stored nor passed on.
      if (callBack != null && location != null) {
        mBDLocation = location;
        callBack.callBack(location.getAddrStr(), location.getStreetNumber()
            , location.getLatitude(), location.getLongitude()
            , location.getDistrict(), location.getStreet(), location.getCity(), location.getProvince());
      }

    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {
    }
  }

  /**
   * 将View转换成Bitmap图片
   */
  public Bitmap getViewBitmap(View view) {
    // Measuring with UNSPECIFIED lets a view that is not attached to a window take its wanted
    // size, and layout gives it those bounds so the drawing cache has content to copy.
    view.setDrawingCacheEnabled(true);
    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    view.buildDrawingCache();
    return Bitmap.createBitmap(view.getDrawingCache());
  }

  /**
   * 设置中心点，只设置中心点
   *
   * @param longitude 经度
   * @param latitude  纬度
   */
  public void setPointCenter(double longitude, double latitude) {
    // The parameters come longitude first, but LatLng takes latitude first. The zoom is always set
    // to 16 here.
    LatLng latLng = new LatLng(latitude, longitude);
    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
        new MapStatus.Builder().target(latLng).zoom(16).build());
    mBaiduMap.setMapStatus(mapStatusUpdate);
  }

  /**
   * 如果view不为空，则展示view，如果为空则展示图片
   *
   * @param latitude   纬度
   * @param longitude  经度
   * @param resourceId 图片
   */
  public OverlayOptions mark(double latitude, double longitude, Bundle bundle, View view, int resourceId) {
    LatLng latLng = new LatLng(latitude, longitude);
    if (null == mOverlayList) {
      mOverlayList = new ArrayList<>();
    }
    BitmapDescriptor mMoveMarkerIcon;
    // A non-null view takes precedence; resourceId is used only when view is null.
    if (view == null) {
      mMoveMarkerIcon = BitmapDescriptorFactory.fromResource(resourceId);
    } else {
      mMoveMarkerIcon = BitmapDescriptorFactory.fromView(view);
    }
    OverlayOptions optionMarker = new MarkerOptions().position(latLng)
        .icon(mMoveMarkerIcon).extraInfo(bundle);
    // The overlay the map returns is stored for zoomToSpan, while the caller gets back only the
    // options.
    mOverlayList.add(mBaiduMap.addOverlay(optionMarker));
    return optionMarker;
  }

  public void addInfoWindow(View view, double latitude, double longitude, int offset) {
    LatLng latLng = new LatLng(latitude, longitude);
    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
    // The window is shown at the given point with a y offset of -offset. A tap calls
    // mInfoWindowCallBack, so setInfoWindowCallBack must come first or the tap throws a
    // NullPointerException.
    mInfoWindow = new InfoWindow(bitmap, latLng, -offset, new InfoWindow.OnInfoWindowClickListener() {
      public void onInfoWindowClick() {
        mInfoWindowCallBack.infoWindowListener();
      }
    });
    mBaiduMap.showInfoWindow(mInfoWindow);
  }

  public void hideInfoWindow() {
    // mInfoWindow is never cleared, so once any window has been added, every later call asks the
    // map to hide.
    if (null != mInfoWindow && null != mBaiduMap) {
      mBaiduMap.hideInfoWindow();
    }
  }

  /**
   * 根据地图上所有标记进行视图的缩放
   */
  public void zoomToSpan(TextureMapView mapView) {
    if (mBaiduMap == null) {
      return;
    }

    // With no marks the map status stays as it is. Only Marker overlays add points to the bounds.
    if (mOverlayList != null && mOverlayList.size() > 0) {
      LatLngBounds.Builder builder = new LatLngBounds.Builder();
      for (Overlay marker : mOverlayList) {
        if(marker instanceof Marker){
          builder.include(((Marker) marker).getPosition());
        }
      }
      // The width and height of mapView are read at this moment, so it must already be laid out
      // for the bounds to fit it.
      mBaiduMap.setMapStatus(MapStatusUpdateFactory
          .newLatLngBounds(builder.build(), mapView.getWidth(), mapView.getHeight()));
    }
  }


  /**
   * 在地图上设置定位的位置
   */
  public void setLocationDataInMap() {

    if (mBDLocation != null) {
      // The fix's radius becomes the accuracy circle drawn around the location point.
      float radius = mBDLocation.getRadius();
      // 获取纬度信息
      double latitude = mBDLocation.getLatitude();
      // 获取经度信息
      double longitude = mBDLocation.getLongitude();
      MyLocationData.Builder builder = new MyLocationData.Builder();
      builder.accuracy(radius);
      // 设置定位数据的纬度
      builder.latitude(latitude);
      // 设置定位数据的经度
      builder.longitude(longitude);
      MyLocationData locationData = builder.build();
      // 设置定位数据, 只有先允许定位图层后设置数据才会生效
      mBaiduMap.setMyLocationData(locationData);
    }

  }

  /**
   * 跳转到定位的位置
   */
  public void jumpToLocation() {

    if (mBDLocation != null) {
      // 获取纬度信息
      double latitude = mBDLocation.getLatitude();
      // 获取经度信息
      double longitude = mBDLocation.getLongitude();
      // Only the target is set, so the animation moves the center and keeps the current zoom.
      MapStatus.Builder builder = new MapStatus.Builder();
      builder.target(new LatLng(latitude, longitude));
      // 改变地图状态
      MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(builder.build());
      // 以动画方式移动地图中心点
      mBaiduMap.animateMapStatus(update);
    }

  }

  /**
   * 获取地图可视区域左上角和右下角的坐标
   */
  public String[] getRectPoint() {
    // Returns {top-left latitude, top-left longitude, bottom-right latitude, bottom-right
    // longitude} as strings. The corners come from the full screen size in pixels, not from the
    // map view's size. If projection fails, the exception is swallowed and all four entries stay
    // null.
    String[] rect = new String[4];
    Point point_left_top = new Point(0, 0);
    Point point_right_bottom = new Point(PtrLocalDisplay.SCREEN_WIDTH_PIXELS, PtrLocalDisplay.SCREEN_HEIGHT_PIXELS);
    // 获取地图可视区域左上角和右下角对应的地理坐标
    try {
      LatLng mapPoint_left_top = mBaiduMap.getProjection().fromScreenLocation(point_left_top);
      LatLng mapPoint_right_bottom = mBaiduMap.getProjection().fromScreenLocation(point_right_bottom);
      // Appending "" turns each double into its Double.toString form, for example 39.9 becomes
      // "39.9".
      rect[0] = mapPoint_left_top.latitude + "";
      rect[1] = mapPoint_left_top.longitude + "";
      rect[2] = mapPoint_right_bottom.latitude + "";
      rect[3] = mapPoint_right_bottom.longitude + "";
    } catch (Exception e) {
    }
    return rect;
  }

  public LocationHelper setCallBack(LocationCallBack callBack) {
    this.callBack = callBack;
    return this;
  }

  public void setInfoWindowCallBack(InfoWindowCallBack infoWindowCallBack) {
    mInfoWindowCallBack = infoWindowCallBack;
  }

  /**
   * 设置地图加载完毕监听
   */
  public void setMapLoadedListener(final OnMapLoadedListener loadedListener) {
    // Needs initMap first, since mBaiduMap is used directly.
    mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
      public void onMapLoaded() {
        loadedListener.onMapLoadedListener();
      }
    });
  }

  /**
   * 设置地图标记点击监听
   */
  public void setOnMarkerClickListener(final OnMarkerClickListener onMarkerClickListener) {
    mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
      @Override
      public boolean onMarkerClick(Marker marker) {
        // Markers without extra info are not forwarded, but returning true consumes every marker
        // click either way.
        if (marker.getExtraInfo() != null) {
          LatLng location = marker.getPosition();
          onMarkerClickListener.onMarkerClickListener(marker.getExtraInfo(), location.latitude, location.longitude);
        }
        return true;
      }
    });
  }

  /**
   * 设置地图点击事件
   */
  public void setOnMapClickListener(final OnMapClickListener onMapClickListener) {
    mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
      public void onMapClick(LatLng latLng) {
        onMapClickListener.onMapClickListener(latLng.latitude, latLng.longitude);
      }

      // Returning false leaves POI clicks unhandled here and does not forward them to
      // onMapClickListener.
      public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
      }
    });
  }


  /**
   * 设置地图上下拉拖拽 监听 map mStatus change
   */
  public void setOnMapStatusChangeListener(final OnMapStatusChangeListener onMapStatusChangeListener) {
    // Each MapStatus argument is dropped, so a listener learns only the phase of the change and
    // must read the map itself for the new state.
    mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
      @Override
      public void onMapStatusChangeStart(MapStatus mapStatus) {//地图状态改变开始
        onMapStatusChangeListener.onMapStatusChangeStart();
      }

      @Override
      public void onMapStatusChange(MapStatus mapStatus) {//地图状态变化中
        onMapStatusChangeListener.onMapStatusChange();
      }

      @Override
      public void onMapStatusChangeFinish(MapStatus mapStatus) {//地图状态改变结束
        onMapStatusChangeListener.onMapStatusChangeFinish();
      }
    });
  }

  /**
   * 获取两点之间的距离（单位：千米）
   */
  public static double getDistance(double s_latitude, double s_longitude, double d_latitude, double d_longitude){
    LatLng s = new LatLng(s_latitude, s_longitude);
    LatLng d = new LatLng(d_latitude, d_longitude);
    // DistanceUtil gives metres, and dividing by 1000 turns them into kilometres, for example 2500
    // m becomes 2.5.
    return DistanceUtil.getDistance(s, d) / 1000;
  }
}
