/*
 * Builds the "mine" profile screen: a header with avatar, name and level badge, a toolbar that
 * fades from transparent to white as the page scrolls, two fixed menu rows, and a menu row driven
 * by the server. initViews wires the scroll and pull-to-refresh listeners and asks
 * HomePagePresenter for home page data, which answers through the IHomePageView callbacks here; on
 * success the cached user and the server menu are rebuilt. The mIsLoadingMushUp flag is set before
 * each request and cleared on success, failure or dialog cancel, and decides whether the loading
 * dialog is shown again on resume or unhide. Toolbar taps, scan results and expo codes lead to
 * other screens by route path or through CiwHelper.
 */
package com.solletia.mine.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.solletia.R;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.TextUtils;
import com.solletia.component.utils.WifiUtil;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.map.LocationHelper;
import com.solletia.componentservice.permission.PermissionManager;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.home.model.entity.ExpoInfoVo;
import com.solletia.mine.model.HomePageNumVo;
import com.solletia.mine.model.HomePageVo;
import com.solletia.mine.model.RecordUrlVo;
import com.solletia.mine.presenter.HomePagePresenter;
import com.solletia.mine.ui.dialog.UserQrCodeDialog;
import com.solletia.mine.ui.view.IHomePageView;
import com.solletia.widget.dialog.PlazaDialog;
import com.solletia.widget.dialog.PreHeatDialog;
import com.norrorio.adapter.converter.UniversalConverterFactory;
import com.norrorio.adapter.util.ViewHolderHelper;
import com.norrorio.lib.statusbar.LightStatusBarCompat;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 我的
 */
