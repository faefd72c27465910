/*
 * Screen for choosing the user's city: a three-column grid of cities plus the located city as a
 * quick pick, with the choice saved in UserInfoPreference. The list is shown from cached JSON when
 * present, is always fetched in initData, and the response refreshes the cache. With no current
 * city id saved yet, a pick routes onward and Back needs a double press to quit. With one saved,
 * the pick is returned to the caller as a result. Location permission is checked on each start,
 * and once granted LocationHelper reports the city to callBack, which fills the location label.
 */
package com.solletia.home.cityselectlist;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solletia.R;
import com.solletia.api.ApiManager;
import com.solletia.component.helper.ActivityManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.rxpermission.AbRxPermission;
import com.solletia.component.rxpermission.RxCallBack;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.map.LocationHelper;
import com.solletia.componentservice.userinfo.CityListVo;
import com.solletia.componentservice.userinfo.UserInfoPreference;

import java.util.HashMap;
import java.util.List;

/**
 * =======================================
 *
 * @describe 选择城市
 * <p>
 * =======================================
 */
@Route(path = "/app/NewCitySelectListActivity")
public class CitySelectListActivity extends JHBaseTitleActivity implements LocationHelper.LocationCallBack {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private CityListAdapter mCityListAdapter;
    @BindView(R.id.tv_current_location)
    TextView mCurrentLocationTv;
    private LocationHelper mLocationHelper;
    /**
     * Latest list, from the server response or the cached JSON; the location label click matches
     * the located city against it.
     */
    private List<CityListVo> mList;
    /**
     * Last known permission state; while false, a click on the location label requests permission
     * instead of picking a city.
     */
    private boolean isPermission = false;
    private String mCity = "";//当前定位城市

    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    private AbEmptyViewHelper mAbEmptyViewHelper;
    private boolean isAsk = false;

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("请选择你的城市");
        mTitleBar.setRightFirstImage(R.drawable.icon_x);
        mTitleBar.setRightFirstOnClick(v -> {
            close();
            setPreAnalysisData(v,"selected_city_close");
        });
        mTitleBar.getLeftLayout().setVisibility(View.INVISIBLE);
        // The right slot of the title bar is hidden while no current city id is saved.
        if (UserInfoPreference.getInstance().getCurrentCityId() == null){
            mTitleBar.getRightFirstTextView().setVisibility(View.INVISIBLE);
        }else {
            mTitleBar.getRightFirstTextView().setVisibility(View.VISIBLE);
        }
        // The location label gets the same cell size as the grid items, plus 15 dp left and 13 dp
        // top margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(60)) / 3, AbDisplayUtil.dip2px(35));
        layoutParams.setMargins(AbDisplayUtil.dip2px(15), AbDisplayUtil.dip2px(13), 0, 0);
        mCurrentLocationTv.setLayoutParams(layoutParams);

