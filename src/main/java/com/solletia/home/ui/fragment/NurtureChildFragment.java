/*
 * Drives a parenting screen that shows the selected pregnancy or baby status as a card, offers a
 * title-bar popup listing every status, and shows a recommended-reading list under the card.
 * NurtureChildPresenter does the network work and calls back into the set* methods.
 * setBabyStatusResult builds the status list, picks the selected entry and then requests
 * recommendations for it. When logged out, a status saved locally under LOCAL_BABY_INFO drives the
 * card instead, and it is uploaded once the user is logged in. The shared request dialog closes
 * only after both the status flag and the recommendation flag are set; event-bus commands and
 * onResume trigger reloads.
 */
package com.solletia.home.ui.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.config.albummoudle.PhotoPickerConfig;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.callback.UploadImgListCallBack;
import com.solletia.componentservice.helper.BizCodeEnum;
import com.solletia.componentservice.service.AlbumService;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.BottomNavigatorUtils;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.home.presenter.impl.NurtureChildPresenter;
import com.solletia.home.ui.adapter.NurtureBabyStatusAdapter;
import com.solletia.home.ui.adapter.NurtureRecommendAdapter;
import com.solletia.home.ui.view.INurtureChildView;
import com.solletia.home.vo.RecommendReadVo;
import com.solletia.mine.ui.vo.BabyStatusVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 育儿
 */

public class NurtureChildFragment extends JHBaseFragment implements INurtureChildView, NurtureBabyStatusAdapter.DeletePrePregnantInfoListener {