public class BabyMineFragment extends JHBaseFragment implements IHomePageView {
    /**
     * Request code for the camera scan screen; onActivityResult matches on it to read the scanned
     * text.
     */
    public static final int REQUEST_GET_QR_CODE = 1;
    /**
     * Time of the previous tap in ms, read and overwritten by isFastClick; starting at 0 means the
     * first tap always passes the 1000 ms gap check.
     */
    private long lastClickTime;
    @BindView(R.id.fl_toolbar_root)
    FrameLayout mFlToolbarRoot;
    @BindView(R.id.rl_header_wrap)
    RelativeLayout mRlHeaderWrap;
    @BindView(R.id.parallax)
    ImageView mParallax;
    @BindView(R.id.iv_header)
    SimpleDraweeView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_vip)
    TextView mTvVip;
    @BindView(R.id.ll_header_menu)
    LinearLayoutCompat mLlHeaderMenu;
    @BindView(R.id.ll_menu1)
    LinearLayout mLlMenu1;
    @BindView(R.id.ll_menu2)
    LinearLayout mLlMenu2;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.refresh_layout)
    JHSmartRefreshLayout mRefreshLayout;

    /**
     * Light icons shown over the header image while the page is at the top, faded out as the
     * toolbar turns opaque.
     */
    @BindViews({R.id.iv_scanning, R.id.iv_qr_code, R.id.iv_message, R.id.iv_setting})
    List<ImageView> mIvWhite;
    /**
     * Dark icons at the same positions as mIvWhite; the scroll listener always gives the two lists
     * complementary alphas.
     */
    @BindViews({R.id.iv_scanning1, R.id.iv_qr_code1, R.id.iv_message1, R.id.iv_setting1})
    List<ImageView> mIvBlack;

    /**
     * Clamped to the 44 dp fade range, so the ratio derived from it stays between 0 and 1.
     */
    private float scrollYTemp = 0;//滚动的距离
    private int mOffset = 0;

    private HomePagePresenter mHomePagePresenter;

    private UserQrCodeDialog mUserQrCodeDialog;

    /**
     * True while a home page info request is pending; hasInLoading and isAllLoadFinish both read
     * only this flag.
     */
    boolean mIsLoadingMushUp;
    /**
     * Set and cleared together with mIsLoadingMushUp when a reload starts or the loading dialog is
     * cancelled.
     */
    boolean mIsLoadingMushUpNum;

    /**
     * Link from the last open expo info, kept so that coming back from login (request 10, result
     * 3) can open it.
     */
    private String mH5Link;

    @Override
    public boolean isIgnored() {
        return false;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_baby_mine;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A white background at alpha 0 makes the toolbar start fully transparent; mutate() keeps
        // alpha changes off other users of the same drawable state.
        mFlToolbarRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        mFlToolbarRoot.getBackground().mutate().setAlpha(0);

        mHomePagePresenter = new HomePagePresenter();

        // Set before the request so the loading dialog stays until a success, failure or cancel
        // callback clears the flag.
        mIsLoadingMushUp = true;
        mIsLoadingMushUpNum = true;
        showRequestDialog();
        mHomePagePresenter.getHomePageInfo(this);

        // Scrolling 44 dp or more gives a fully opaque toolbar with only the dark icons visible.
        float flexibleRange = AbDisplayUtil.dip2px(44);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example at 3x density: range 132 px; scrollY 66 gives ratio 0.5, toolbar alpha
                // (int)(255 * 0.5) = 127 and both icon sets at 0.5; scrollY 200 clamps to 132,
                // ratio 1.
                scrollYTemp = scrollY > flexibleRange ? flexibleRange : scrollY;
                float ratio = scrollYTemp / flexibleRange;
                // Any positive scroll switches the status bar to dark icons; only a scroll of
                // exactly zero switches it back and resets the icons and toolbar.
                if (ratio > 0) {
                    LightStatusBarCompat.setLightStatusBar(((Activity) mContext).getWindow(), true);
                    if (ratio >= 1) {
                        mFlToolbarRoot.getBackground().mutate().setAlpha(255);
                        for (ImageView image : mIvWhite) {
                            image.setAlpha(0f);
                        }
                        for (ImageView image : mIvBlack) {
                            image.setAlpha(1f);
                        }
                    } else {
                        mFlToolbarRoot.getBackground().mutate().setAlpha((int) (255 * ScrollUtils.getFloat(ratio, 0, 1)));
                        for (ImageView image : mIvWhite) {
                            image.setAlpha(1 - ScrollUtils.getFloat(ratio, 0, 1));
                        }
                        for (ImageView image : mIvBlack) {
                            image.setAlpha(ScrollUtils.getFloat(ratio, 0, 1));
                        }
                    }
                } else {
                    LightStatusBarCompat.setLightStatusBar(((Activity) mContext).getWindow(), false);
                    for (ImageView image : mIvWhite) {
                        image.setAlpha(1f);
                    }
                    for (ImageView image : mIvBlack) {
                        image.setAlpha(0f);
                    }
                    mFlToolbarRoot.getBackground().mutate().setAlpha(0);
                }
            }
        });

        // A pull reloads only the home page info; the refresh header is closed by finishRefresh in
        // the success or failure callback.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mHomePagePresenter.getHomePageInfo(BabyMineFragment.this);
            }
        }).setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                if (offset > 0) {
                    mParallax.setScaleY((mParallax.getHeight() + offset * 2) / (float) mParallax.getHeight());
                    float v = offset * mParallax.getWidth() / (float) mParallax.getHeight() * 2f;
                    mParallax.setScaleX((mParallax.getWidth() + v * 2) / mParallax.getWidth());
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Same scale formula while the header springs back, so the image shrinks as the
                // offset falls toward zero.
                if (offset > 0) {
                    mParallax.setScaleY((mParallax.getHeight() + offset * 2) / (float) mParallax.getHeight());
                    float v = offset * mParallax.getWidth() / (float) mParallax.getHeight() * 2f;
                    mParallax.setScaleX((mParallax.getWidth() + v * 2) / mParallax.getWidth());
                }
            }
        }).setEnableLoadMore(false)
                .setEnableOverScrollDrag(true)
                .setEnableOverScrollBounce(true);
    }

    @Override
    public void initData() {
        // The fixed menus are built once here; the server menu is built later, on each home page
        // success, by handleMenu2.
        handleHeaderMenu();
        handleMenu1();
    }

    public boolean hasInLoading() {
        return mIsLoadingMushUp;
    }

    public boolean isAllLoadFinish() {
        return !mIsLoadingMushUp;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Brings the loading dialog back when the fragment becomes visible again while the request
        // is still pending.
        if (!this.isHidden() && hasInLoading()) {
            showRequestDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.isHidden() && hasInLoading()) {
            showRequestDialog();
        }
        // Reads the application-wide cached user on every resume, so the header reflects whatever
        // that object holds now, without a new request.
        handleUserInfo(BaseApplication.mUserInfoVo);
    }

    /**
     * Logged in: loads the avatar with the 150 crop rule, sets the name and hides the level badge
     * when the level name is empty. Logged out: clears the avatar and shows the login prompt.
     * userInfoVo must be non-null when isLogin() is true.
     */
    private void handleUserInfo(UserInfoVo userInfoVo) {
        if (isLogin()) {
            FrescoLoaderUtils.FrescoBuilder frescoBuilder = new FrescoLoaderUtils.FrescoBuilder(mIvHeader);
            frescoBuilder.setUrl(userInfoVo.getAvatar(), ImgCropRuleEnum.RULE_150).builder();
            mTvName.setText(userInfoVo.getUname());
            if (isEmpty(userInfoVo.getUlevel_name())) {
                mTvVip.setVisibility(View.GONE);
            } else {
                mTvVip.setVisibility(View.VISIBLE);
                setText(mTvVip, userInfoVo.getUlevel_name());
            }

        } else {
            // Resource id 0 clears the current image.
            mIvHeader.setActualImageResource(0);
            mTvName.setText(R.string.click_to_login);
            mTvVip.setVisibility(View.GONE);
        }
    }


    /**
     * The refresh header and loading flag are finished before the data check, so an empty or null
     * result still stops the spinner and dialog.
     */
    @Override
    public void onGetHomePageInfoSuccess(HttpResult<HomePageVo> result) {
        mRefreshLayout.finishRefresh(true);
        mIsLoadingMushUp = false;
        if (isAllLoadFinish()) {
            dismissRequestDialog();
        }
        if (result == null || result.getData() == null) {
            return;
        }
        HomePageVo homePageVo = result.getData();
        if (homePageVo.getUser() != null) {
            //先设置access_token
            homePageVo.getUser().setAccess_token(BaseApplication.mUserInfoVo.getAccess_token());
            UserInfoVo userInfoVo = homePageVo.getUser();
            // The access token and token expiry from the current session are carried into the
            // server's user object before initUserInfo replaces the cached user with it.
            userInfoVo.setToken_expire_time(UserInfoPreference.getInstance().getCurrentUserInfo().getToken_expire_time());
            BaseApplication.initUserInfo(userInfoVo);

            // Re-renders the header from the object just stored by initUserInfo.
            handleUserInfo(BaseApplication.mUserInfoVo);
        }

        // Stored even when the response has no user object.
        UserInfoPreference.getInstance().saveServerTel(homePageVo.getServer_tel());

        handleMenu2(homePageVo);
    }

    /**
     * Returns true only when more than 1000 ms passed since the previous call; the time is updated
     * on every call, rejected or not. Example: taps at 5000, 5600 and 6700 ms give a rejected tap
     * (gap 600), then an accepted one (gap 1100).
     */
    private boolean isFastClick() {
        long time = System.currentTimeMillis();
        Log.e("<<<", "time===" + (time - lastClickTime));
        boolean plunge = (time - lastClickTime) > 1000;
        lastClickTime = time;
        return plunge;
    }

    @OnClick({R.id.iv_header, R.id.iv_message, R.id.iv_qr_code, R.id.iv_setting, R.id.iv_scanning, R.id.tv_name, R.id.tv_vip})
    public void onClick(View v) {
        // A true result means a slow enough tap, so only taps within 1000 ms of the last one are
        // dropped.
        if (!isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_header:
                // Analytics data is set first, then the route starts only if checkLogin() passes.
                if (checkLogin()) {
                    setPreAnalysisData(v, "avatar");
                    JHRoute.start("/app/mine/MyProfileActivity");
                }
                break;
            case R.id.iv_message:
                // The message tap event is sent even when checkLogin() then fails.
                AnalysisUtils.getInstance().sendEvent(v, "tap", "mine_news");
                if (checkLogin()) {
                    JHRoute.start("/message/messageCenterActivity");
                }
                break;
            case R.id.iv_qr_code:
                setPreAnalysisData(v, "mine_code", "mine_code");
                if (checkLogin()) {
                    mHomePagePresenter.getQrCode(this);
                }
                break;
            case R.id.iv_scanning:
                setPreAnalysisData(v, "mine_scan", "mine_scan");
                // Scanning needs no login, only camera permission; the scanner is launched by the
                // implicit action and its text comes back in onActivityResult.
                PermissionManager.checkCamera(this, new PermissionManager.PermissionListener() {
                    @Override
                    public void onGranted(List<String> granted) {
                        Intent intent = new Intent();
                        intent.setAction("CaptureActivity");
                        startActivityForResult(intent, REQUEST_GET_QR_CODE);
                    }
                });
                break;
            case R.id.iv_setting:
                setPreAnalysisData(v, "mine_setting", "mine_setting");
                JHRoute.start("/app/mine/SettingActivity");
                break;
            case R.id.tv_name:
                setPreAnalysisData(v, "login", "mine_name");
                AnalysisUtils.getInstance().sendEvent(v, "tap", "mine_name");
                if (checkLogin()) {
                    JHRoute.start("/app/mine/MyProfileActivity");
                }
                break;
            case R.id.tv_vip:
                setPreAnalysisData(v, "mine_level", "mine_level");
                if (checkLogin()) {
                    JHRoute.start("/app/mine/MemberCentreActivity");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancelling the loading dialog clears both flags, so onResume and onHiddenChanged no longer
     * show it again.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        mIsLoadingMushUp = false;
        mIsLoadingMushUpNum = false;
    }

    /**
     * Closes the refresh header as failed and clears the loading flag; the header keeps whatever
     * it showed before.
     */
    @Override
    public void onGetHomePageInfoFailure(Throwable e) {
        mRefreshLayout.finishRefresh(false);
        mIsLoadingMushUp = false;
        if (isAllLoadFinish()) {
            dismissRequestDialog();
        }
    }

    @Override
    public void onGetHomePageNumFailure(Throwable e) {
    }

    @Override
    public void onGetHomePageNumSuccess(HttpResult<HomePageNumVo> result) {
    }

    /**
     * A null result is ignored without feedback; an empty QR string shows a toast instead of the
     * dialog.
     */
    @Override
    public void onGetQrCodeSuccess(HttpResult<String> result) {
        if (result == null) {
            return;
        }
        if (isEmpty(result.getData())) {
            showLongToast("没有二维码");
            return;
        }
        showQrCodeDialog(result.getData());
    }

    @Override
    public void onGetQrCodeFailure(Throwable e) {

    }


    /**
     * The dialog is created once and reused; each call sets the new code before showing it.
     */
    private void showQrCodeDialog(String qrCode) {
        if (isEmpty(qrCode)) {
            return;
        }
        if (mUserQrCodeDialog == null) {
            mUserQrCodeDialog = new UserQrCodeDialog(mContext);
        }
        mUserQrCodeDialog.setQrCode(qrCode);
        mUserQrCodeDialog.show();
    }

    /**
     * Three outcomes: open expo goes on to a location check, preheat shows a dialog with the
     * photo, any other state shows the same failure toast as an unreadable scan. vo must be
     * non-null.
     */
    @Override
    public void onGetExpoInfo(ExpoInfoVo vo) {
        if (vo.isOpen()) {
            // Stored before the coordinate check, so the link is kept even when the server sends
            // no coordinates.
            mH5Link = vo.getH5Link();
            if (vo.getLatitude() == null || vo.getLongitude() == null) {//后台坐标没给还是不判断了
                return;
            }
            // Distance from the saved user coordinates to the venue, compared directly with
            // vo.getRange(); a non-numeric coordinate string makes Double.valueOf throw
            // NumberFormatException.
            double distance = LocationHelper.getDistance(
                    UserInfoPreference.getInstance().getLat(),//纬度
                    UserInfoPreference.getInstance().getLng(),//经度
                    Double.valueOf(vo.getLatitude()),//纬度
                    Double.valueOf(vo.getLongitude()));//经度
            if (distance <= vo.getRange()) {
                Log.e("distance", "distance=" + distance);
                // Inside the range a logged-in user goes straight to the H5 page; otherwise the
                // plaza dialog offers login first.
                if (isLogin()) {
                    WebViewConfig.builder().setWebUrl(mH5Link).start((Activity) mContext);
                } else {
                    showPlazaDialog();
                }
            } else {
                AbToast.show("仅展馆内用户可参与");
            }

        } else if (vo.isPreheat()) {
            PreHeatDialog preHeatDialog = new PreHeatDialog(mContext);
            preHeatDialog.setBg(vo.getPhotoLink());
            preHeatDialog.show();
        } else {
            showLongToast("无法识别，请稍后重试");
        }
    }

    /**
     * A new dialog is built on each call; its login button starts the login screen with request
     * code 10, and onActivityResult opens mH5Link when that returns result code 3.
     */
    private void showPlazaDialog() {
        final PlazaDialog dialog = new PlazaDialog(mContext);
        dialog.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setToLogin(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed only if the user is still logged out, but the login screen
                // is started either way.
                if (!isLogin()) {
                    dialog.dismiss();
                }
                JHRoute.start("/login/phoneLoginActivity", BabyMineFragment.this.getActivity(), 10);
            }
        });
        dialog.setToLocation(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The location indicator is always set on; the login indicator follows the current login
        // state.
        dialog.setIsLoginIv(isLogin());
        dialog.setIsLocationIv(true);
        dialog.show();
    }

    /**
     * Opens the URL the server resolved from a scanned code that matched the ZGHBH...CYH pattern;
     * a null result or data is ignored.
     */
    @Override
    public void onGetRecordUrl(HttpResult<RecordUrlVo> result) {
        if (result == null || result.getData() == null) {
            return;
        }
        CiwHelper.startActivity(result.getData().getLdurl());
    }


    // 菜单项
    class MenuVo {
        int imageId;
        String text;
        /**
         * Either a route path for JHRoute or, in the header menu, a link containing "ybs" that
         * goes to CiwHelper.
         */
        String path;
        public int count;
        /**
         * Event name for analytics; actionViewName is the view name HeaderMenuAdapter passes with
         * it. Both are null for the trial entry.
         */
        String action;
        String actionViewName;
        String imageUrl;

        public MenuVo(int imageId, String text, String path, String action, String actionViewName) {
            this.imageId = imageId;
            this.text = text;
            this.path = path;
            this.action = action;
            this.actionViewName = actionViewName;
        }
    }

    /**
     * Two fixed entries; createGeneric renders the adapter's items into the header
     * LinearLayoutCompat instead of a list view.
     */
    private void handleHeaderMenu() {
        List<MenuVo> listInformation = new ArrayList<>();
        listInformation.add(new MenuVo(R.drawable.ic_baby_mine_activity, "我的活动", "ybs://commuact/get-my-activity?type=2", "mine_activity", "mine_activity"));
        listInformation.add(new MenuVo(R.drawable.ic_baby_mine_collect, "我的收藏", "/app/collection/CollectionListActivity", "mine_collect", "mine_collect"));
        HeaderMenuAdapter headerMenuAdapter = new HeaderMenuAdapter(listInformation);
        UniversalConverterFactory.createGeneric(headerMenuAdapter, mLlHeaderMenu);
    }

    /**
     * Four fixed entries; the trial entry has a null action, so its tap event is sent with a null
     * event name.
     */
    private void handleMenu1() {
        List<MenuVo> listInformation = new ArrayList<>();
        listInformation.add(new MenuVo(R.drawable.ic_baby_mine_coupon, "我的优惠券", "/mall/coupon/MyCouponActivity", "mine_cash", "mine_cash"));
        listInformation.add(new MenuVo(R.drawable.ic_baby_mine_comment, "我的评价", "/comment/list/view/impl/commentlistactivityimpl", "mine_evaluate", "mine_evaluate"));
        listInformation.add(new MenuVo(R.drawable.ic_baby_mine_order, "我的订单", "/order/orderList", "mine_order", "mine_order"));
        listInformation.add(new MenuVo(R.drawable.icon_my_probation, "我的试用", "/pta/my_probation",null,null));
        Menu1Adapter menu1Adapter = new Menu1Adapter(listInformation);
        UniversalConverterFactory.createGeneric(menu1Adapter, mLlMenu1);
    }

    /**
     * Only the first group of new_menus is used; the row is hidden when the response, the group
     * list or that first group's items are empty, and rebuilt on every success.
     */
    private void handleMenu2(HomePageVo homePageVo) {
        if (homePageVo == null || isEmpty(homePageVo.getNew_menus()) || isEmpty(homePageVo.getNew_menus().get(0).getLists())) {
            mLlMenu2.setVisibility(View.GONE);
            return;
        }
        mLlMenu2.setVisibility(View.VISIBLE);
        Menu2Adapter menu1Adapter = new Menu2Adapter(homePageVo.getNew_menus().get(0).getLists());
        UniversalConverterFactory.createGeneric(menu1Adapter, mLlMenu2);
    }

    public class HeaderMenuAdapter extends ListBasedAdapterWrap<MenuVo, ViewHolderHelper> {

        HeaderMenuAdapter(List<MenuVo> data) {
            super(data);
            addItemLayout(R.layout.item_baby_mine_header_menu);
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolderHelper helper, final MenuVo data, int position) {
            helper.setImageResource(R.id.image, data.imageId)
                    .setText(R.id.tv_title, data.text)
                    .setOnItemClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            setPreAnalysisData(v, data.actionViewName, data.action);
                            if (checkLogin()) {
                                // Uses contains, not startsWith, so "ybs" anywhere in the path
                                // selects CiwHelper.
                                if (data.path.contains("ybs")) {
                                    CiwHelper.startActivity(data.path);
                                } else {
                                    JHRoute.start(data.path);
                                }
                            }
                        }
                    });
        }
    }


    public class Menu1Adapter extends ListBasedAdapterWrap<MenuVo, ViewHolderHelper> {
        Menu1Adapter(List<MenuVo> data) {
            super(data);
            addItemLayout(R.layout.item_baby_menu1);
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolderHelper helper, final MenuVo data, int position) {
            helper.setImageResource(R.id.sv_icon, data.imageId)
                    .setText(R.id.tv_title, data.text)
                    .setOnItemClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            AnalysisUtils.getInstance().sendEvent(v, "tap", data.action);
                            if (checkLogin()) {
                                JHRoute.start(data.path);
                            }

                        }
                    });
        }
    }

    /**
     * Shares the item layout with Menu1Adapter but loads the icon from a URL with the 60 crop
     * rule; the link is opened with CiwHelper.
     */
    public class Menu2Adapter extends ListBasedAdapterWrap<HomePageVo.ToolsMenuVo, ViewHolderHelper> {
        Menu2Adapter(List<HomePageVo.ToolsMenuVo> data) {
            super(data);
            addItemLayout(R.layout.item_baby_menu1);
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolderHelper helper, final HomePageVo.ToolsMenuVo data, int position) {
            SimpleDraweeView sv_icon = helper.getView(R.id.sv_icon);
            helper.setText(R.id.tv_title, data.getTitle())
                    .setOnItemClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            AnalysisUtils.getInstance().sendEvent(v, "tap", "cms", data.getPosition_id(), data.getLink());
                            // Only the exact value "yes" requires login; any other value, null
                            // included, opens the link directly.
                            if ("yes".equals(data.getNeed_login())) {
                                if (checkLogin()) {
                                    CiwHelper.startActivity(data.getLink());
                                }
                            } else {
                                CiwHelper.startActivity(data.getLink());
                            }

                        }
                    });
            FrescoLoaderUtils.FrescoBuilder frescoBuilder = new FrescoLoaderUtils.FrescoBuilder(sv_icon);
            frescoBuilder.setUrl(data.getImage(), ImgCropRuleEnum.RULE_60).builder();

        }
    }


    @Override
    public void onReceive(BaseResponse response) {
        super.onReceive(response);
        // Commands 101, 201 and 102 trigger a full reload of home info and the mashup count.
        if (response.getCmd() == 101
                || response.getCmd() == 201
                || response.getCmd() == 102) {
            // No dialog is shown here; onResume or onHiddenChanged shows it if this flag is still
            // set when the fragment becomes visible.
            mIsLoadingMushUp = true;
            mIsLoadingMushUpNum = true;
            resetView();
            mHomePagePresenter.getHomePageInfo(this);
            mHomePagePresenter.getMashupNum(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GET_QR_CODE && resultCode == Activity.RESULT_OK) {
            // With RESULT_OK the scanner is expected to return an intent with the "result_string"
            // extra; data is used without a null check.
            String result = data.getStringExtra("result_string");
            if (TextUtils.isEmpty(result)) {
                showLongToast("无法识别，请稍后重试");
                return;
            }
            // The checks run in order and the first match wins. Pattern.matches needs the whole
            // string to match: "ZGHBH123CYH" does, "xZGHBH123CYH" does not.
            boolean matches = Pattern.matches("^ZGHBH.*CYH$", result);
            if (matches) {
                mHomePagePresenter.getRecordUrl(BabyMineFragment.this, result);
            } else if (result.startsWith("ybs:") || result.contains("solletia")) {
                CiwHelper.startActivity((BaseActivity) mContext, result);
            } else if (result.equals("hbh_love_plaza")) {//爱情广场显示
                mHomePagePresenter.getExpoInfo(this);
            } else if (result.startsWith("WIFI:")) {
                // Wi-Fi QR parsing. Example: "WIFI:T:WPA;S:Home;P:abc123;;" gives ssidPart
                // "S:Home;P:abc123;;", ssid "Home" and password "abc123". A missing S: or P: falls
                // back to "S:;" or "P:;", giving an empty value.
                String ssidPart = result.indexOf("S:") >= 0 ? result.substring(result.indexOf("S:")) : "S:;";
                String ssid = ssidPart.substring(2, ssidPart.indexOf(";"));
                String passwordPart = result.indexOf("P:") >= 0 ? result.substring(result.indexOf("P:")) : "P:;";
                String password = passwordPart.substring(2, passwordPart.indexOf(";"));
                WifiUtil wifiUtil = new WifiUtil(mContext);
                // The network type is always WPA, whatever the T: field in the scanned text says.
                wifiUtil.connect(ssid, password, WifiUtil.WifiCipherType.WIFICIPHER_WPA);
            } else {
                // Any other text goes to the generic result screen under the KEY_SCANNING_RESULT
                // extra.
                JHRoute.start("/app/mine/ScanningResultActivity", "KEY_SCANNING_RESULT", result);
            }

        } else if (requestCode == 10 && resultCode == 3) {
            // Return from the login started by the plaza dialog: request 10 with result 3 opens
            // the stored expo link, if one was saved.
            if (!AbStringUtils.isNullOrEmpty(mH5Link)) {
                WebViewConfig.builder().setWebUrl(mH5Link).start((Activity) mContext);
            }
        }
    }

    private void resetView() {

    }
}
