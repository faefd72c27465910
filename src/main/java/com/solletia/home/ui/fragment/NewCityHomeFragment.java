/*
 * Drives the city home screen: it builds the title bar, pull-to-refresh header, banner head area
 * and a tabbed goods pager, and shows the check-in button, unread badge and app-update dialogs.
 * initData creates HomeFragmentPresenterImpl, may report the install, wires the scroll and refresh
 * listeners in initPlaza, then requests home data, lead ads and a version check. Results come back
 * through the IHomeView and ICheckVersionView callbacks (loadView, signStatus, getExpoInfoSuccess,
 * onCheckVersionSuccess and others). The expo response sets isPulling, isOpen, isPreHeat, isRange
 * and h5Link. The two-level header listener later reads these, together with isLocationPermission
 * from the permission check and the coordinates that the location callback saves. Lifecycle
 * methods start, pause and stop the location helper and the banner indicator task that ModelHelper
 * hands over through onAddListener.
 */
package com.solletia.home.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.solletia.R;
import com.solletia.channel.ModelHelper;
import com.solletia.mall.channel.model.entity.ChannelDataVo;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.common.util.MyClassicsHeader;
import com.solletia.common.util.TwoLevelHeader;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.rxpermission.AbRxPermission;
import com.solletia.component.rxpermission.RxCallBack;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbMD5;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbSystemTool;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.scrollablelayout.ScrollableHelper;
import com.solletia.component.widgets.scrollablelayout.ScrollableLayout;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.map.LocationHelper;
import com.solletia.componentservice.service.MallService;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.MagicIndicatorUtils;
import com.solletia.home.SmartRefreshLayout;
import com.solletia.home.adapter.HomeGoodsPagerAdapter;
import com.solletia.home.cityselectlist.CitySelectListActivity;
import com.solletia.home.model.entity.ExpoInfoVo;
import com.solletia.home.model.entity.SignStatus;
import com.solletia.home.presenter.impl.HomeFragmentPresenterImpl;
import com.solletia.home.ui.view.IHomeView;
import com.solletia.componentservice.utils.IndicateImageUtil;
import com.solletia.main.param.PlazaEvent;
import com.solletia.mine.model.VersionVo;
import com.solletia.mine.presenter.CheckVersionPresenter;
import com.solletia.mine.ui.dialog.DownloadingDialog;
import com.solletia.mine.ui.dialog.VersionInfoDialog;
import com.solletia.mine.ui.view.ICheckVersionView;
import com.solletia.widget.dialog.PermissionDialog;
import com.solletia.widget.dialog.PlazaDialog;
import com.solletia.widget.dialog.PreHeatDialog;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for two presenters, the home one and the version check. It also receives
 * location fixes and gets the banner indicator helper through onAddListener, so most methods below
 * are callbacks driven by those collaborators.
 */
public class NewCityHomeFragment extends JHBaseFragment implements IHomeView, ICheckVersionView, LocationHelper.LocationCallBack, ModelHelper.OnAddBannerListener {