    /**
     * Title bar. It is clickable only while a status exists: setTitleOnClick attaches the popup
     * toggle, and setDefaultView removes it with a null listener.
     */
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_layout)
    LinearLayout mLlLayout;
    @BindView(R.id.rl_default)
    RelativeLayout mRlDefault;
    @BindView(R.id.rl_pregnant)
    RelativeLayout mRlPregnant;
    @BindView(R.id.rv_recommend)
    RecyclerView mRvRecommend;
    @BindView(R.id.rl_baby)
    RelativeLayout mRlBaby;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.iv_pregnant)
    ImageView mIvPregnant;
    @BindView(R.id.tv_pregnant_edit)
    TextView mTvPregnantEdit;
    @BindView(R.id.iv_pregnant_edit)
    ImageView mIvPregnantEdit;
    @BindView(R.id.tv_pregnant_name)
    TextView mTvPregnantName;
    @BindView(R.id.tv_pregnant_time)
    TextView mTvPregnantTime;
    @BindView(R.id.tv_baby_edit)
    TextView mTvBabyEdit;
    @BindView(R.id.iv_baby_edit)
    ImageView mIvBabyEdit;
    @BindView(R.id.sdv_baby)
    SimpleDraweeView mSdvBaby;
    @BindView(R.id.tv_baby_name)
    TextView mTvBabyName;
    @BindView(R.id.tv_baby_age)
    TextView mTvBabyAge;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    /**
     * Status chooser, built once in initPopupWindow. The three view fields after it point into its
     * content view.
     */
    private PopupWindow mPopupWindow;
    private RelativeLayout mRlBabyStatus;
    private RecyclerView mRvBabyStatus;
    private LinearLayout mLlAdd;
    private NurtureChildPresenter mPresenter;
    private NurtureBabyStatusAdapter mBabyStatusAdapter;
    private NurtureRecommendAdapter mRecommendAdapter;
    /**
     * Last status result from the server. The add button reads it to pass the current pregnancy
     * status and the baby count to the choose-status screen.
     */
    private BabyStatusVo mBabyStatusVo;
    /**
     * Entry that drives the card, the edit buttons and every recommendation request. It stays null
     * until setDefaultView finds local info or a status result arrives, which is why onResume
     * checks it.
     */
    private BabyStatusVo.BabyInfo mSelectedBabyInfo;
    /**
     * Local path of the last picked avatar. After the baby-info update succeeds it is loaded into
     * the avatar view without waiting for a status reload.
     */
    private String mSelectedAvatar = "";
    /**
     * Set when the status request ends, or at once when logged out. dismissDialog needs this flag
     * and mRecommendFinish both true before it closes the shared dialog.
     */
    private boolean mBabyStatusFinish;
    private boolean mRecommendFinish;
    private boolean mIsFirstRequest = true;//第一次不在onResume刷新推荐阅读，其他情况刷新
    /**
     * True while a locally saved type-4 baby is being uploaded. It blocks a second upload, and
     * setUpdateBabyInfoResult uses it to tell that upload apart from an avatar update.
     */
    private boolean mIsUploadLocalInfo = false;
    /**
     * True while a locally saved type-1 or type-2 status is being uploaded, so repeated
     * setDefaultView calls send it only once; both update callbacks reset it.
     */
    private boolean mIsUploadPregnantInfo = false;
    private static final String HAS_GUIDE_NURTURE = "has_guide_nurture";
    /**
     * Key for a JSON BabyInfo saved while logged out. It is not per user, unlike the "baby_info" +
     * userId key that remembers the chosen entry for each user.
     */
    private static final String LOCAL_BABY_INFO = "local_baby_info";

    @Override
    public int layoutId() {
        return R.layout.fragment_nurture_child;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Created before setDefaultView, because that method may call the presenter to upload
        // local info.
        mPresenter = new NurtureChildPresenter(this, this);
        mRlDefault.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 5,
                GradientDrawable.Orientation.RIGHT_LEFT, new int[]{R.color.cl_ff79a6, R.color.cl_f9a9af}));
        GradientDrawable radiusBg = new AbDrawableUtil(mContext)
                .setBackgroundColor(R.color.white)
                .setCornerRadii(10.0F)
                .build();
        mTvNext.setBackground(radiusBg);
        // Must run before setDefaultView, which fills mBabyStatusAdapter; without it the adapter
        // would still be null.
        initPopupWindow();
        // false skips the recommendation request here, because initData issues the first one.
        setDefaultView(false);

        View footView = View.inflate(mContext, R.layout.layout_foot_view_nurture, null);
        mRecommendAdapter = new NurtureRecommendAdapter(mContext);
        // The recommendation list does not scroll itself, and the inflated footer is appended
        // after its items.
        new RecyclerBuild(mRvRecommend).setLinearLayouNoScroll()
                .setItemSpaceWithMargin(0)
                .bindAdapter(mRecommendAdapter, true)
                .addFootView(footView);

        // Runs last so that the full-screen guide is laid over views that are already set up.
        initGuidePopupWindow();
    }

    private void initGuidePopupWindow() {
        // The guide appears only until the user has clicked through both steps once.
        if (AbSharedPreferencesUtil.getBoolean(HAS_GUIDE_NURTURE, false)) {
            return;
        }
        View guideView = LayoutInflater.from(mContext).inflate(R.layout.popup_guide_nurture, null);
        // Full-screen transparent overlay. With clipping off it may extend past the screen bounds,
        // so it can cover the status and navigation bars.
        PopupWindow guidePopupWindow = new PopupWindow(guideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        guidePopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        guidePopupWindow.setOutsideTouchable(false);
        guidePopupWindow.setClippingEnabled(false);
        RelativeLayout rlGuide1 = (RelativeLayout) AbViewUtils.findView(guideView, R.id.rl_guide_1);
        RelativeLayout rlGuide2 = (RelativeLayout) AbViewUtils.findView(guideView, R.id.rl_guide_2);
        ImageView ivGuide1_1 = (ImageView) AbViewUtils.findView(guideView, R.id.iv_guide_1_1);
        ImageView ivGuide1_5 = (ImageView) AbViewUtils.findView(guideView, R.id.iv_guide_1_5);
        ImageView ivGuide2_1 = (ImageView) AbViewUtils.findView(guideView, R.id.iv_guide_2_1);
        ImageView ivGuide2_4 = (ImageView) AbViewUtils.findView(guideView, R.id.iv_guide_2_4);
        // On devices with a navigation bar, the bottom pointers are raised by the bar height so
        // they stay above it.
        if (BottomNavigatorUtils.checkDeviceHasNavigationBar(mContext)) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivGuide1_5.getLayoutParams();
            lp.setMargins(AbDisplayUtil.dip2px(75.0F), 0, 0, AbDisplayUtil.dip2px(30.5f) + BottomNavigatorUtils.getNavigationBarHeight(mContext));
            ivGuide1_5.setLayoutParams(lp);
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) ivGuide2_4.getLayoutParams();
            lp1.setMargins(0, 0, 0, AbDisplayUtil.dip2px(31.5f) + BottomNavigatorUtils.getNavigationBarHeight(mContext));
            ivGuide2_4.setLayoutParams(lp1);
        }
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) ivGuide1_1.getLayoutParams();
        // The top pointer sits 60dp below the status bar.
        lp2.setMargins(0, AbDisplayUtil.dip2px(60.0F) + AbDisplayUtil.getStatusBarHeight(mContext), 0, 0);
        ivGuide1_1.setLayoutParams(lp2);

        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) ivGuide2_1.getLayoutParams();
        // Keeps a 322:95 image ratio across the screen width minus 15dp on each side. For example,
        // if dip2px(15) gives 45 on a 1080-px screen, the width is 990 and the height is (int)(990
        // / 322 * 95) = 292.
        lp3.width = AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(15.0F) * 2;
        lp3.height = (int) ((lp3.width / 322f) * 95);
        lp3.setMargins(AbDisplayUtil.dip2px(15.0F), AbDisplayUtil.dip2px(195.0F) + AbDisplayUtil.getStatusBarHeight(mContext), AbDisplayUtil.dip2px(15.0F), 0);
        ivGuide2_1.setLayoutParams(lp3);

        rlGuide1.setVisibility(View.VISIBLE);
        // Anchored at (0, 0) of mLlLayout with no gravity, so it fills the window from the
        // top-left corner.
        guidePopupWindow.showAtLocation(mLlLayout, Gravity.NO_GRAVITY, 0, 0);
        // First tap fades step one out and step two in.
        AbViewUtils.setOnclickLis(rlGuide1, v -> {
            alphaAnimator(rlGuide1, 1f, 0f);
            rlGuide1.setVisibility(View.GONE);
            rlGuide2.setVisibility(View.VISIBLE);
            alphaAnimator(rlGuide2, 0f, 1f);
        });
        // Second tap closes the guide. The shown flag is saved only here, so if the guide is left
        // early it appears again next time.
        AbViewUtils.setOnclickLis(rlGuide2, v -> {
            alphaAnimator(rlGuide2, 1f, 0f);
            rlGuide2.setVisibility(View.GONE);
            guidePopupWindow.dismiss();
            AbSharedPreferencesUtil.putBoolean(HAS_GUIDE_NURTURE, true);
        });
    }

    /**
     * Animates alpha through the given keyframes over 1000 ms; callers pass 1f, 0f to fade out and
     * 0f, 1f to fade in.
     */
    public void alphaAnimator(View view,float... value) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", value);
        anim.setDuration(1000);
        anim.start();
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_choose_baby_status, null);
        mRlBabyStatus = (RelativeLayout) AbViewUtils.findView(view, R.id.rl_baby_status);
        mRvBabyStatus = (RecyclerView) AbViewUtils.findView(view, R.id.rv_baby_status);
        mLlAdd = (LinearLayout) AbViewUtils.findView(view, R.id.ll_add);
        View maskView = AbViewUtils.findView(view, R.id.mask);
        GradientDrawable top = new AbDrawableUtil(mContext)
                .setCornerRadii(new float[]{0, 0, 0, 0, 10.0F, 10.0F, 10.0F, 10.0F})
                .setBackgroundColor(R.color.white)
                .build();
        mLlAdd.setBackground(top);

        // Full-screen chooser on a translucent dark background. Clicking the mask dismisses it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.service_cl_80000000)));
        mPopupWindow.setOutsideTouchable(false);
        // The adapter receives this fragment as its delete listener, so delete requests come back
        // to deletePrePregnantInfo.
        mBabyStatusAdapter = new NurtureBabyStatusAdapter(mContext, this);
        new RecyclerBuild(mRvBabyStatus).setLinearLayouNoScroll()
                .bindAdapter(mBabyStatusAdapter, true)
                .setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                        mPopupWindow.dismiss();
                        mBabyStatusAdapter.setSelectedPosition(position);
                        mBabyStatusAdapter.notifyDataSetChanged();
                        mSelectedBabyInfo = mBabyStatusAdapter.getDatas().get(position);
                        mTvTitle.setText(AbStringUtils.nullOrString(mSelectedBabyInfo.getBabyName()));
                        setSelectedBabyInfo(mSelectedBabyInfo);
                        mRecommendFinish = false;
                        mPresenter.getRecommendRead(mSelectedBabyInfo.getType(), ParseUtil.parseLong(mSelectedBabyInfo.getTusBabyId()), 0);
                        AbSharedPreferencesUtil.putString("baby_info" + UserInfoPreference.getInstance().getUserId(), AbJsonParseUtils.getJsonString(mSelectedBabyInfo));
                    }
                });

        AbViewUtils.setOnclickLis(maskView, v -> {
            mPopupWindow.dismiss();
        });
        // Opens the choose-status screen with the current pregnancy status and baby count. Both
        // default to 0 when no status has been loaded.
        AbViewUtils.setOnclickLis(mLlAdd, v -> {
            int pregnantStatus = 0;
            if (mBabyStatusVo != null && mBabyStatusVo.getPregnancyDto() != null) {
                pregnantStatus = mBabyStatusVo.getPregnancyDto().getPregnancyStatus();
            }
            int babyNum = 0;
            if (mBabyStatusVo != null && AbPreconditions.checkNotEmptyList(mBabyStatusVo.getBabyList())) {
                babyNum = mBabyStatusVo.getBabyList().size();
            }
            ARouter.getInstance().build("/app/mine/choose_baby_status").withInt("pregnant_status", pregnantStatus).withInt("baby_num", babyNum).navigation();
        });
    }

    @Override
    public void initData() {
        // When logged in, the status request leads to the recommendation request. When logged out,
        // no status request is made, so its finish flag is set at once.
        if (isLogin()) {
            mPresenter.getBabyStatusInfo();
        } else {
            mBabyStatusFinish = true;
            String getStr = AbSharedPreferencesUtil.getString(LOCAL_BABY_INFO, null);
            if (!AbStringUtils.isNullOrEmpty(getStr)) {
                // The saved local entry's type, id and birthday are passed as they stand.
                BabyStatusVo.BabyInfo babyInfo = AbJsonParseUtils.jsonToBean(getStr, BabyStatusVo.BabyInfo.class);
                mPresenter.getRecommendRead(babyInfo.getType(), ParseUtil.parseLong(babyInfo.getTusBabyId()), ParseUtil.parseLong(babyInfo.getBabyBirthday()));
            } else {
                // All zeros are passed when there is no status at all.
                mPresenter.getRecommendRead(0, 0, 0);
            }
        }
    }

    /**
     * Resets the card to the no-status layout. If a locally saved entry exists, it shows that
     * entry instead, makes it the chooser's only row, and uploads it when logged in. With
     * isRequest set, it also requests recommendations for whatever ends up selected.
     */
    private void setDefaultView(boolean isRequest) {
        mTvTitle.setText(mContext.getString(R.string.nurture_child));
        mIvTitle.setVisibility(View.GONE);
        mRlDefault.setVisibility(View.VISIBLE);
        mRlPregnant.setVisibility(View.GONE);
        mRlBaby.setVisibility(View.GONE);
        // A null listener makes the title inert while no status exists; setTitleOnClick attaches
        // the listener again below.
        mLlTitle.setOnClickListener(null);

        String getStr = AbSharedPreferencesUtil.getString(LOCAL_BABY_INFO, null);
        if (!AbStringUtils.isNullOrEmpty(getStr)) {
            BabyStatusVo.BabyInfo babyInfo = AbJsonParseUtils.jsonToBean(getStr, BabyStatusVo.BabyInfo.class);
            mSelectedBabyInfo = babyInfo;
            mTvTitle.setText(AbStringUtils.nullOrString(babyInfo.getBabyName()));
            mIvTitle.setVisibility(View.VISIBLE);
            setSelectedBabyInfo(babyInfo);
            setTitleOnClick();

            List<BabyStatusVo.BabyInfo> datas = new ArrayList<>();
            datas.add(babyInfo);
            mBabyStatusAdapter.replaceAll(datas);

            //登录状态，保存本地宝宝状态信息到服务器
            if (isLogin()) {
                // Types 1 and 2 go to the pregnancy endpoint. Type 4 goes to the baby endpoint
                // with an empty id and avatar, and the server returns the new id in
                // setUpdateBabyInfoResult.
                if ((babyInfo.getType() == 1 || babyInfo.getType() == 2) && !mIsUploadPregnantInfo) {
                    mIsUploadPregnantInfo = true;
                    mPresenter.updatePregnantInfo(babyInfo.getType(), ParseUtil.parseLong(babyInfo.getBabyBirthday()));
                } else if (babyInfo.getType() == 4 && !mIsUploadLocalInfo) {
                    mIsUploadLocalInfo = true;
                    mPresenter.updateBabyInfo("", babyInfo.getBabyName(), ParseUtil.parseLong(babyInfo.getBabyBirthday()), babyInfo.getBabySex(), "");
                }
            }
        }
        if (isRequest) {
            mRecommendFinish = false;
            if (!AbStringUtils.isNullOrEmpty(getStr) && mSelectedBabyInfo != null) {
                // Only a type-4 entry sends its birthday; every other type sends 0.
                mPresenter.getRecommendRead(mSelectedBabyInfo.getType(), ParseUtil.parseLong(mSelectedBabyInfo.getTusBabyId()), mSelectedBabyInfo.getType() == 4 ? ParseUtil.parseLong(mSelectedBabyInfo.getBabyBirthday()) : 0);
            } else {
                mPresenter.getRecommendRead(0, 0, 0);
            }
        }
    }

    @OnClick({R.id.tv_next, R.id.rl_default, R.id.iv_pregnant_edit, R.id.tv_pregnant_edit, R.id.iv_baby_edit, R.id.tv_baby_edit, R.id.sdv_baby})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //无宝宝状态
            case R.id.rl_default:
                if (checkLogin()) {
                    // Opens the choose-status screen with pregnant_status -1 and no baby count,
                    // unlike the add button in the popup.
                    ARouter.getInstance().build("/app/mine/choose_baby_status").withInt("pregnant_status", -1).navigation();
                }
                break;

            case R.id.iv_baby_edit:
            case R.id.tv_baby_edit:
                //修改宝宝信息
                if (checkLogin()) {
                    ARouter.getInstance().build("/app/mine/update_baby_info").withString("baby_id", mSelectedBabyInfo.getTusBabyId()).withBoolean("is_update", true).navigation();
                }
                break;
            case R.id.sdv_baby:
                //修改宝宝头像
                if (checkLogin()) {
                    PhotoPickerConfig.builder().setPhotoCount(1).setShowCamera(true).start(getActivity(), PhotoPickerConfig.REQUEST_CODE);
                }
                break;

            case R.id.iv_pregnant_edit:
            case R.id.tv_pregnant_edit:
                //修改孕/备孕信息
                if (checkLogin()) {
                    ARouter.getInstance().build("/app/mine/add_or_update_pregnant").withString("pregnant_id", mSelectedBabyInfo.getTusBabyId()).withBoolean("is_update", true).navigation();
                }
                break;
            case R.id.tv_next:
                if (checkLogin()) {
                    // A type-1 card opens the pregnancy screen with status 1. Any other
                    // pregnant-layout type opens the baby-info screen, passing the current id as
                    // pregnant_id.
                    if (mSelectedBabyInfo.getType() == 1) {
                        ARouter.getInstance().build("/app/mine/add_or_update_pregnant").withInt("pregnant_status", 1).navigation();
                    } else {
                        ARouter.getInstance().build("/app/mine/update_baby_info").withString("pregnant_id", mSelectedBabyInfo.getTusBabyId()).navigation();
                    }
                }
                break;
        }
    }


    @Override
    public void setBabyStatusResult(HttpResult<BabyStatusVo> result) {
        // A missing body is handled like an empty status, so the local or default card is shown.
        if (result == null || result.getData() == null) {
            setDefaultView(true);
            return;
        }
        mBabyStatusVo = result.getData();
        // If there is neither a pregnancy nor a baby, the chooser list and the user's remembered
        // choice are cleared before falling back to the default card.
        if (mBabyStatusVo.getPregnancyDto() == null && !AbPreconditions.checkNotEmptyList(mBabyStatusVo.getBabyList())) {
            // 无宝宝状态，清空状态信息
            if (mBabyStatusAdapter != null) {
                mBabyStatusAdapter.clear();
                AbSharedPreferencesUtil.putString("baby_info" + UserInfoPreference.getInstance().getUserId(), "");
            }
            setDefaultView(true);
            return;
        }
        // Once the server has a status, the locally saved entry is no longer needed.
        AbSharedPreferencesUtil.putString(LOCAL_BABY_INFO, "");

        List<BabyStatusVo.BabyInfo> datas = new ArrayList<>();
        if (mBabyStatusVo.getPregnancyDto() != null) {
            //有孕育状态
            BabyStatusVo.PregnantVo pregnantVo = mBabyStatusVo.getPregnancyDto();
            // A pregnancy becomes a list entry only when its status is above 0. Its status becomes
            // the entry type, and its description is placed in the age field.
            if (pregnantVo.getPregnancyStatus() > 0) {
                BabyStatusVo.BabyInfo info = new BabyStatusVo.BabyInfo();
                info.setTusBabyId(pregnantVo.getTusPregnancyId());
                info.setBabyName(pregnantVo.getPregnancyStatusName());
                info.setType(pregnantVo.getPregnancyStatus());
                info.setBabyAge(pregnantVo.getPregnancyDescribe());
                datas.add(info);
            }
        }
        if (AbPreconditions.checkNotEmptyList(mBabyStatusVo.getBabyList())) {
            for (BabyStatusVo.BabyInfo info : mBabyStatusVo.getBabyList()) {
                // Server babies are all marked type 3, so setSelectedBabyInfo shows them with the
                // baby layout.
                info.setType(3);
            }
            datas.addAll(mBabyStatusVo.getBabyList());
        }
        if (AbPreconditions.checkNotEmptyList(datas)) {
            mIvTitle.setVisibility(View.VISIBLE);

            // Restores the user's remembered choice. If none is stored, the entry at index 0 is
            // chosen and stored.
            String getStr = AbSharedPreferencesUtil.getString("baby_info" + UserInfoPreference.getInstance().getUserId(), "");
            if (!AbStringUtils.isNullOrEmpty(getStr)) {
                BabyStatusVo.BabyInfo getBabyInfo = AbJsonParseUtils.jsonToBean(getStr, BabyStatusVo.BabyInfo.class);
                if (getBabyInfo != null) {
                    //判断保存的宝宝是否还在，不在则选中第一个
                    int setTitleIndex = -1;
                    for (int i=0; i< datas.size(); i++) {
                        // An entry matches only when both its id and its name are equal. For
                        // example, with a stored id "12" and name "A" and a list of [pregnancy 5,
                        // baby 12 "A"], index 1 is chosen.
                        if (getBabyInfo.getTusBabyId().equals(datas.get(i).getTusBabyId()) && getBabyInfo.getBabyName().equals(datas.get(i).getBabyName())) {
                            setTitleIndex = i;
                            break;
                        }
                    }
                    if (setTitleIndex > -1) {
                        mSelectedBabyInfo = datas.get(setTitleIndex);
                        mTvTitle.setText(AbStringUtils.nullOrString(mSelectedBabyInfo.getBabyName()));
                    } else {
                        // If the remembered entry is gone, the first entry is chosen and stored in
                        // its place.
                        mSelectedBabyInfo = datas.get(0);
                        AbSharedPreferencesUtil.putString("baby_info" + UserInfoPreference.getInstance().getUserId(), AbJsonParseUtils.getJsonString(mSelectedBabyInfo));
                        setTitleIndex = 0;
                    }
                    // The adapter's selected position is set only on this path; the other two
                    // paths choose index 0 without setting it.
                    mBabyStatusAdapter.setSelectedPosition(setTitleIndex);
                } else {
                    mSelectedBabyInfo = datas.get(0);
                    AbSharedPreferencesUtil.putString("baby_info" + UserInfoPreference.getInstance().getUserId(), AbJsonParseUtils.getJsonString(mSelectedBabyInfo));
                }
            } else {
                mSelectedBabyInfo = datas.get(0);
                AbSharedPreferencesUtil.putString("baby_info" + UserInfoPreference.getInstance().getUserId(), AbJsonParseUtils.getJsonString(mSelectedBabyInfo));
            }
            mTvTitle.setText(AbStringUtils.nullOrString(mSelectedBabyInfo.getBabyName()));
            setSelectedBabyInfo(mSelectedBabyInfo);
            mRecommendFinish = false;
            // Birthday 0 is sent here whatever the type.
            mPresenter.getRecommendRead(mSelectedBabyInfo.getType(), ParseUtil.parseLong(mSelectedBabyInfo.getTusBabyId()), 0);
            // The list is replaced after the selection is made, so the adapter already holds the
            // new selected position when it redraws.
            mBabyStatusAdapter.replaceAll(datas);

            setTitleOnClick();
        } else {
            setDefaultView(true);
        }
    }

    private void setTitleOnClick() {
        //设置标题的点击事件
        AbViewUtils.setOnclickLis(mLlTitle, v -> {
            if (checkLogin()) {
                // A second click on the title closes the popup when it is open.
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    // android 7.0 及以上手动设置弹窗高度
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Rect rect = new Rect();
                        mLlTitle.getGlobalVisibleRect(rect);
                        // On API 24 and above, the popup height is set to the space below the
                        // title. For example, a 1920-px-tall display with the title ending at 300
                        // gives 1620.
                        int h = mLlTitle.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                        mPopupWindow.setHeight(h);
                        mPopupWindow.showAsDropDown(mLlTitle);
                    } else {
                        mPopupWindow.showAsDropDown(mLlTitle);
                    }
                }
            }
        });
    }

    private void setSelectedBabyInfo(BabyStatusVo.BabyInfo details) {
        // Types 3 and 4 use the baby layout; every other type uses the pregnancy layout.
        if (details.getType() == 3 || details.getType() == 4) {
            mRlDefault.setVisibility(View.GONE);
            mRlPregnant.setVisibility(View.GONE);
            mRlBaby.setVisibility(View.VISIBLE);
            mTvBabyName.setText(AbStringUtils.nullOrString(details.getBabyName()));
            mTvBabyAge.setText(AbStringUtils.nullOrString(details.getBabyAge()));
            // Sex 0 selects the boy icon and placeholder, and any other value selects the girl
            // ones.
            if (details.getBabySex() == 0) {
                mIvGender.setBackgroundResource(R.drawable.ic_nurture_boy);
            } else {
                mIvGender.setBackgroundResource(R.drawable.ic_nurture_girl);
            }
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvBaby).setUrl(details.getBabyImage(), null).setRoundImage(true).setPlaceHolder(details.getBabySex() == 0 ? R.drawable.ic_nurture_default_boy : R.drawable.ic_nurture_default_girl).builder();
            mRlBaby.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 5,
                    GradientDrawable.Orientation.RIGHT_LEFT, new int[]{R.color.cl_ff79a6, R.color.cl_f9a9af}));
        } else {
            mRlDefault.setVisibility(View.GONE);
            mRlPregnant.setVisibility(View.VISIBLE);
            mRlBaby.setVisibility(View.GONE);

            // Type 1 shows fixed preparation text in a smaller size, hides the edit buttons, and
            // labels the button for a pregnancy.
            if (details.getType() == 1) {
                mTvPregnantName.setText(AbStringUtils.nullOrString(details.getBabyName()));
                mTvPregnantTime.setText("备孕期间放松心情，规律的生活很重要");
                mTvPregnantTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mIvPregnantEdit.setVisibility(View.GONE);
                mTvPregnantEdit.setVisibility(View.GONE);
                mTvNext.setText("我已怀孕，点这里 > ");
            } else {
                // Other types show the age field as their time text, show the edit buttons, and
                // label the button for a birth.
                mTvPregnantName.setText("小天使");
                mTvPregnantTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                mTvPregnantTime.setText(AbStringUtils.nullOrString(details.getBabyAge()));
                mIvPregnantEdit.setVisibility(View.VISIBLE);
                mTvPregnantEdit.setVisibility(View.VISIBLE);
                mTvNext.setText("宝宝出生，点这里 > ");
            }
            mRlPregnant.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 5,
                    GradientDrawable.Orientation.RIGHT_LEFT, new int[]{R.color.cl_ff79a6, R.color.cl_f9a9af}));
        }
    }

    @Override
    public void setBabyStatusError(Throwable e) {
        // An error falls back to the local or default card and requests recommendations.
        setDefaultView(true);
    }

    @Override
    public void setBabyStatusCommon() {
        // The status request has ended, so the dialog closes if recommendations are done as well.
        mBabyStatusFinish = true;
        dismissDialog();
    }

    @Override
    public void setRecommendRead(List<RecommendReadVo> list) {
        mRecommendAdapter.replaceAll(list);
    }

    @Override
    public void setRecommendReadCommon() {
        mRecommendFinish = true;
        dismissDialog();
    }

    @Override
    public void setDeletePregnantInfo(HttpResult<Object> result) {
        if (result != null && result.getCode() == 0) {
            // A successful delete (code 0) reloads the status. The flag is cleared first so the
            // dialog stays open until the reload ends.
            mBabyStatusFinish = false;
            //刷新状态
            mPresenter.getBabyStatusInfo();
        }
    }

    @Override
    public void setUpdatePregnantInfo(HttpResult<Object> result) {
        // Reset on every outcome, so a later setDefaultView can try the upload again.
        mIsUploadPregnantInfo = false;
        if (result != null && result.getData() != null) {
            // 更新宝宝状态信息成功，清空本地数据
            AbSharedPreferencesUtil.putString(LOCAL_BABY_INFO, "");
        }
    }

    @Override
    public void setUpdatePregnantError(Throwable e) {
        mIsUploadPregnantInfo = false;
    }

    @Override
    public void setUpdateBabyInfoResult(HttpResult<Object> result) {
        if (result != null && result.getCode() == 0) {
            // mIsUploadLocalInfo is set means this result belongs to the local-info upload.
            // Otherwise it is taken to be the avatar update started in onActivityResult.
            if (mIsUploadLocalInfo) {
                mIsUploadLocalInfo = false;
                AbSharedPreferencesUtil.putString(LOCAL_BABY_INFO, "");
                // The local upload gets the newly created baby id back as its data. That id
                // replaces the empty id on the selected entry.
                String tusBabyId = (String) result.getData();
                if (!AbStringUtils.isNullOrEmpty(tusBabyId)) {
                    mSelectedBabyInfo.setTusBabyId(tusBabyId);
                }
            } else {
                // Shows the newly picked local image as the avatar at once.
                FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvBaby).setUrl(FrescoLoaderUtils.getInstance().getFileUrl(mSelectedAvatar), null).setRoundImage(true).setPlaceHolder(mSelectedBabyInfo.getBabySex() == 0 ? R.drawable.ic_nurture_default_boy : R.drawable.ic_nurture_default_girl).builder();
            }
        }
    }

    @Override
    public void setUpdateBabyInfoError(Throwable e) {
        // Clears the flag so that the next setDefaultView can retry the local upload.
        if (mIsUploadLocalInfo) {
            mIsUploadLocalInfo = false;
        }
    }

    @Override
    public void showDialog() {
        showRequestDialog();
    }

    private void dismissDialog() {
        // Both requests must have finished; whichever one finishes second closes the dialog.
        if (mBabyStatusFinish && mRecommendFinish) {
            dismissRequestDialog();
        }
    }

    @Override
    public boolean isIgnored() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked path is used, matching the picker's photo count of 1.
        if ((requestCode == PhotoPickerConfig.REQUEST_CODE) && (resultCode == Activity.RESULT_OK)) {
            // The picker returns its chosen paths under "SELECTED_PHOTOS".
            final ArrayList<String> picturePaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            //获取第一张图片的真实路径
            mSelectedAvatar = picturePaths.get(0);
            ComponentManager component = ComponentManager.getInstance();
            // The upload runs only if an album service is registered with the ComponentManager;
            // without one, the picked image is ignored.
            if (component.getService(AlbumService.class.getSimpleName()) != null) {
                ((AlbumService) component.getService(AlbumService.class.getSimpleName())).doUploadImgList((BaseActivity) mContext, BizCodeEnum.AVATAR, picturePaths, new UploadImgListCallBack() {
                    @Override
                    public void success(Map<String, String> map, int bizCode) {
                    }

                    @Override
                    public void successData(List<String> list) {
                        // The first uploaded URL becomes the avatar in a baby-info update that
                        // resends the selected baby's other fields unchanged.
                        mPresenter.updateBabyInfo(mSelectedBabyInfo.getTusBabyId(), mSelectedBabyInfo.getBabyName(), ParseUtil.parseLong(mSelectedBabyInfo.getBabyBirthday()), mSelectedBabyInfo.getBabySex(), list.get(0));
                    }

                    @Override
                    public void fail(List<String> list, int bizCode) {
                        showToast("图片上传失败");
                    }

                    @Override
                    public void onError(Throwable t, int bizCode) {
                        showToast("图片上传失败");
                    }
                });
            }
        }
    }

    @Override
    public void onReceive(BaseResponse response) {
        super.onReceive(response);
        // Commands 101 and 201 reload the status when logged in, and show the local or default
        // card otherwise.
        if (response.getCmd() == 101 || response.getCmd() == 201) {
            if (isLogin()) {
                mBabyStatusFinish = false;
                mPresenter.getBabyStatusInfo();
                // Setting mIsFirstRequest makes the next onResume skip its recommendation refresh,
                // since the status reload already requests recommendations.
                mIsFirstRequest = true;
            } else {
                setDefaultView(true);
            }
        }
        // Command 102 always shows the local or default card and stops here.
        if (response.getCmd() == 102) {
            setDefaultView(true);
            return;
        }

        // Commands 1000 and 1001 are handled the same way as 101 and 201.
        if (response.getCmd() == 1000 || response.getCmd() == 1001) {
            if (isLogin()) {
                mBabyStatusFinish = false;
                mIsFirstRequest = true;
                mPresenter.getBabyStatusInfo();
            } else {
                setDefaultView(true);
            }
        }
    }

    @Override
    public void deletePrePregnantInfo(String tusBabyId) {
        // Asks for confirmation first; only the positive button sends the delete, and its result
        // arrives in setDeletePregnantInfo.
        new CommonDialog.Builder(mContext)
                .setTitle("确定删除此状态吗？")
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deletePregnantInfo(tusBabyId);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume, and the first resume after a status reload from an event, leave the
        // recommendation request to initData or setBabyStatusResult.
        if (mIsFirstRequest) {
            //第一次请求不在此处
        } else {
            if (mSelectedBabyInfo != null) {
                mRecommendFinish = false;
                // Later resumes refresh recommendations for the selected entry, sending its
                // birthday only for type 4.
                mPresenter.getRecommendRead(mSelectedBabyInfo.getType(), ParseUtil.parseLong(mSelectedBabyInfo.getTusBabyId()), mSelectedBabyInfo.getType() == 4 ? ParseUtil.parseLong(mSelectedBabyInfo.getBabyBirthday()) : 0);
            }
        }
        // Cleared after every resume, so only one resume is skipped each time the flag is set.
        mIsFirstRequest = false;
    }
}
