/*
 * Builds the signed-in user's profile screen: a header with avatar, name and member level, three
 * counters, a fixed four-entry menu, and CMS blocks built at runtime under mLlCms. initViews
 * creates MinePresenter and fires the user-info and CMS requests, and the presenter answers
 * through the IMineView callbacks. Two loading flags let whichever reply arrives last end the
 * pull-to-refresh and close the request dialog. Pull and scroll listeners swap and stretch the
 * header images and show a compact user bar. Taps route to other screens or start a camera scan,
 * whose result comes back in onActivityResult and is sorted by its text.
 */
package com.solletia.mine.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.demono.AutoScrollViewPager;
import com.solletia.R;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.TextUtils;
import com.solletia.component.utils.WifiUtil;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.permission.PermissionManager;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mine.model.RecordUrlVo;
import com.solletia.mine.presenter.MinePresenter;
import com.solletia.mine.ui.adapter.MineBottomAdAdapter;
import com.solletia.mine.ui.adapter.MineCmsAdAdapter;
import com.solletia.mine.ui.adapter.MineMenuAdapter;
import com.solletia.mine.ui.dialog.UserQrCodeDialog;
import com.solletia.mine.ui.view.IMineView;
import com.solletia.mine.ui.vo.CmsMenuVo;
import com.solletia.mine.ui.vo.MineCmsInfoListVo;
import com.solletia.mine.ui.vo.MineUserInfoVo;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MineFragment extends JHBaseFragment implements IMineView{

    @BindView(R.id.nsv_scrollView)
    NestedScrollView           mNsvScrollView;
    @BindView(R.id.iv_parallax)
    SimpleDraweeView           mIvParallax;
    @BindView(R.id.iv_parallax_top)
    SimpleDraweeView           mIvParallaxTop;
    @BindView(R.id.iv_setting)
    ImageView                  mIvSetting;
    @BindView(R.id.iv_scanning)
    ImageView                  mIvScanning;
    @BindView(R.id.iv_qr_code)
    ImageView                  mIvQrCode;
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView           mSdvAvatar;
    @BindView(R.id.iv_level)
    ImageView                  mIvLevel;
    @BindView(R.id.tv_level)
    TextView                   mTvLevel;
    @BindView(R.id.tv_user_name)
    TextView                   mTvUserName;
    @BindView(R.id.tv_appointment)
    TextView                   mTvAppointment;
    @BindView(R.id.rl_appointment)
    RelativeLayout             mRlAppointment;
    @BindView(R.id.tv_activity)
    TextView                   mTvActivity;
    @BindView(R.id.rl_activity)
    RelativeLayout             mRlActivity;
    @BindView(R.id.tv_collection)
    TextView                   mTvCollection;
    @BindView(R.id.rl_collection)
    RelativeLayout             mRlCollection;
    @BindView(R.id.rv_top_menu)
    RecyclerView               mRvTopMenu;
    @BindView(R.id.ll_cms)
    LinearLayout               mLlCms;
    @BindView(R.id.iv_setting_bar)
    ImageView                  mIvSettingBar;
    @BindView(R.id.iv_scanning_bar)
    ImageView                  mIvScanningBar;
    @BindView(R.id.iv_qr_code_bar)
    ImageView                  mIvQrCodeBar;
    @BindView(R.id.sdv_avatar_bar)
    SimpleDraweeView           mSdvAvatarBar;
    @BindView(R.id.tv_user_name_bar)
    TextView                   mTvUserNameBar;
    @BindView(R.id.rl_user_info_bar)
    RelativeLayout             mRlUserInfoBar;
    @BindView(R.id.ll_top_menu)
    LinearLayout               mLlTopMenu;
    @BindView(R.id.refresh_layout)
    JHSmartRefreshLayout       mRefreshLayout;

    /**
     * Created in initViews before any request; it is the only path to the user-info, CMS, QR-code
     * and record-URL calls.
     */
    private MinePresenter mMinePresenter;
    /**
     * Created the first time a QR code is shown, then reused so later taps refill the same dialog.
     */
    private UserQrCodeDialog mUserQrCodeDialog;
    /**
     * True while a user-info reply is awaited; it starts true so a resume before initViews'
     * request returns still counts as loading.
     */
    private boolean mIsLoadingUserInfo = true;
    /**
     * Same role for the CMS reply; both flags must be false before checkAllLoadingFinished reports
     * done.
     */
    private boolean mIsLoadingCmsInfo = true;

    @Override
    public int layoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The presenter must exist before requestApi runs.
        mMinePresenter = new MinePresenter(this);
        // Draws the header from the shared BaseApplication.mUserInfoVo at once, before the network
        // reply refreshes it.
        handleUserInfoView(BaseApplication.mUserInfoVo);
        // The first load shows the blocking dialog; pull-to-refresh below passes false because the
        // refresh header already shows progress.
        requestApi(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestApi(false);
            }
        }).setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight,
                    int extendHeight) {
                // Stretches the top image in proportion to the pull; e.g. offset 50, height 200,
                // width 400 gives scaleY (100+200)/200 = 1.5, widthOffset 50*400/200*2 = 200 and
                // scaleX (400+400)/400 = 2.0.
                if(offset>0) {
                    mIvParallaxTop.setScaleY(((float) offset * 2+ mIvParallaxTop.getHeight())/ mIvParallaxTop.getHeight());
                    float widthOffset = (float)offset* mIvParallaxTop.getWidth()/mIvParallaxTop.getHeight()*2;
                    float scaleX = (widthOffset*2+ mIvParallaxTop.getWidth())/ mIvParallaxTop.getWidth();
                    mIvParallaxTop.setScaleX(scaleX);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight,
                    int extendHeight) {
                // Same scaling as while pulling, so the image shrinks back smoothly as the header
                // springs back.
                if(offset>0) {
                    mIvParallaxTop.setScaleY(((float) offset * 2+ mIvParallaxTop.getHeight())/ mIvParallaxTop.getHeight());
                    float widthOffset = (float)offset* mIvParallaxTop.getWidth()/mIvParallaxTop.getHeight()*2;
                    float scaleX = (widthOffset*2+ mIvParallaxTop.getWidth())/ mIvParallaxTop.getWidth();
                    mIvParallaxTop.setScaleX(scaleX);
                }
            }
        });
        // Only pull-down refresh is used; over-scroll drag and bounce stay on so the header
        // stretch can show.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mNsvScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                    int oldScrollY) {
                // At the very top (scrollY 0 or 1) the top image, the one the pull listener
                // scales, is shown; once the content scrolls, the other image takes its place.
                if (scrollY <= 1) {
                    mIvParallax.setVisibility(View.GONE);
                    mIvParallaxTop.setVisibility(View.VISIBLE);
                } else {
                    mIvParallax.setVisibility(View.VISIBLE);
                    mIvParallaxTop.setVisibility(View.GONE);
                }


                // The compact user bar appears only after 23dp of scrolling.
                if(scrollY>= AbDisplayUtil.dip2px(23)){
                    mRlUserInfoBar.setVisibility(View.VISIBLE);
                }else {
                    mRlUserInfoBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The top menu is fixed data, so it is built once here and not on each refresh.
        handleTopMenu();
    }

    private void requestApi(boolean showDialog) {
        if(showDialog){
            showRequestDialog();
        }
        // The user-info request is skipped when logged out, and its flag is cleared so only the
        // CMS reply decides when loading ends.
        if(isLogin()) {
            mIsLoadingUserInfo = true;
            mMinePresenter.getMineUserInfo();
        }else {
            mIsLoadingUserInfo = false;
        }
        // The CMS request is sent whether or not the user is logged in.
        mIsLoadingCmsInfo = true;
        mMinePresenter.getCmsInfo();
    }

    /**
     * Renders both the main header and the compact bar from the same data, so the two always show
     * the same avatar and name.
     */
    private void handleUserInfoView(UserInfoVo vo) {
        if (isLogin()) {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvAvatar).setUrl(vo.getAvatar(), null)
                    .setRoundImage(true).setPlaceHolder(R.drawable.ic_mine_avatar_default).builder();
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvAvatarBar).setUrl(vo.getAvatar(), null)
                    .setRoundImage(true).setPlaceHolder(R.drawable.ic_mine_avatar_default).builder();
            mTvUserName.setText(AbStringUtils.nullOrString(vo.getUname()));
            mTvUserNameBar.setText(AbStringUtils.nullOrString(vo.getUname()));
            // With no level name the method stops here, so the level icon and text keep whatever
            // visibility and text they already have.
            if(AbStringUtils.isNullOrEmpty(vo.getUlevel_name())){
                return;
            }
            mIvLevel.setVisibility(View.VISIBLE);
            mTvLevel.setVisibility(View.VISIBLE);
            mTvLevel.setText(vo.getUlevel_name());
            // Only the four level names listed pick an icon; any other non-empty name hides both
            // the icon and the text again.
            switch (vo.getUlevel_name()){
                case "新会员":
                    mIvLevel.setBackgroundResource(R.drawable.ic_vip_new);
                    break;
                case "老会员":
                    mIvLevel.setBackgroundResource(R.drawable.ic_vip_old);
                    break;
                case "VIP会员":
                    mIvLevel.setBackgroundResource(R.drawable.ic_vip_vip);
                    break;
                case "金卡会员":
                    mIvLevel.setBackgroundResource(R.drawable.ic_vip_gold);
                    break;
                default:
                    mIvLevel.setVisibility(View.GONE);
                    mTvLevel.setVisibility(View.GONE);
                    break;
            }
        }else {
            // Logged out, both avatars load the default drawable by resource URL, and the counters
            // are reset to "0".
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvAvatar).setUrl(FrescoLoaderUtils.getInstance().getResUrl(R.drawable.ic_mine_avatar_default), null)
                    .setRoundImage(true).setPlaceHolder(R.drawable.ic_mine_avatar_default).builder();
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvAvatarBar).setUrl(FrescoLoaderUtils.getInstance().getResUrl(R.drawable.ic_mine_avatar_default), null)
                    .setRoundImage(true).setPlaceHolder(R.drawable.ic_mine_avatar_default).builder();
            mTvUserName.setText(R.string.click_to_login);
            mTvUserNameBar.setText(R.string.click_to_login);
            mIvLevel.setVisibility(View.GONE);
            mTvLevel.setVisibility(View.GONE);
            mTvAppointment.setText("0");
            mTvActivity.setText("0");
            mTvCollection.setText("0");
        }
    }

    /**
     * Four fixed entries, each with a label, a route path or URI, and an icon resource URL, laid
     * out as a four-column grid that does not scroll.
     */
    private void handleTopMenu(){
        List<CmsMenuVo> list = new ArrayList<>();
        list.add(new CmsMenuVo("我的评价","/comment/list/view/impl/commentlistactivityimpl",FrescoLoaderUtils.getInstance().getResUrl(R.drawable.ic_my_appointment)));
        list.add(new CmsMenuVo("我的订单","ybs://order/get-page-order",FrescoLoaderUtils.getInstance().getResUrl(R.drawable.ic_my_order)));
        list.add(new CmsMenuVo("我的卡券","/app/mine/MyCardPackageActivity",FrescoLoaderUtils.getInstance().getResUrl(R.drawable.ic_my_card)));
        list.add(new CmsMenuVo("现金券","ybs://user/my/mycoupon/list",FrescoLoaderUtils.getInstance().getResUrl(R.drawable.ic_my_coupon)));
        MineMenuAdapter mineMenuAdapter = new MineMenuAdapter(mContext,false,"");
        new RecyclerBuild(mRvTopMenu).bindAdapter(mineMenuAdapter,false).setGridLayoutNoScroll(4);
        mineMenuAdapter.replaceAll(list);
    }

    /**
     * One handler serves both the main header views and their copies in the compact bar, which
     * share cases in the switch below.
     */
    @OnClick({R.id.iv_setting_bar, R.id.iv_setting,R.id.iv_scanning,R.id.iv_qr_code,R.id.iv_qr_code_bar,R.id.iv_scanning_bar,R.id.sdv_avatar_bar, R.id.sdv_avatar, R.id.tv_user_name,R.id.tv_user_name_bar, R.id.rl_appointment, R.id.rl_activity, R.id.rl_collection,R.id.iv_level,R.id.tv_level})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_name_bar:
            case R.id.tv_user_name:
                AnalysisUtils.getInstance().sendEvent(view,"tap","mine_name");
                // checkLogin gates the profile screen here, while the activity and collection
                // entries instead pass a needLogin extra to the route.
                if(checkLogin()) {
                    JHRoute.start("/app/mine/MyProfileActivity");
                }
                break;
            case R.id.rl_appointment:
                CiwHelper.startActivity(BaseHttpUrl.MY_APPOINTMENT);
                break;
            case R.id.rl_activity:
                JHRoute.start("/app/mine/myActivity", "MY_ACTIVITY_TYPE", "2",
                        "needLogin",1);
                break;
            case R.id.rl_collection:
                JHRoute.start("/app/collection/CollectionListActivity", "needLogin", 1);
                break;
            case R.id.iv_setting_bar:
            case R.id.iv_setting:
                JHRoute.start("/app/mine/SettingActivity");
                break;
            case R.id.iv_qr_code_bar:
            case R.id.iv_qr_code:
                // The QR code is fetched only after the login check; the reply arrives in
                // onGetQrCodeSuccess.
                if(checkLogin()) {
                    mMinePresenter.getQrCode();
                }
                break;
            case R.id.iv_scanning_bar:
            case R.id.iv_scanning:
                // The scanner starts only once camera permission is granted; request code 2 is the
                // one onActivityResult matches.
                PermissionManager.checkCamera(MineFragment.this, new PermissionManager.PermissionListener() {
                    @Override
                    public void onGranted(List<String> permissions) {
                        Intent intent = new Intent();
                        intent.setAction("CaptureActivity");
                        startActivityForResult(intent, 2);
                    }
                });
                break;
            case R.id.sdv_avatar_bar:
            case R.id.sdv_avatar:
                if(checkLogin()) {
                    JHRoute.start("/app/mine/MyProfileActivity");
                }
                break;
            case R.id.iv_level:
            case R.id.tv_level:
                JHRoute.start("/app/mine/MemberCentreActivity");
                break;
        }
    }

    /**
     * Cancelling the dialog clears both flags, so onResume and onHiddenChanged stop showing it
     * again even if replies are still pending.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        mIsLoadingCmsInfo = false;
        mIsLoadingUserInfo = false;
    }

    @Override
    public void setUserInfoResult(HttpResult<MineUserInfoVo> userInfoVoHttpResult) {
        // The flag is cleared and loading possibly ended before the reply is checked, so a failed
        // or empty reply still ends the refresh.
        mIsLoadingUserInfo = false;
        if(checkAllLoadingFinished()){
            mRefreshLayout.finishRefresh(true);
            dismissRequestDialog();
        }
        // Any null layer or a non-zero code leaves the header and counters as they were.
        if (userInfoVoHttpResult == null || userInfoVoHttpResult.getCode() != 0 || userInfoVoHttpResult.getData() == null ||
                userInfoVoHttpResult.getData().getUser() == null) {
            return;
        }
        // The reply is copied into the shared BaseApplication.mUserInfoVo, so other readers of
        // that object see the new values, and the header is then drawn from it.
        MineUserInfoVo.UserInfo user = userInfoVoHttpResult.getData().getUser();
        BaseApplication.mUserInfoVo.setPhone(user.getPhone());
        BaseApplication.mUserInfoVo.setUlevel_name(user.getUlevelName());
        BaseApplication.mUserInfoVo.setUname(user.getUname());
        BaseApplication.mUserInfoVo.setReal_name(user.getRealName());
        BaseApplication.mUserInfoVo.setCity_id(user.getCityId() + "");
        BaseApplication.mUserInfoVo.setAvatar(user.getHeadPic());
        handleUserInfoView(BaseApplication.mUserInfoVo);
        mTvAppointment.setText(userInfoVoHttpResult.getData().getReservationNum()+"");
        mTvActivity.setText(userInfoVoHttpResult.getData().getActivityNum()+"");
        mTvCollection.setText(userInfoVoHttpResult.getData().getFollowNum()+"");
        // The customer phone from this reply is stored in preferences for later use.
        UserInfoPreference.getInstance().saveServerTel(AbStringUtils.nullOrString(userInfoVoHttpResult.getData().getCustomerPhone()));
    }

    @Override
    public void setUserInfoError(String message) {
        mIsLoadingUserInfo = false;
        if(checkAllLoadingFinished()){
            mRefreshLayout.finishRefresh(true);
            dismissRequestDialog();
        }
    }

    @Override
    public void setCmsInfoResult(HttpResult<List<MineCmsInfoListVo>> infoList) {
        mIsLoadingCmsInfo = false;
        if(checkAllLoadingFinished()){
            mRefreshLayout.finishRefresh(true);
            dismissRequestDialog();
        }
        // An absent or empty list clears all CMS blocks instead of leaving old ones on screen.
        if(infoList == null || infoList.getData() == null || !AbPreconditions.checkNotEmptyList(infoList.getData())){
            mLlCms.removeAllViews();
            return;
        }
        handleCmsInfo(infoList.getData());
    }

    @Override
    public void setCmsInfoError(String message) {
        mIsLoadingCmsInfo = false;
        if(checkAllLoadingFinished()){
            mRefreshLayout.finishRefresh(true);
            dismissRequestDialog();
        }
        // On error the CMS blocks are removed as well.
        mLlCms.removeAllViews();
    }

    @Override
    public void onGetQrCodeSuccess(HttpResult<String> result) {
        // A null reply is ignored silently; only an empty code string shows the toast.
        if (result == null) {
            return;
        }
        if(isEmpty(result.getData())){
            showLongToast("没有二维码");
        }else {
            showQrCodeDialog(result.getData());
        }
    }

    @Override
    public void onGetQrCodeFailure(Throwable e) {

    }

    private void showQrCodeDialog(String url) {
        // An empty URL shows nothing and leaves the dialog uncreated.
        if(isEmpty(url)) {
            return;
        }
        if (mUserQrCodeDialog == null) {
            mUserQrCodeDialog = new UserQrCodeDialog(mContext);
        }
        mUserQrCodeDialog.setQrCode(url);
        mUserQrCodeDialog.show();
    }

    @Override
    public void onGetRecordUrl(HttpResult<RecordUrlVo> results) {
        // This reply comes from getRecordUrl, called when a scan matches the record pattern; the
        // returned URL is opened with CiwHelper.
        if (results != null && results.getData() != null ) {
            CiwHelper.startActivity(results.getData().getLdurl());
        }
    }

    /**
     * Rebuilds every block in server order after clearing the old ones; entries that are null,
     * have empty data lists, or have a block name not listed below add no view.
     */
    private void handleCmsInfo(List<MineCmsInfoListVo> list){
        mLlCms.removeAllViews();
        for (MineCmsInfoListVo vo : list) {
            if(vo == null || !AbPreconditions.checkNotEmptyList(vo.getDataList())){
                continue;
            }
            switch (vo.getBlockEname()) {
                case "person_ad1":
                    mLlCms.addView(initCmsAdView(vo.getDataList(),vo.getBlockName()));
                    break;
                case "person_exhibition":
                    mLlCms.addView(initToolsView(vo.getDataList(),vo.getBlockName()));
                    break;
                case "person_resource":
                    mLlCms.addView(initBottomAdView(vo.getDataList(),vo.getBlockName()));
                    break;
            }
        }
    }

    /**
     * Banner height keeps a 345:60 ratio to its width; e.g. width 690 gives height 690*60/345 =
     * 120.
     */
    private View initCmsAdView(List<CmsMenuVo> list,String title){
        AutoScrollViewPager viewPager = new AutoScrollViewPager(mContext);
        int displayWidth = AbDisplayUtil.getDisplayWidth(30);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayWidth, (int) ((displayWidth * 60)/345f));
        params.setMargins(AbDisplayUtil.dip2px(15),AbDisplayUtil.dip2px(15),AbDisplayUtil.dip2px(15),0);
        viewPager.setLayoutParams(params);
        MineCmsAdAdapter mineCmsAdAdapter = new MineCmsAdAdapter(mContext,list,title);
        viewPager.setAdapter(mineCmsAdAdapter);
        // A single banner does not auto-scroll; more than one rotates every 3000 ms.
        if(list.size() == 1) {
            viewPager.stopAutoScroll();
        }else {
            viewPager.startAutoScroll(3000);
        }
        return viewPager;
    }

    /**
     * A white rounded card holding a non-scrolling four-column grid of menu items titled by the
     * block name.
     */
    private View initToolsView(List<CmsMenuVo> list,String title){
        RecyclerView recyclerView = new RecyclerView(mContext);
        int displayWidth = AbDisplayUtil.getDisplayWidth(30);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(AbDisplayUtil.dip2px(15),AbDisplayUtil.dip2px(15),AbDisplayUtil.dip2px(15),0);
        recyclerView.setLayoutParams(params);
        recyclerView.setBackground(new AbDrawableUtil(mContext).setBackgroundColor(R.color.white).setCornerRadii(10f).build());
        MineMenuAdapter adapter = new MineMenuAdapter(mContext,true,title);
        new RecyclerBuild(recyclerView).setGridLayoutNoScroll(4).bindAdapter(adapter,true);
        adapter.replaceAll(list);
        return recyclerView;
    }

    private View initBottomAdView(List<CmsMenuVo> list,String title){
        RecyclerView recyclerView = new RecyclerView(mContext);
        int displayWidth = AbDisplayUtil.getDisplayWidth(30);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(AbDisplayUtil.dip2px(15),AbDisplayUtil.dip2px(15),AbDisplayUtil.dip2px(15),0);
        recyclerView.setLayoutParams(params);
        MineBottomAdAdapter adapter = new MineBottomAdAdapter(mContext,title);
        // Two or more items use a two-column staggered grid with 5dp item spacing; a single item
        // uses a plain vertical list.
        if(list.size()>1) {
            new RecyclerBuild(recyclerView).bindAdapter(adapter, true).setStaggeredGridLayoutNoScrollVertical(2).setItemSpace(AbDisplayUtil.dip2px(5),0,0,false);
        }else {
            new RecyclerBuild(recyclerView).bindAdapter(adapter, true).setLinearLayouNoScroll();
        }
        adapter.replaceAll(list);
        return recyclerView;
    }

    /**
     * True only when neither reply is pending; this is the single test every callback uses before
     * finishing the refresh and closing the dialog.
     */
    private boolean checkAllLoadingFinished(){
        if(!mIsLoadingUserInfo && !mIsLoadingCmsInfo){
            return true;
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again while a request is still pending, the dialog is
        // shown again.
        if(!isHidden()){
            if(!checkAllLoadingFinished()){
                showRequestDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!isHidden()){
            if(!checkAllLoadingFinished()){
                showRequestDialog();
            }
        }
        // Redrawing on every resume picks up any changes made to the shared user object while this
        // fragment was not in front.
        handleUserInfoView(BaseApplication.mUserInfoVo);
    }

    @Override
    public void onReceive(BaseResponse event) {
        super.onReceive(event);
        // Commands 101 and 201 reload both parts, fetching user info only when logged in; no
        // dialog is shown, but the flags still gate finishing the refresh.
        if (event.getCmd() == 101 || event.getCmd() == 201) {
            mIsLoadingCmsInfo = true;
            if(isLogin()) {
                mIsLoadingUserInfo = true;
                mMinePresenter.getMineUserInfo();
            }else {
                mIsLoadingUserInfo = false;
            }
            mMinePresenter.getCmsInfo();
        }

        // Command 102 reloads only the CMS blocks.
        if (event.getCmd() == 102) {
            mIsLoadingCmsInfo = true;
            mMinePresenter.getCmsInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the scan started in onViewClicked (request code 2) that finished with
        // RESULT_OK are handled.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result_string").trim();
            if (TextUtils.isEmpty(result)) {
                showLongToast("无法识别，请稍后重试");
                return;
            }
            // Text that starts with ZGHBH and ends with CYH is sent to the presenter, which
            // answers in onGetRecordUrl.
            if (Pattern.matches("^ZGHBH.*CYH$", result)) {
                mMinePresenter.getRecordUrl(result);
                return;
            }
            // Text starting with "ybs:" or containing "solletia" is opened in the app; WIFI: text
            // joins a network; anything else goes to the scanning result screen.
            if (result.startsWith("ybs:")||result.contains("solletia")) {
                CiwHelper.startActivity((BaseActivity) mContext, result);
            } else if(result.startsWith("WIFI:")){
                // WiFi QR code: SSID after "S:" and password after "P:", each terminated by ';'
                int ssidStartIndex = result.indexOf("S:");
                // E.g. "WIFI:T:WPA;S:Home;P:abc;;": subSsid is "S:Home;P:abc;;", its first ';' is
                // at 6, and substring(2,6) gives "Home".
                String subSsid = result.substring(ssidStartIndex);
                int passwordStartIndex = subSsid.indexOf(";");
                String ssid = subSsid.substring(2,passwordStartIndex);

                int passwordIndexIndex = result.indexOf("P:");
                String password = "";
                // With "P:" present the password is read the same way, e.g. "P:abc;;" gives "abc";
                // without it the password stays empty.
                if (passwordIndexIndex >= 0) {
                    String subPassword = result.substring(passwordIndexIndex);
                    int passwordCloseIndex = subPassword.indexOf(";");
                    password = subPassword.substring(2,passwordCloseIndex);
                }

                WifiUtil wifiUtil = new WifiUtil(mContext);
                // The cipher is WPA whenever a "P:" field is present and open otherwise; the T:
                // field is not read.
                wifiUtil.connect(ssid,password, passwordIndexIndex >= 0 ? WifiUtil.WifiCipherType.WIFICIPHER_WPA : WifiUtil.WifiCipherType.WIFICIPHER_NOPASS);
            }else {
                // The raw text is passed to the result screen under KEY_SCANNING_RESULT.
                JHRoute.start("/app/mine/ScanningResultActivity", "KEY_SCANNING_RESULT", result);
            }
        }

    }
}