    @BindView(R.id.tab_layout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.sign)
    LinearLayout mSign;
    @BindView(R.id.rv_message)
    RelativeLayout rvMessage;
    @BindView(R.id.view_message)
    View viewMessage;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.header)
    TwoLevelHeader header;
    @BindView(R.id.classics)
    MyClassicsHeader mClassicsHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.secondfloor)
    ImageView floor;
    @BindView(R.id.normal_refresh_rl)
    RelativeLayout mNormalRefreshRl;

    /**
     * Request code for the city picker; onActivityResult reacts to the picked city only when this
     * code returns with RESULT_OK.
     */
    private static final int REQUESTCODE = 0x01;

    /**
     * Pager pages in tab order; index i must match title i and the ViewPager position, because
     * onPageSelected looks pages up by position.
     */
    private List<JHBaseFragment> mFragments;
    /**
     * Stays null until ModelHelper calls onAddListener; stopTask and restartTask do nothing while
     * it is null.
     */
    private IndicateImageUtil mIndicateImageUtil;
    private CheckVersionPresenter mCheckVersionPresenter;
    /**
     * True only while the last expo response was open or preheat; it selects between the
     * second-floor header and the normal refresh indicator, and it is also the return value of
     * onTwoLevel.
     */
    private boolean isPulling = false;
    /**
     * Whether the saved location is within the expo's range; onTwoLevel only opens the event page
     * when this is true.
     */
    private boolean isRange = false;
    private LocationHelper mLocationHelper;
    /**
     * Set by the location permission callback in getLocationPermission and read by onTwoLevel
     * together with the login state.
     */
    private boolean isLocationPermission = false;
    private AbEmptyViewHelper mAbEmptyViewHelper;
    private HomeFragmentPresenterImpl mPresenter;
    /**
     * Event page URL from the expo response; an empty string means nothing to open, in both
     * onTwoLevel and the login result branch.
     */
    private String h5Link = "";
    /**
     * Guard so each pull gesture requests expo info only once; onHeaderPulling clears it and
     * onHeaderReleasing sets it again.
     */
    private boolean isPlaza = true;
    /**
     * isOpen takes priority over isPreHeat in onTwoLevel; mPreHeatPhoto is the background of the
     * preheat dialog.
     */
    private boolean isOpen = false;
    private boolean isPreHeat = false;
    private String mPreHeatPhoto = "";

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Only binds the title bar here; all network requests wait for initData.
        initTitle();

    }

    @Override
    public void initData() {

        // Created before addListener, which registers the retry handler on it and would fail on a
        // null helper.
        mAbEmptyViewHelper = new AbEmptyViewHelper(refreshLayout, getActivity());

        // Created once and reused; initPlaza calls mPresenter.getExpoInfo, so this must run before
        // initPlaza.
        if (mPresenter == null)
            mPresenter = new HomeFragmentPresenterImpl((BaseActivity) mContext, this);

        // Install reporting runs when no client id is stored or when the stored last version
        // differs from the current OS release string; a matching id and version skip it.
        if (TextUtils.isEmpty(UserInfoPreference.getInstance().getClientId()) ||
                !Build.VERSION.RELEASE.equals(UserInfoPreference.getInstance().getLastVersion())) {
            //判断授权
            if (AbSharedPreferencesUtil.getBoolean("phone_state", false)) {
                // Also needs the saved "phone_state" flag to be true; when the flag is false or
                // absent, nothing is sent.
                mPresenter.appInstall(getInstallParam());
            }
        }

        initPlaza();

        addListener();
        // These requests report back through loadView or onQuestErr, the lead-ad callback and
        // onCheckVersionSuccess or onCheckVersionFailure.
        mPresenter.getHome();
        mPresenter.getLeadAdData();
        checkVersion();

    }

    private void addListener() {
        // Tapping the network-error view retries only the home request, not lead ads or the
        // version check.
        mAbEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null)
                    mPresenter.getHome();
            }
        });
    }

    private HashMap<String, Object> getInstallParam() {
        final HashMap<String, Object> map = new HashMap<>();
        // The device id is sent as its MD5 hash, never as raw text; brand, model and OS release
        // fill the other machine fields.
        map.put("machine_id", AbMD5.stringToMD5(BaseApplication.deviceId));
        map.put("machine_name", Build.BRAND);
        map.put("machine_version", Build.MODEL);
        map.put("os_name", "Android");
        map.put("os_version", Build.VERSION.RELEASE);
        // The "idfa" entry comes from the permission callback: the IMEI when the phone-state
        // permission is granted, and an empty string when it is refused or set to never ask.
        AbRxPermission.checkPhoneStatePermission(getActivity(), new RxCallBack() {
            @Override
            public void onOk() {
                map.put("idfa", AbSystemTool.getPhoneIMEI(mContext));
            }

            @Override
            public void onCancel() {
                map.put("idfa", "");
            }

            @Override
            public void onNeverAsk(Activity activity, String permission) {
                map.put("idfa", "");
            }
        });

        return map;
    }

    private void initTitle() {
        // A null city name leaves the label with its layout default; the click handlers below are
        // registered either way.
        String cityName = UserInfoPreference.getInstance().getCityName();
        if (cityName != null) {
            // Example: a stored name with 市 as its final character has that character removed
            // before display, so the label shows the name without the suffix.
            if (cityName.endsWith("市")) {
                //去掉市字
                cityName = cityName.substring(0, cityName.length() - 1);
            }
            tvAddress.setText(cityName);
        }

        AbViewUtils.setOnclickLis(tvAddress, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CitySelectListActivity.class);
                // The picker's result goes to onActivityResult with REQUESTCODE; the custom open
                // animation is applied right after the launch.
                startActivityForResult(intent, REQUESTCODE);
                getActivity().overridePendingTransition(R.anim.city_list_activity_open, 0);
            }
        });

        AbViewUtils.setOnclickLis(ivSearch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JHRoute.start("/app/common/SearchBeforeActivity");
            }
        });
        AbViewUtils.setOnclickLis(rvMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLogin gates the message center; when it returns false, the route is not
                // started.
                if (checkLogin())
                    JHRoute.start("/message/messageCenterActivity");

            }
        });

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_new_city_home;
    }


    @Override
    public boolean isIgnored() {
        return false;
    }

    private void checkVersion() {
        // The presenter is created lazily and reused, so repeated checks share one instance;
        // results go to onCheckVersionSuccess or onCheckVersionFailure.
        if (mCheckVersionPresenter == null)
            mCheckVersionPresenter = new CheckVersionPresenter();
        mCheckVersionPresenter.checkVersion(this);
    }

    @Override
    public void signStatus(SignStatus signStatus) {
        // The button shows only when the campaign has started and the user has not signed in yet;
        // started plus signed, and not started, both hide it.
        boolean is_start = signStatus.is_start();
        boolean is_sign = signStatus.is_sign();
        final String mHref = signStatus.getHref();
        // With mSign null the whole update is skipped, including the click listener.
        if (mSign != null) {
            if (is_start) {
                if (is_sign) {
                    mSign.setVisibility(View.GONE);
                } else {
                    mSign.setVisibility(View.VISIBLE);
                    // An empty home title keeps the button's previous text instead of clearing it.
                    if (!AbStringUtils.isNullOrEmpty(signStatus.getHome_title())) {
                        mTvSign.setText(signStatus.getHome_title());
                    }
                }
            } else {
                mSign.setVisibility(View.GONE);
            }
            // The listener is replaced on every status update, so taps always open the latest href
            // and log it as the "home_signin" tap event.
            mSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalysisUtils.getInstance().sendEvent(v, "tap", "home_signin", mHref);
                    //去签到
                    WebViewConfig.builder()
                            .setWebUrl(mHref)
                            .start(getActivity());
                }
            });
        }
    }

    @Override
    public void getUnReadMessage(int unRead) {
        // Any positive count shows the dot; zero or negative counts make it INVISIBLE, which still
        // keeps its layout space.
        if (unRead > 0) {
            viewMessage.setVisibility(View.VISIBLE);
        } else {
            viewMessage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getExpoInfoSuccess(ExpoInfoVo expoInfoVo) {
        // Open or preheat switches to the second-floor header; any other state resets all expo
        // fields so onTwoLevel does nothing.
        if (expoInfoVo.isOpen() || expoInfoVo.isPreheat()) {
            isOpen = expoInfoVo.isOpen();
            isPreHeat = expoInfoVo.isPreheat();
            header.setBackgroundColor(getResources().getColor(R.color.service_cl_f9cbcd));
            isPulling = true;
            mPreHeatPhoto = expoInfoVo.getPhotoLink();
            mClassicsHeader.setVisibility(View.VISIBLE);
            mNormalRefreshRl.setVisibility(View.GONE);
            h5Link = expoInfoVo.getH5Link();
            // The distance is computed only when both coordinates are non-empty; otherwise isRange
            // keeps its previous value.
            if (!AbStringUtils.isNullOrEmpty(expoInfoVo.getLatitude()) && !AbStringUtils.isNullOrEmpty(expoInfoVo.getLongitude())) {
                double distance = LocationHelper.getDistance(UserInfoPreference.getInstance().getLat(),
                        UserInfoPreference.getInstance().getLng(), Double.valueOf(expoInfoVo.getLatitude()), Double.valueOf(expoInfoVo.getLongitude()));

                // The distance uses the coordinates saved by callBack; a distance equal to
                // getRange still counts as in range.
                if (distance <= expoInfoVo.getRange()) {
                    isRange = true;
                } else {
                    isRange = false;
                }
            }
        } else {
            // The floor image is hidden only in this branch; the expo branch does not make it
            // visible.
            header.setBackgroundColor(getResources().getColor(R.color.white));
            mClassicsHeader.setVisibility(View.GONE);
            mNormalRefreshRl.setVisibility(View.VISIBLE);
            floor.setVisibility(View.GONE);
            isPulling = false;
            h5Link = "";
            isRange = false;
        }

    }

    @Override
    public void onRefreshComplete() {
        // Stops the refresh spinner; loadView also does this, so a successful load ends the
        // refresh either way.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onQuestErr(Throwable e) {
        // The empty-view helper shows the error state with a retry that re-requests only home
        // data.
        mAbEmptyViewHelper.endRefreshNotList(e, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null)
                    mPresenter.getHome();
            }
        });
    }

    private void initBottomView(ChannelDataVo data) {
        // A null channel or an empty data list returns early and leaves the previous pager
        // untouched.
        if (data == null || !AbPreconditions.checkNotEmptyArray(data.getData())) return;
        // The existing list is cleared and reused, so mFragments keeps its identity across
        // reloads.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        } else {
            mFragments.clear();
        }

        List<String> titles = new ArrayList<>();

        String block_tmpl = data.getBlock_tmpl();

        for (int i = 0; i < data.getData().size(); i++) {
            DataListVo dataListVo = data.getData().get(i);
            titles.add(dataListVo.getTitle());
            // block_tmpl is read once for the whole channel, so every entry becomes the same kind
            // of page.
            if ("guess".equals(block_tmpl)) {
                HomeGoodListFragment fragment = new HomeGoodListFragment();
                Bundle bundle = new Bundle();
                // Each goods list receives its own pager index as the "position" argument, along
                // with its entry data.
                bundle.putInt("position", i);
                fragment.setArguments(bundle);
                fragment.setFragmentData(dataListVo);
                mFragments.add(fragment);
            } else if ("carefully_selected".equals(block_tmpl)) {
                ComponentManager componentManager = ComponentManager.getInstance();
                // Album pages come from the registered MallService, keyed by cate_id parsed as a
                // long; when the service is not registered, no page is added for that entry.
                if (componentManager.getService(MallService.class.getSimpleName()) != null) {
                    MallService mallService = (MallService) componentManager.getService(MallService.class.getSimpleName());
                    mFragments.add(mallService.getAlbumFragment(Long.valueOf(dataListVo.getCate_id()), false));
                }
            }
        }

        // The indicator gets the same viewpager and title list as the adapter, so tab i and page i
        // refer to the same entry.
        MagicIndicatorUtils.getInstance().initMagicIndicator(mContext, viewpager, tabLayout, titles, false, 15);
        HomeGoodsPagerAdapter pagerAdapter = new HomeGoodsPagerAdapter(getChildFragmentManager(), mFragments, titles);
        viewpager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive in memory.
        viewpager.setOffscreenPageLimit(1);

        // Every page in mFragments must implement ScrollableHelper.ScrollableContainer, or this
        // cast throws; the first page starts as the scroll container.
        scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) mFragments.get(0));//设置当前可滚动的view.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page switch hands the ScrollableLayout the visible page's container, so
                // nested scrolling follows the selected tab.
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) mFragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void loadView(List<ChannelDataVo> data, long nowTime) {
        refreshLayout.finishRefresh();
        // The head is rebuilt on every load; without clearing it, each refresh would append a
        // second copy of the banner and module views.
        llHead.removeAllViews();
        // Location and notification permissions are checked again on every successful load.
        getLocationPermission();

        ModelHelper modelHelper = new ModelHelper((BaseActivity) mContext);
        // ModelHelper gives the banner indicator back through onAddListener, which is how
        // mIndicateImageUtil gets set.
        modelHelper.setOnAddBannerListener(this);
        List<View> modelViews = modelHelper.getModelViews(data, nowTime);
        if (AbPreconditions.checkNotEmptyArray(modelViews)) {
            for (View view : modelViews) {
                llHead.addView(view);
            }
        }

        boolean isMallFragment = false;

        // Only the first channel with a "guess" or "carefully_selected" template builds the bottom
        // pager; later matches are ignored because of the break.
        for (ChannelDataVo vo : data) {
            if (vo != null && ("guess".equals(vo.getBlock_tmpl()) ||
                    "carefully_selected".equals(vo.getBlock_tmpl()))) {
                isMallFragment = true;
                initBottomView(vo);
                break;
            }
        }

        // Without such a channel the pager is emptied and the method returns before the
        // sign-button scroll listener is installed.
        if (!isMallFragment) {
            clearBottomViews();
            return;
        }

        // The listener is set again on each load; onGreater slides the check-in button out and
        // onSmall slides it back.
        scrollableLayout.setmScorllDisCreenlistener(new ScrollableLayout.OnScrollDisCreenListener() {
            @Override
            public void onGreater() {
                Log.e("signAnim", "onStart: -------隐藏动画--------");
                TranslateAnimation hideAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.sign_in);
                mSign.startAnimation(hideAnimation);
                hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Copies the current params so only the rule and margins change after the
                        // hide animation ends.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mSign.getLayoutParams());
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        // A top margin of 111dp, plus a negative right margin of 56dp, places the
                        // button 56dp past the parent's right edge once the hide animation
                        // finishes.
                        layoutParams.setMargins(0, AbDisplayUtil.dip2px(111), -AbDisplayUtil.dip2px(56), 0);
                        mSign.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onSmall() {
                Log.e("signAnim", "onStop: -------显示动画-----");
                TranslateAnimation htv = (TranslateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.sign_out);
                mSign.startAnimation(htv);
                htv.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The margins reset at the start of the show animation, so the button
                        // slides in from its fully placed position with a zero right margin.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mSign.getLayoutParams());
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.setMargins(0, AbDisplayUtil.dip2px(111), 0, 0);
                        mSign.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    private void clearBottomViews() {

        // Empty page and title lists clear both the tab indicator and the pager after the previous
        // channel had pages.
        List<JHBaseFragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        MagicIndicatorUtils.getInstance().initMagicIndicator(mContext, viewpager, tabLayout, titles, false, 15);
        HomeGoodsPagerAdapter pagerAdapter = new HomeGoodsPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOffscreenPageLimit(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new city hides the check-in button until the next signStatus callback decides its
        // state again.
        if (requestCode == REQUESTCODE && resultCode == Activity.RESULT_OK) {
            mSign.setVisibility(View.GONE);
            String selectCityName = data.getStringExtra("selectCityName");
            // Reloads only when the picked name does not contain the current label; for example, a
            // label with the 市 suffix removed is contained in the same name with the suffix, so
            // picking the same city does nothing.
            if (selectCityName != null && !selectCityName.contains(tvAddress.getText().toString())) {
                String changeCityName = "";
                if (selectCityName.endsWith("市")) {
                    //去掉市字
                    changeCityName = selectCityName.substring(0, selectCityName.length() - 1);
                } else {
                    changeCityName = selectCityName;
                }
                tvAddress.setText(changeCityName);
                // Scrolls back to the top and refetches home data, lead ads and expo info for the
                // new city.
                scrollableLayout.scrollTo(0, 0);
                mPresenter.getHome();
                mPresenter.getLeadAdData();
                mPresenter.getExpoInfo();
                BaseResponse commonEvent = new BaseResponse();
                // Posts a BaseResponse with cmd 201 on the default EventBus so other subscribers
                // can react to the city change.
                commonEvent.setCmd(201);
                EventBus.getDefault().post(commonEvent);
            }

        } else if (requestCode == 10 && resultCode == 3) {
            if (!AbStringUtils.isNullOrEmpty(h5Link)) {
                WebViewConfig.builder()
                        .setWebUrl(h5Link)
                        .start((Activity) mContext);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner carousel stopped in onPause; without an indicator helper this does
        // nothing.
        restartTask();
        // Check-in status is fetched on every resume, while unread messages are fetched only for
        // logged-in users.
        mPresenter.getSignStatus();
        if (isLogin()) {
            mPresenter.getUnReadMessage();
        }
        // Resumes location updates after onStop paused them.
        if (mLocationHelper != null) {
            mLocationHelper.start();
        }
    }

    @Override
    public void onCheckVersionSuccess(HttpResult<VersionVo> httpResult) {

        // A null result or null data ends the check without showing any dialog.
        if (httpResult == null || httpResult.getData() == null)
            return;
        VersionVo vo = httpResult.getData();

        // Only a positive update flag starts a download, and a positive is_force flag picks the
        // forced dialog.
        if (vo.getUpdate() > 0) {
            if (vo.getIs_force() > 0) {
                // The forced and optional chains are identical except for the version-dialog
                // listener they install.
                AllenVersionChecker
                        .getInstance()
                        .downloadOnly(createUIData(httpResult.getData()))
                        .setForceRedownload(true)
                        .setShowNotification(true)
                        .setShowDownloadingDialog(true)
                        .setShowDownloadFailDialog(true)
                        .setCustomVersionDialogListener(forceVersionDialogListener())
                        .setCustomDownloadingDialogListener(createCustomDownloadingDialog())
                        .excuteMission(getActivity());
            } else {
                AllenVersionChecker
                        .getInstance()
                        .downloadOnly(createUIData(httpResult.getData()))
                        .setForceRedownload(true)
                        .setShowNotification(true)
                        .setShowDownloadingDialog(true)
                        .setShowDownloadFailDialog(true)
                        .setCustomVersionDialogListener(customVersionDialogListener())
                        .setCustomDownloadingDialogListener(createCustomDownloadingDialog())
                        .excuteMission(getActivity());
            }
        }
    }

    private UIData createUIData(VersionVo vo) {
        // The dialog title is a fixed string resource; the URL and message come from the server
        // response.
        UIData uiData = UIData.create();
        uiData.setTitle(getString(R.string.please_update_to_the_new_version));
        uiData.setDownloadUrl(vo.getDown_url());
        uiData.setContent(vo.getMsg());
        return uiData;
    }

    private CustomVersionDialogListener forceVersionDialogListener() {
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                VersionInfoDialog versionDialog = new VersionInfoDialog(context);
                versionDialog.setDesc(versionBundle.getContent());
                // Marks the version dialog as forced, the only difference from
                // customVersionDialogListener.
                versionDialog.setForce(true);
                return versionDialog;
            }
        };
    }

    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                // The progress argument is ignored here; updateUI writes progress into the dialog
                // on each change.
                return new DownloadingDialog(context);
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                // The downloading dialog's layout must contain tv_progress and pb, or these
                // lookups return null.
                TextView tv = (TextView) dialog.findViewById(R.id.tv_progress);
                ProgressBar pb = (ProgressBar) dialog.findViewById(R.id.pb);
                pb.setProgress(progress);
                // Example: progress 42 fills the bar to 42 and formats 42 into the
                // versionchecklib_progress string.
                tv.setText(getString(R.string.versionchecklib_progress, Integer.valueOf(progress)));
            }
        };
    }

    @Override
    public void onCheckVersionFailure(Throwable throwable) {

    }

    private CustomVersionDialogListener customVersionDialogListener() {
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                VersionInfoDialog versionInfoDialog = new VersionInfoDialog(context);
                versionInfoDialog.setDesc(versionBundle.getContent());
                return versionInfoDialog;
            }
        };
    }


    @Override
    public void callBack(String province, String cityName, double lat, double lng, String district, String street,
                         String locationDescribe, String poiName) {
        // Only the coordinates are saved; getExpoInfoSuccess later reads them back to compute the
        // distance to the expo.
        UserInfoPreference.getInstance().saveLatLng(lat, lng);
    }

    private void initPlaza() {
        // Refresh touch starts disabled and load-more stays off; the scroll listener enables touch
        // only when the layout allows pull-to-refresh.
        refreshLayout.setOpenTouch(false);
        refreshLayout.setEnableLoadMore(false);

        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                if (scrollableLayout.canPtr()) {
                    refreshLayout.setOpenTouch(true);
                } else {
                    refreshLayout.setOpenTouch(false);
                }

                // While the scroll position is above the bottom of llHead, the layout intercepts
                // touches; past it, the pager's lists receive them.
                if (currentY < llHead.getBottom()) {
                    scrollableLayout.setIntercept(true);
                } else {
                    scrollableLayout.setIntercept(false);
                }

            }
        });

        // Expo info decides which header style applies; until it arrives, the normal refresh
        // header is shown.
        mPresenter.getExpoInfo();


        floor.setVisibility(View.GONE);
        mNormalRefreshRl.setVisibility(View.VISIBLE);
        mClassicsHeader.setVisibility(View.GONE);

        // Location updates feed callBack, which stores the lat and lng used for the expo range
        // check.
        mLocationHelper = new LocationHelper(mContext);
        mLocationHelper.setCallBack(this);
        mLocationHelper.start();

        mClassicsHeader.setTextSizeTitle(12);
        mClassicsHeader.setArrowDrawable(getResources().getDrawable(R.drawable.img_pull_arrow));
        mClassicsHeader.setDrawableArrowSize(21);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // In second-floor mode every pull step posts a visible PlazaEvent and moves the
                // floor image at one third of the offset.
                if (isPulling) {
                    PlazaEvent plazaEvent = new PlazaEvent();
                    plazaEvent.setVisible(true);
                    EventBus.getDefault().post(plazaEvent);
                    // Example: an offset of 90 moves the floor 30px, and an offset of 100 moves it
                    // 33px because of integer division.
                    floor.setTranslationY(offset / 3);
                } else {
                    // Example: offset 200, indicator height 150 and title height 50 give 100; with
                    // a 1000px layout the cap is 850, so the indicator moves 100px.
                    mNormalRefreshRl.setTranslationY(Math.min(offset - mNormalRefreshRl.getHeight() + mRlTitle.getHeight(),
                            refreshLayout.getLayout().getHeight() - mNormalRefreshRl.getHeight()));
                }
                // Refetches expo info once per pull so the second-floor state is current before
                // release.
                if (isPlaza) {
                    mPresenter.getExpoInfo();
                    isPlaza = false;
                }

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Re-arms the per-pull expo fetch and posts a hidden PlazaEvent on every release
                // step.
                isPlaza = true;
                PlazaEvent plazaEvent = new PlazaEvent();
                plazaEvent.setVisible(false);
                EventBus.getDefault().post(plazaEvent);
                if (!isPulling) {
                    mNormalRefreshRl.setTranslationY(Math.min(offset - mNormalRefreshRl.getHeight() + mRlTitle.getHeight(),
                            refreshLayout.getLayout().getHeight() - mNormalRefreshRl.getHeight()));
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pulling to refresh reloads home data only; loadView or onQuestErr ends the
                // refresh.
                mPresenter.getHome();
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
                refreshLayout.finishLoadMore();
                // Touch is disabled again after the header finishes; the scroll listener turns it
                // back on when canPtr allows it.
                refreshLayout.setOpenTouch(false);
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                super.onHeaderReleased(header, headerHeight, extendHeight);
                refreshLayout.setOpenTouch(false);
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
                super.onHeaderStartAnimator(header, headerHeight, extendHeight);
                // Touch is enabled while the header animates and disabled again once it is
                // released.
                refreshLayout.setOpenTouch(true);
            }
        });
        header.setOnTwoLevelListener(new TwoLevelHeader.OnTwoLevelListener() {

            @Override
            public boolean onTwoLevel(final RefreshLayout refreshLayout) {
                // Open takes priority over preheat; with neither set, nothing is shown and the
                // method returns isPulling.
                if (isPulling) {
                    if (isOpen) {
                        if (isRange) {
                            // Both a login and a granted location permission are needed; missing
                            // either one shows the plaza dialog instead.
                            if (isLogin() && isLocationPermission) {
                                Log.e("distance", "满足条件");
                                // The second floor closes 2000 ms after the event page is
                                // launched.
                                refreshLayout.getLayout().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        header.finishTwoLevel();
                                    }
                                }, 2000);
                                WebViewConfig.builder()
                                        .setWebUrl(h5Link)
                                        .start((Activity) mContext);
                            } else {
                                // The dialog's dismiss listener closes the second floor, so no
                                // delayed close is scheduled here.
                                showPlazaDialog();
                            }
                        } else {
                            // Outside the range a toast is shown, and the second floor closes
                            // after 2000 ms.
                            AbToast.show("爱情广场仅限展馆内会员参与，您可入场后再操作");
                            refreshLayout.getLayout().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    header.finishTwoLevel();
                                }
                            }, 2000);
                        }
                    } else if (isPreHeat) {
                        PreHeatDialog dialog = new PreHeatDialog(mContext);
                        dialog.setBg(mPreHeatPhoto);
                        dialog.show();
                        refreshLayout.getLayout().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                header.finishTwoLevel();
                            }
                        }, 2000);
                    }

                }
                // Only in second-floor mode does the header get true back from this listener.
                return isPulling;
            }
        });
    }

    private void showPlazaDialog() {
        final PlazaDialog plazaDialog = new PlazaDialog(mContext);
        plazaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Posted to the layout's queue so finishTwoLevel runs after the dialog dismissal
                // completes.
                refreshLayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        header.finishTwoLevel();
                    }
                });
            }
        });
        plazaDialog.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plazaDialog.dismiss();
            }
        });
        plazaDialog.setToLogin(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin()) {
                    //跳转至登陆
                    plazaDialog.dismiss();
                }
                // The login screen starts with request code 10 even when already logged in; the
                // dialog is dismissed first only when logged out.
                JHRoute.start("/login/phoneLoginActivity", getActivity(), 10);
            }
        });
        plazaDialog.setToLocation(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        plazaDialog.setIsLoginIv(isLogin());
        // The location indicator is always passed true, whatever isLocationPermission holds.
        plazaDialog.setIsLocationIv(true);
        plazaDialog.show();
    }

    private void getLocationPermission() {

        AbRxPermission.checkLocationPermission(getActivity(), new RxCallBack() {
            @Override
            public void onOk() {
                // The permission result is only stored here; onTwoLevel reads it on the next
                // second-floor pull.
                isLocationPermission = true;
            }

            @Override
            public void onCancel() {
                isLocationPermission = false;
            }

            @Override
            public void onNeverAsk(Activity activity, String permission) {
                isLocationPermission = false;
            }
        });

        //判断是否存在通知权限
        boolean isOpened = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        // With notifications disabled, the permission dialog appears on every load unless the
        // "never_ask" flag is saved as true.
        if (!isOpened && !AbSharedPreferencesUtil.getBoolean("never_ask", false)) {
            PermissionDialog permissionDialog = new PermissionDialog(mContext);
            permissionDialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner carousel while the fragment is paused; onResume restarts it.
        stopTask();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding stops and showing restarts the carousel; before onAddListener has run, neither
        // happens.
        if (mIndicateImageUtil != null) {
            if (hidden) {
                stopTask();
            } else {
                restartTask();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationHelper != null) {
            // Stop fully ends location updates, whereas onStop only pauses them so onResume can
            // restart them.
            mLocationHelper.stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLocationHelper != null) {
            mLocationHelper.pause();
        }
    }

    private void stopTask() {
        if (mIndicateImageUtil != null)
            mIndicateImageUtil.stopTask();
    }

    private void restartTask() {
        if (mIndicateImageUtil != null) {
            // The task is rebuilt before scheduling, and startRepeat receives two 5000 ms values.
            mIndicateImageUtil.initTask();
            mIndicateImageUtil.startRepeat(5000L, 5000L);
        }
    }


    @Override
    public void onAddListener(IndicateImageUtil indicateImageUtil) {
        // The latest helper replaces any earlier one; lifecycle methods start and stop the stored
        // instance.
        mIndicateImageUtil = indicateImageUtil;

    }
}
