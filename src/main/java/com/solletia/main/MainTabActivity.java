/*
 * Runs the app's main screen: a bottom bar of tab views built from a tab configuration fetched
 * from the server, and one fragment per tab created on demand from the tab's key. If the fetch
 * fails or returns no tabs, the bar falls back to a per-city cached copy of the last good
 * configuration, or else to the five built-in tabs. On first creation and on every new intent it
 * rebuilds the per-key resource maps and refetches the configuration. Once the tabs exist,
 * handleIntent selects the tab the intent asked for. Tab views carry their key as a tag, and
 * tabIndexMap holds each key's position in the bar. It also consumes pending scheme and push
 * actions, binds the push alias after login, and refreshes the access token, logging the user out
 * when the token is reported or found expired.
 */
package com.solletia.main;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solletia.R;
import com.solletia.api.ApiManager;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.helper.ActivityManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.hxthreadmanager.HXThreadPoolManager;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbKJLoger;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.AppUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseTabActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.service.WebviewService;
import com.solletia.componentservice.userinfo.CityListVo;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.home.ui.fragment.HomeFragment;
import com.solletia.home.ui.fragment.NurtureChildFragment;
import com.solletia.home.ui.fragment.TongShangFragment;
import com.solletia.mine.ui.fragment.MineFragment;
import com.solletia.push.PushHelper;
import com.solletia.tracker.Tracker;
import com.solletia.vo.MainTabInfo;
import com.solletia.vo.TokenInfoVo;
import com.solletia.widget.dialog.PermissionDialog;
import com.solletia.widget.dialog.WindowUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * Registered under this route path so ARouter navigation can open the activity.
 */