        mAbEmptyViewHelper = new AbEmptyViewHelper(mLlContainer, this);
        // The retry forces a refresh with the loading dialog. Through isFailed it also fills the
        // grid from the response even when a cache exists. Location is restarted if the helper was
        // already built.
        mAbEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCity(true, true);
                if (mLocationHelper != null)
                    mLocationHelper.start();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so coming back with permission granted starts location.
        checkLocationPermission();
    }

    /**
     * 检查定位权限
     */
    private void checkLocationPermission() {
        AbRxPermission.checkLocationPermission(this, new RxCallBack() {
            @Override
            public void onOk() {//允许使用定位权限
                isPermission = true;
                setLocation();
            }

            @Override
            public void onCancel() {//禁止定位权限
                isPermission = false;
                isAsk = true;
                // The label turns into a prompt; tapping it then requests the permission in
                // onViewClicked.
                mCurrentLocationTv.setText("开启定位");
            }

            @Override
            public void onNeverAsk(Activity activity, String permission) {
                isPermission = false;
                isAsk = false;
            }
        });
    }

    private void setLocation() {
        // The helper is built once and reused, so later calls only restart it and re-register this
        // activity as its callback. It scans every 5 * 60 * 1000 = 300000 ms with GPS on, in the
        // bd09ll coordinate type, with address details.
        if (mLocationHelper == null) {
            Log.e("<<<", "mLocationHelper对象为空");
            mLocationHelper = new LocationHelper(this)
                    // 设置定位模式
                    .setOpenGps(true)
                    // 设置发起定位请求的间隔时间
                    .setScanSpan(5 * 60 * 1000)
                    // 设置坐标系类型
                    .setCoorType("bd09ll")
                    .setIsNeedAddress(true)
                    .setLocationNotify(true)
                    .buildOption();
        }
        if (mLocationHelper != null) {
            mLocationHelper.start();
            mLocationHelper.setCallBack(this);
        }
    }

    @Override
    public void initData() {
        mCityListAdapter = new CityListAdapter(mContext);
        new RecyclerBuild(mRecyclerView)
                .bindAdapter(mCityListAdapter, true)
                .setGridLayout(3)
                .setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                        // With no saved city id, the pick is saved and the app routes to the guide
                        // screen without finishing this one. Otherwise the pick is saved, its show
                        // name goes back under selectCityName, and the screen closes with the
                        // slide-out animation.
                        if (UserInfoPreference.getInstance().getCurrentCityId() == null){
                            UserInfoPreference.getInstance().saveCurrentCity(mCityListAdapter.getItem(position));
                            JHRoute.start("/app/nurture/guide");
                        }else {
                            UserInfoPreference.getInstance().saveCurrentCity(mCityListAdapter.getItem(position));
                            Intent intent = new Intent();
                            intent.putExtra("selectCityName", mCityListAdapter.getItem(position).getCityShowName());
                            setResult(RESULT_OK, intent);
                            finish();
                            overridePendingTransition(0, R.anim.city_list_activity_close);
                        }

                        // Runs for both branches, passing the clicked view, the event name and the
                        // city's site id.
                        setPreAnalysisData(vh.itemView,"selected_city",null,mCityListAdapter.getItem(position).getCitySiteId(),null);
                    }
                });

        // The list is always fetched, but the loading dialog and a forced grid fill apply only
        // when no cached JSON exists. With a cache, the grid is filled from it at once, and the
        // response only updates mList and the cache.
        getCity(AbStringUtils.isNullOrEmpty(UserInfoPreference.getInstance().getCityList()), false);
        if (!AbStringUtils.isNullOrEmpty(UserInfoPreference.getInstance().getCityList())) {
            getCityListInfo();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_city_select_list;
    }

    @OnClick({R.id.tv_current_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_current_location:
                // Requests ACCESS_FINE_LOCATION under request code 104; the answer arrives in
                // onRequestPermissionsResult.
                if (!isPermission) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 104);
                    return;
                }
                // Picks the first entry whose name equals the located city, or whose getCityEname
                // value is contained in it. For example, "Beijing Shi" matches an entry with ename
                // "Beijing". Nothing happens if the city or the list is empty, or if no entry
                // matches.
                if (!AbStringUtils.isNullOrEmpty(mCity) && AbPreconditions.checkNotEmptyList(mList)) {
                    for (int i = 0;i < mList.size();i++){
                        if (!AbStringUtils.isNullOrEmpty(mList.get(i).getCityName()) && (mCity.equals(mList.get(i).getCityName()) || (!AbStringUtils.isNullOrEmpty(mList.get(i).getCityEname()) && mCity.contains(mList.get(i).getCityEname())))){
                            // A first pick routes to the main tab screen and finishes; otherwise
                            // the pick is returned to the caller, as in the grid click.
                            if (UserInfoPreference.getInstance().getCurrentCityId() == null){
                                UserInfoPreference.getInstance().saveCurrentCity(mList.get(i));
                                JHRoute.start("/app/MainTabActivity");
                                finish();
                            }else {
                                UserInfoPreference.getInstance().saveCurrentCity(mList.get(i));
                                Intent intent = new Intent();
                                intent.putExtra("selectCityName", mList.get(i).getCityShowName());
                                setResult(RESULT_OK, intent);
                                finish();
                                overridePendingTransition(0, R.anim.city_list_activity_close);
                            }
                            setPreAnalysisData(view,"selected_location_city");
                            // Leaves the for loop after the first match; the break below then
                            // leaves the switch.
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void callBack(String country, String province, double latitude, double longitude, String district, String street, String city, String streetNumber) {
        // A non-null city stops further scans, is saved, and is shown on the label. The update is
        // posted with runOnUiThread, so it lands on the UI thread whichever thread calls back.
        if (city != null) {
            mLocationHelper.stop();
            mCity = city;
            UserInfoPreference.getInstance().saveLocalCity(city);
            Log.e("sss", "定位city=" + city);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCurrentLocationTv.setText(city);
                }
            });
        } else if (isPermission) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCurrentLocationTv.setText("定位失败");
                }
            });
        }

        // Coordinates are saved on every callback, even when no city was resolved.
        UserInfoPreference.getInstance().saveLatLng(latitude, longitude);
    }


    private void getCity(boolean isShouldRefresh, boolean isFailed) {
        HashMap<String, Object> weddingListParam = new HashMap<>();
        // isShouldRefresh decides whether doOnSubscribe is attached and whether the subscriber
        // gets mRequestDialog. The subscription is tied to the activity's destroy. The parameter
        // map is sent empty.
        AbRxJavaUtils.toSubscribe(isShouldRefresh ? ApiManager.getInstance().getCityInfo(weddingListParam).doOnSubscribe(CitySelectListActivity.this): ApiManager.getInstance().getCityInfo(weddingListParam), bindToLifecycleDestroy(), new NetSubscriber<List<CityListVo>>(isShouldRefresh ? mRequestDialog : null) {
            @Override
            public void onNext(HttpResult<List<CityListVo>> result) {
                // A null payload leaves mList, the grid and the cache as they were.
                if (result.getData() != null) {
                    mList = result.getData();
                    // Checks for a cache before saveCityListInfo runs below; saving first would
                    // make the cache always look present, and the grid would never be filled from
                    // the network.
                    if (AbStringUtils.isNullOrEmpty(UserInfoPreference.getInstance().getCityList())) {
                        mCityListAdapter.replaceAll(result.getData());
                    }
                    if (isFailed){
                        mCityListAdapter.replaceAll(result.getData());
                    }
                    saveCityListInfo(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                // The empty or error view is driven only while no current city id is saved;
                // mRequestDialog is dismissed here when present.
                if (AbStringUtils.isNullOrEmpty(UserInfoPreference.getInstance().getCurrentCityId()))
                    mAbEmptyViewHelper.endRefresh(mList, e, null);
                if (mRequestDialog != null)
                    mRequestDialog.dismissDialog();
            }
        });
    }

    /**
     * Time of the last Back press that showed the exit toast; it starts at 0, so the first press
     * always shows it.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only while no current city id is saved, so a first-time user cannot
        // leave this screen with a single press.
        if ((UserInfoPreference.getInstance().getCurrentCityId() == null && (keyCode == KeyEvent.KEYCODE_BACK))) {
            exit();//返回键替换 exit
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void exit() {
        // A second press within 2000 ms finishes every activity.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            mExitTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出程序！", Toast.LENGTH_SHORT).show();
        } else {
            // For example, a press 1500 ms after the toast reaches this branch; one 2500 ms later
            // shows the toast again and restarts the window.
            ActivityManager.create().finishAllActivity();
        }
    }

    /**
     * 保存城市列表数据
     */
    public void saveCityListInfo(List<CityListVo> list) {
        // Stores the whole list as one JSON string in preferences; getCityListInfo reads it back
        // and initData uses its emptiness to mean "no cache".
        Gson gson = new Gson();
        String listString = gson.toJson(list);
        UserInfoPreference.getInstance().saveCityList(listString);
    }

    /**
     * 获取城市列表数据
     */
    public void getCityListInfo() {
        String jsonInfo = UserInfoPreference.getInstance().getCityList();
        Gson gson = new Gson();
        // The TypeToken keeps the element type so Gson builds CityListVo objects. Callers check
        // first that the stored string is non-empty.
        List<CityListVo> list = gson.fromJson(jsonInfo, new TypeToken<List<CityListVo>>() {
        }.getType());

        mList = list;
        mCityListAdapter.replaceAll(list);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the cached list so the highlight reflects any city saved meanwhile.
        if (!AbStringUtils.isNullOrEmpty(UserInfoPreference.getInstance().getCityList())) {
            getCityListInfo();
        }
        // Only updates the flag. onStart, which follows onRestart, checks again and starts
        // location when permission is granted.
        AbRxPermission.checkLocationPermission(this, new RxCallBack() {
            @Override
            public void onOk() {//允许使用定位权限
                isPermission = true;
            }

            @Override
            public void onCancel() {//禁止定位权限
                isPermission = false;
            }

            @Override
            public void onNeverAsk(Activity activity, String permission) {
                isPermission = false;
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stops location scans so callbacks no longer reach the activity after it is destroyed.
        if (mLocationHelper != null) {
            mLocationHelper.stop();
        }
        super.onDestroy();
    }

    private void close() {
        finish();
        overridePendingTransition(0, R.anim.city_list_activity_close);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result, as for an interrupted request, counts as a denial.
        if (grantResults.length <= 0) {
            isPermission = false;
            return;
        }

        // A grant for code 104 starts location at once.
        if (requestCode == 104 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setLocation();
                isPermission = true;
            } else {
                isPermission = false;
            }
        } else {
            isPermission = false;
            // When code 104 is denied and the system will not show a rationale, the dialog below
            // points the user to settings.
            if (requestCode == 104 && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showNoPermissionDialog();
            }
        }
    }


    private void showNoPermissionDialog() {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent("请在系统设置中允许婴芭莎使用定位服务");
        commonDialog.setNegativeButtonText("稍后再说");
        commonDialog.setPositiveButtonText("去设置");

        commonDialog.setPositiveButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the general system settings page, then dismisses the dialog.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                if (commonDialog.isShowing()) {
                    commonDialog.dismiss();
                }
            }
        });

        commonDialog.setNegativeButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (commonDialog.isShowing()) {
                    commonDialog.dismiss();
                }
            }
        });

        commonDialog.show();
    }
}