@Route(path = "/app/MainTabActivity")
public class MainTabActivity extends JHBaseTabActivity {

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_main_tab;
    }

    /**
     * Current tab configuration in display order. Entry i corresponds to child i of
     * mLlTitleBottom, and handleSelectTab depends on that when it marks children selected, so the
     * bar must be rebuilt whenever this list is replaced.
     */
    private List<MainTabInfo> mMainTabInfoList;

    /**
     * Bottom bar holding one inflated view per tab entry; it is cleared and refilled on every
     * successful fetch and by defaultTab.
     */
    @BindView(R.id.ll_bottom_tab)
    LinearLayout mLlTitleBottom;

    /**
     * 选中图片列表
     */
    private int[] selectedImg = new int[]{R.drawable.ic_tab_home_selected, R.drawable.ic_tab_baby_show_selected,
            R.drawable
                    .ic_tab_ybs, R.drawable.ic_tab_coupon_selected, R.drawable.ic_tab_mine_selected};

    /**
     * 非选中图片列表
     */
    private int[] normalImg = new int[]{R.drawable.ic_tab_home_normal, R.drawable.ic_tab_baby_show_normal,
            R.drawable.ic_tab_ybs, R.drawable.ic_tab_coupon_normal, R.drawable.ic_tab_mine_normal};

    /**
     * name列表
     */
    private int[] defaultText = new int[]{R.string.tab_home, R.string.tab_community, R.string.tab_selnerel, R.string
            .tab_coupon, R.string.tab_mine};


    /**
     * tab key列表
     */
    private String[] keyTab = new String[]{"index", "tongshang", "expo", "cash", "my"};

    /**
     * Per-key lookups built from the parallel arrays above, where the same position means the same
     * tab; for example "cash" is at position 3, so defaultTextMap.get("cash") is
     * R.string.tab_coupon. tabIndexMap instead maps a tab key to its child position in the bar and
     * is filled only by addTab.
     */
    private SimpleArrayMap<String, Integer> defaultTextMap, selectedIconMap, normalIconMap, tabIndexMap;

    /**
     * Holds the link of the tongshang tab, captured in addTab; makeFragment creates that tab's
     * fragment only when this link is non-empty.
     */
    private SimpleArrayMap<String, String> tabLinkMap;

    /**
     * Industry name from the most recent intent that carried it; intents without the extra leave
     * the previous value in place. It is posted with event 803 and passed to the coupon list
     * fragment.
     */
    private String industryName = "";

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // Stored so that handleIntent, which reads getIntent() only after the refetch completes,
        // sees this intent rather than the one that first started the activity.
        setIntent(intent);
        // Refetches the tab configuration without the start-only subscribe hook; the requested tab
        // is applied once the request finishes.
        initTab(false);
        checkSchemeAction();
        checkPushAction();
        checkPushRelated();
    }

    /**
     * Acts on one of two kinds of intent content. Without KEY_TAB_INDEX it opens extra_url with
     * extra_title and marks the launch as coming from push. With a tab key, it finds that tab's
     * child through tabIndexMap and selects it; a key missing from the current list falls back to
     * child 0, so a request for "expo" when the server config has no expo tab selects the first
     * tab. A key that no case matches does nothing.
     */
    private void handleIntent(Intent data) {
        if (AbStringUtils.isNull(data.getStringExtra("KEY_TAB_INDEX"))) {
            String contain = data.getStringExtra("extra_url");
            String share_title = data.getStringExtra("extra_title");
            if (isEmpty(contain)) {
                return;
            }
            BaseApplication.APP_START_FROM = "push";
            CiwHelper.startActivity(mBaseActivity, contain, share_title);
        } else {
            String index = data.getStringExtra("KEY_TAB_INDEX");
            if (data.hasExtra("industry_name")) {
                industryName = data.getStringExtra("industry_name");
            }
            // Each case resolves the same way: look up the key's position, fall back to 0, click
            // that child, and, except for kidcontent, record analytics data for it.
            switch (index) {
                case "index":
                    View indexV = mLlTitleBottom.getChildAt(tabIndexMap.get("index") != null ? tabIndexMap.get
                            ("index") : 0);
                    onMenuClick(indexV);

                    AnalysisUtils.getInstance().setPreAnalysisData(indexV, "tab_home", "tab_home", null);
                    break;
                case "tongshang":
                    View tongShangV = mLlTitleBottom.getChildAt(tabIndexMap.get("tongshang") != null ? tabIndexMap.get
                            ("tongshang") : 0);
                    onMenuClick(tongShangV);
                    AnalysisUtils.getInstance().setPreAnalysisData(tongShangV, "tab_tongshang", "tab_tongshang", null);
                    break;
                case "cash":
                    // Event 803 carries industryName before the switch; a coupon fragment created
                    // fresh by makeFragment reads the same field instead.
                    post(803, industryName);
                    View mallV = mLlTitleBottom.getChildAt(tabIndexMap.get("cash") != null ? tabIndexMap.get("cash") :
                            0);
                    onMenuClick(mallV);
                    AnalysisUtils.getInstance().setPreAnalysisData(mallV, "tab_cash", "tab_cash", null);
                    break;
                case "expo":
                    View expoV = mLlTitleBottom.getChildAt(tabIndexMap.get("expo") != null ? tabIndexMap.get("expo") :
                            0);
                    onMenuClick(expoV);
                    AnalysisUtils.getInstance().setPreAnalysisData(expoV, "tab_ticket", "tab_ticket", null);
                    break;
                case "my":
                    View myV = mLlTitleBottom.getChildAt(tabIndexMap.get("my") != null ? tabIndexMap.get("my") : 0);
                    onMenuClick(myV);
                    AnalysisUtils.getInstance().setPreAnalysisData(myV, "tab_mine", "tab_mine", null);
                    break;
                case "kidcontent":
                    View content = mLlTitleBottom.getChildAt(tabIndexMap.get("kidcontent") != null ? tabIndexMap.get
                            ("kidcontent") : 0);
                    onMenuClick(content);
                    break;
            }
            // Removed so the next tab refetch, which calls this method again with the same intent,
            // doesn't switch tabs a second time.
            data.removeExtra("KEY_TAB_INDEX");
        }
    }

    @Override
    public void initData() {
        // Logs the app's maximum and total memory under the package name.
        AbKJLoger.debug(getPackageName(), AppUtils.getMaxMemory(mBaseActivity));
        AbKJLoger.debug(getPackageName(), AppUtils.getTotalMemory(mBaseActivity));
        // Starts the tab fetch with isStart true; the scheme, push and login checks below run
        // right away without waiting for it.
        initTab(true);
        checkSchemeAction();

        checkLogin();

        // After 500 ms, mRunnable calls finishAllBottomActivities on the ActivityManager.
        handler.postDelayed(mRunnable, 500);
        checkPushAction();
        checkPushRelated();
        checkNotificationPermission();
        checkToken();
    }


    /**
     * 初始化tab资源映射并获取tab配置
     *
     * @param isStart
     */
    private void initTab(boolean isStart) {
        // All maps are recreated on every call, so tabIndexMap and tabLinkMap stay empty until
        // addTab refills them from either the fetched or the fallback list.
        defaultTextMap = new SimpleArrayMap<>();
        selectedIconMap = new SimpleArrayMap<>();
        normalIconMap = new SimpleArrayMap<>();
        tabIndexMap = new SimpleArrayMap<>();
        tabLinkMap = new SimpleArrayMap<>();
        // Bounded by defaultText.length, so keyTab, selectedImg and normalImg must keep the same
        // length and order as defaultText.
        for (int i = 0; i < defaultText.length; i++) {
            defaultTextMap.put(keyTab[i], defaultText[i]);
            selectedIconMap.put(keyTab[i], selectedImg[i]);
            normalIconMap.put(keyTab[i], normalImg[i]);
        }
        getTabInfo(isStart);
    }

    /**
     * 使用默认tab
     */
    private void defaultTab() {
        // Fallback used when the fetch fails or returns an empty list. It first tries the list
        // cached under "tab_config_info" plus the current city id, which only a successful fetch
        // writes, and otherwise builds the five built-in tabs.
        mMainTabInfoList = (List<MainTabInfo>) AbJsonParseUtils.jsonToBean(AbSharedPreferencesUtil.getString(
                "tab_config_info" + UserInfoPreference.getInstance().getCurrentCityId(), null),
                new TypeToken<List<MainTabInfo>>() {
        }.getType());
        if (AbPreconditions.checkNotEmptyList(mMainTabInfoList)) {
            mLlTitleBottom.removeAllViews();
            for (int i = 0; i < mMainTabInfoList.size(); i++) {
                mLlTitleBottom.addView(addTab(i, mMainTabInfoList.get(i)));
            }
        } else {
            // Built-in entries carry only a type and a title, so handleSelectTab loads their icons
            // from the bundled drawables through selectedIconMap and normalIconMap.
            mMainTabInfoList = new ArrayList<>();
            for (int i = 0; i < keyTab.length; i++) {
                MainTabInfo tabInfo = new MainTabInfo();
                tabInfo.setType(keyTab[i]);
                tabInfo.setTitle(getResources().getString(defaultText[i]));
                mMainTabInfoList.add(tabInfo);
            }
            mLlTitleBottom.removeAllViews();
            for (int i = 0; i < mMainTabInfoList.size(); i++) {
                mLlTitleBottom.addView(addTab(i, mMainTabInfoList.get(i)));
            }
        }
        // Reuses the existing mShowItem and mHideItem values; unlike the successful fetch path,
        // this path doesn't reset them from the list.
        performSelectItem(mHideItem, mShowItem, true);
        handleIntent(getIntent());
    }

    /**
     * Consumes a pending scheme action saved in shared preferences: opens it, clears the key so it
     * runs only once, and tags the launch source as "ciw".
     */
    private void checkSchemeAction() {
        String action = AbSharedPreferencesUtil.getString("scheme_action", null);
        if (action != null) {
            CiwHelper.startActivity(mBaseActivity, action);
            AbSharedPreferencesUtil.putString("scheme_action", null);
            BaseApplication.APP_START_FROM = "ciw";
        }
    }


    /**
     * Creates the fragment for a tab key. It returns null while no tab list is loaded, for a key
     * that no case matches, for tongshang without a link, and for expo when no WebviewService is
     * registered.
     */
    @Override
    public Fragment makeFragment(String tabTag) {
        if (!AbPreconditions.checkNotEmptyList(mMainTabInfoList)) {
            return null;
        }
        Fragment fragment = null;
        switch (tabTag) {
            case "index":
                fragment = new HomeFragment();
                break;
            case "cash":
                // Created through the router with industryName as its argument, so the fragment
                // receives the value current at creation time.
                fragment  = (Fragment) JHRoute.start("/mall/coupon/CouponListFragment", "industry_name",
                        industryName);
                break;
            case "tongshang":
                if (!isEmpty(tabLinkMap.get("tongshang"))) {
                    fragment = TongShangFragment.getInstance(tabLinkMap.get("tongshang"));
                }
                break;
            case "expo":
                fragment = addExpoFragment();
                break;
            case "my":
                fragment = new MineFragment();
                break;
            case "kidcontent":
                fragment = new NurtureChildFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * Looks up WebviewService in ComponentManager by its simple class name and takes its fragment;
     * the result is null when the service isn't registered.
     */
    private Fragment addExpoFragment() {
        Fragment fragment = null;
        ComponentManager manager = ComponentManager.getInstance();
        if (manager.getService(WebviewService.class.getSimpleName()) != null) {

            fragment = ((WebviewService) manager.getService(WebviewService.class.getSimpleName())).getBlhFragment();

        }
        return fragment;
    }


    @Override
    public int getFragmentId() {
        // Container in which the base class places the tab fragments.
        return R.id.fl_contain;
    }

    @Override
    public void setSelectImage(String index) {
        // Called by the base class with the chosen tab key to refresh the icons and the selected
        // state.
        handleSelectTab(index);
    }


    /**
     * Gives the matching entry its hover image and every other entry its default image, using the
     * server URL when it is present and otherwise the bundled resource for that type. For example,
     * key "my" with an empty imgHover loads getResUrl(R.drawable.ic_tab_mine_selected). Nothing
     * happens when the list is empty or the key is null.
     */
    private void handleSelectTab(String index) {
        if (!AbPreconditions.checkNotEmptyList(mMainTabInfoList) || AbStringUtils.isNull(index)) {
            return;
        }

        String url;
        for (int i = 0; i < mMainTabInfoList.size(); i++) {
            if (index.equals(mMainTabInfoList.get(i).getType())) {
                url = AbStringUtils.isNull(mMainTabInfoList.get(i).getImgHover()) ? FrescoLoaderUtils.getInstance()
                        .getResUrl(selectedIconMap.get(mMainTabInfoList.get(i).getType())) : mMainTabInfoList.get(i)
                        .getImgHover();
                mLlTitleBottom.getChildAt(i).setSelected(true);
            } else {
                url = AbStringUtils.isNull(mMainTabInfoList.get(i).getImgDefault()) ? FrescoLoaderUtils.getInstance()
                        .getResUrl(normalIconMap.get(mMainTabInfoList.get(i).getType())) : mMainTabInfoList.get(i)
                        .getImgDefault();
                mLlTitleBottom.getChildAt(i).setSelected(false);
            }
            SimpleDraweeView tabIconImage = AbViewUtils.findView(mLlTitleBottom.getChildAt(i), R.id.siv_tab_icon);
            FrescoLoaderUtils.getInstance().getFrescoBuilder(tabIconImage).setUrl(url, null).builder();
        }
    }

    /**
     * Shared by tab clicks and handleIntent: the base class selects the tab from the view's tag,
     * and then the login popup check runs again.
     */
    public void onMenuClick(View view) {
        selectItemFromTagByClick(view);
        checkLogin();
    }

    /**
     * 已登录时显示弹窗
     */
    private void checkLogin() {
        // Login is judged by a non-empty access token on the shared user info object.
        if (!TextUtils.isEmpty(BaseApplication.mUserInfoVo.getAccess_token())) {
            WindowUtils.showPopupWindow(this);
        }
    }


    /**
     * Command 101 binds the push alias to the user id, turns the push channel on, and records the
     * binding so checkPushRelated won't repeat it. Command 201 re-checks the popup and refetches
     * the tab configuration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseResponse event) {
        if (event.getCmd() == 101) {
            PushHelper.getInstance().bindAlias(mContext, "" + BaseApplication.mUserInfoVo.getUid());
            PushHelper.getInstance().channelUp(true);
            AbSharedPreferencesUtil.putBoolean("has_bind_alias", true);
            checkLogin();
        }

        if (event.getCmd() == 201) {
            checkLogin();
            getTabInfo(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards each result to the tab fragment currently shown, so a fragment that started an
        // activity receives the result.
        if (getCurrentFragment() != null) {
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Instead of moving the task to the back, calls BaseApplication's finish() and reports
        // success.
        BaseApplication.getInstance().finish();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission result to every non-null fragment held by the support fragment
        // manager.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }


    /**
     * 获取tab配置
     */
    private void getTabInfo(boolean isStart) {
        // On a non-empty result, the list is cached per city id, the bar is rebuilt, the first
        // entry is shown, and handleIntent runs. An empty result or an error falls back to
        // defaultTab.
        Observable objectObservable = ApiManager.getInstance().getTabInfo();
        if(isStart){
            // Only the start-up fetch attaches the activity as the doOnSubscribe action.
            objectObservable = objectObservable.doOnSubscribe(this);
        }
        AbRxJavaUtils.toSubscribe(objectObservable, bindToLifecycle(), new
                NetSubscriber<MainTabInfo.MainTabInfoList>(getRequestDialog()) {
                    @Override
                    public void onNext(HttpResult<MainTabInfo.MainTabInfoList> result) {
                        // Replaces the list before the views are rebuilt, so makeFragment and
                        // handleSelectTab see the new configuration.
                        mMainTabInfoList = result.getData().getTabbar();
                        if (AbPreconditions.checkNotEmptyList(mMainTabInfoList)) {
                            AbSharedPreferencesUtil.putString("tab_config_info" + UserInfoPreference.getInstance()
                                    .getCurrentCityId(), AbJsonParseUtils
                                    .getJsonString(mMainTabInfoList));
                            mLlTitleBottom.removeAllViews();
                            for (int i = 0; i < mMainTabInfoList.size(); i++) {
                                mLlTitleBottom.addView(addTab(i, mMainTabInfoList.get(i)));
                            }
                            // The first entry becomes the shown tab and the second the hidden one.
                            // With a single entry, the hidden tab is left as it was.
                            mShowItem = mMainTabInfoList.get(0).getType();
                            if (mMainTabInfoList.size() > 1) {
                                mHideItem = mMainTabInfoList.get(1).getType();
                            }
                            performSelectItem(mHideItem, mShowItem, true);
                            handleSelectTab(mShowItem);
                            handleIntent(getIntent());
                        } else {
                            defaultTab();
                        }
                        //通知网页刷新
                        BaseResponse event = new BaseResponse();
                        event.setMessage("refreshWebView");
                        // tabLinkMap has just been refilled by addTab, so this value is null when
                        // the current list has no tongshang entry.
                        event.setUrl(tabLinkMap.get("tongshang"));
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the cached or built-in tabs; no refreshWebView event is posted on
                        // this path.
                        defaultTab();
                    }
                });
    }

    @Override
    protected void onStart() {
        //设置App启动渠道
        Tracker.getInstance().setActiveType(BaseApplication.APP_START_FROM);
        super.onStart();

    }

    /**
     * 重新回到前台
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the base city list each time the activity returns to the foreground.
        getCity();
    }

    /**
     * 获取基础城市列表信息
     */
    private void getCity() {
        HashMap<String, Object> maps = new HashMap<>();
        // Sends the request with an empty parameter map. When data is present, the JSON conversion
        // and save run on an IO pool thread, off the main thread.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getCityInfo(maps), bindToLifecycleDestroy(), new
                NetSubscriber<List<CityListVo>>(mRequestDialog) {
                    @Override
                    public void onNext(final HttpResult<List<CityListVo>> result) {
                        if (result.getData() != null) {
                            HXThreadPoolManager.getInstances().submitIoThreadExecutor(new Runnable() {
                                @Override
                                public void run() {
                                    saveCityListInfo(result.getData());
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 保存城市信息
     *
     * @param cityList
     */
    public void saveCityListInfo(List<CityListVo> cityList) {
        // Serializes the whole list with Gson and stores it as one string through
        // UserInfoPreference.
        Gson gson = new Gson();
        String cityData = gson.toJson(cityList);
        UserInfoPreference.getInstance().saveCityList(cityData);
    }


    /**
     * 动态创建tab
     *
     * @param index
     * @param mainTabInfo
     * @return
     */
    private View addTab(int index, MainTabInfo mainTabInfo) {
        // Records the tongshang link as each entry is added, which is how tabLinkMap gets refilled
        // after initTab clears it.
        if ("tongshang".equals(mainTabInfo.getType())) {
            tabLinkMap.put("tongshang", mainTabInfo.getLink());
        }
        if (mainTabInfo == null) {
            return null;
        }
        // Inflated with zero width and weight 1, so all tabs share the bar's width equally.
        View tabViewItem = LayoutInflater.from(mContext).inflate(R.layout.layout_main_tab_view, null);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams
                .MATCH_PARENT);
        mLayoutParams.weight = 1;
        tabViewItem.setLayoutParams(mLayoutParams);
        TextView tabTitle = AbViewUtils.findView(tabViewItem, R.id.tv_tab_title);
        // The tag is the tab type; tracker and the base class's click selection both read it.
        tabViewItem.setTag(mainTabInfo.getType());
        tabTitle.setText(AbStringUtils.nullOrString(mainTabInfo.getTitle()));
        // A click sends the analytics point first and then selects the tab.
        tabViewItem.setOnClickListener((view) -> {
            tracker(tabViewItem);
            onMenuClick(tabViewItem);
        });
        // A duplicate type overwrites the earlier position, so lookups find the last tab with that
        // type.
        tabIndexMap.put(mainTabInfo.getType(), index);
        return tabViewItem;
    }

    private void tracker(View view) {
        // Maps a tab tag to its analytics point name; kidcontent and unmatched tags send nothing,
        // and tongshang reports "tab_gonglve".
        switch (view.getTag().toString()) {
            case "index":
                AnalysisUtils.getInstance().setBuryingPoint(view, "tab_home");
                break;
            case "kidcontent":
                break;
            case "cash":
                AnalysisUtils.getInstance().setBuryingPoint(view, "tab_cash");
                break;
            case "expo":
                AnalysisUtils.getInstance().setBuryingPoint(view, "tab_ticket");
                break;
            case "my":
                AnalysisUtils.getInstance().setBuryingPoint(view, "tab_mine");
                break;
            case "tongshang":
                AnalysisUtils.getInstance().setBuryingPoint(view, "tab_gonglve");
                break;
        }
    }


    private void checkPushAction() {
        // Consumes a push payload saved in shared preferences. Both keys are cleared before the
        // page opens 500 ms later, so the payload is handled only once; a missing or empty content
        // string does nothing.
        String content = AbSharedPreferencesUtil.getString("push_sp_content", null);
        String title = AbSharedPreferencesUtil.getString("push_sp_title", null);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        AbSharedPreferencesUtil.putString("push_sp_content", null);
        AbSharedPreferencesUtil.putString("push_sp_title", null);
        new Handler().postDelayed(() -> CiwHelper.startActivity(MainTabActivity.this.mBaseActivity, content, title),
                500);
    }

    /**
     * 已登录且未绑定时绑定推送别名
     */
    private void checkPushRelated() {
        // has_bind_alias is stored in shared preferences, so the alias is bound only once until
        // that flag is cleared.
        boolean mHasBindAlias = AbSharedPreferencesUtil.getBoolean("has_bind_alias", false);
        if (!AbStringUtils.isNullOrEmpty(BaseApplication.mUserInfoVo.getAccess_token()) && !mHasBindAlias) {
            PushHelper.getInstance().bindAlias(mContext, "" + BaseApplication.mUserInfoVo.getUid());
            AbSharedPreferencesUtil.putBoolean("has_bind_alias", true);
        }
    }

    /**
     * 检查通知权限
     */
    private void checkNotificationPermission() {
        // Shows the permission dialog when notifications are disabled, unless the never_ask
        // preference is set.
        NotificationManagerCompat manager = NotificationManagerCompat.from(mContext);
        boolean areEnabled = manager.areNotificationsEnabled();
        boolean neverAsk = AbSharedPreferencesUtil.getBoolean("never_ask", false);
        if (!areEnabled && !neverAsk) {
            new PermissionDialog(mContext).show();
        }
    }


    /**
     * Created on the main thread with the activity; only the delayed mRunnable is posted to it.
     */
    private Handler handler = new Handler();

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            ActivityManager.create().finishAllBottomActivities();
            // Removes any further pending posts of this runnable from the handler.
            MainTabActivity.this.handler.removeCallbacks(mRunnable);
        }
    };

    /**
     * 已登录时刷新token
     */
    private void checkToken() {
        if (UserInfoPreference.getInstance().isLogin()) {
            postRefreshToken();
        }
    }

    /**
     * Result code 10015 forces a logout. Code 0 with a non-empty token saves the new token and its
     * expiry time. Any other response changes nothing.
     */
    private void postRefreshToken() {
        HashMap<String, Object> maps = new HashMap<>();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postRefreshToken(maps), bindToLifecycleDestroy(), new
                NetSubscriber<TokenInfoVo>() {
                    @Override
                    public void onNext(HttpResult<TokenInfoVo> result) {
                        if (result.getCode() == 10015) {
                            exitLoginAndToLogin();
                        } else if (result.getCode() == 0 && result.getData() != null && !TextUtils.isEmpty(result
                                .getData().getAccess_token())) {
                            UserInfoPreference.getInstance().saveAccessToken(result.getData().getAccess_token());
                            UserInfoPreference.getInstance().saveTokenExpireTime(result.getData()
                                    .getToken_expire_time());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //如果token_expire_time不存在，直接return
                        if (BaseApplication.mUserInfoVo.getToken_expire_time() == 0L) {
                            return;
                        }
                        //token已过期则退出登录
                        if (System.currentTimeMillis() >= (BaseApplication.mUserInfoVo.getToken_expire_time() * 1000L)) {
                            exitLoginAndToLogin();
                        }
                    }
                });
    }

    /**
     * Clears the login through the plug-in, tells the user the account expired, and opens the
     * login guide route unless BaseApplication.isForceLogin is set.
     */
    public void exitLoginAndToLogin() {
        BaseLibConfig.mIExtPlugin.exitLogin();
        showToast(R.string.account_expired_tips);
        if (!BaseApplication.isForceLogin) {
            ARouter.getInstance().build("/login/guideAndLoginActivity").navigation();
        }
    }

}
