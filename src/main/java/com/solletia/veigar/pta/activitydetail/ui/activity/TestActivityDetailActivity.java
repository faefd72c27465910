/*
 * Shows one trial activity's detail page. initData injects the routed product id and asks
 * TestActivityDetailPresenter for the detail. getDetailSuccess fills the image pager, prices,
 * counts, store and bottom action views, then rebuilds the content sections under a tab indicator.
 * After each load, addScrollListener ties scrolling to the header fade, the tab strip's visibility
 * and the selected tab, using section offsets measured once per load. Share, apply and collection
 * events change the shared result object and redraw the bottom view, and a broadcast with command
 * 101 reloads the whole page.
 */
package com.solletia.veigar.pta.activitydetail.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.AppSubscriber;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.AutoScaleTextView;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.componentservice.utils.MagicIndicatorUtils;
import com.solletia.componentservice.utils.ShareListenerAdapter;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.R2;
import com.solletia.veigar.pta.activitydetail.adapter.ImgTitleAdapter;
import com.solletia.veigar.pta.activitydetail.dialog.ApplyRuleDialog;
import com.solletia.veigar.pta.activitydetail.model.TestActivityDetailResult;
import com.solletia.veigar.pta.activitydetail.presenter.TestActivityDetailPresenter;
import com.solletia.veigar.pta.activitydetail.ui.view.TestActivityDetailView;
import com.solletia.veigar.pta.activitydetail.widget.BottomView;
import com.solletia.veigar.pta.testchannel.ui.fragment.ShareFragment;
import com.solletia.veigar.pta.widget.BottomScrollView;
import com.solletia.veigar.pta.widget.ProcessView;
import com.norrorio.lib.statusbar.StatusBarCompat;
import com.norrorio.socialization.share.model.ShareResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * <pre>
 *     desc   : 活动详情
 * </pre>
 */

@Route(path = "/pta/TestActivityDetailActivity")
public class TestActivityDetailActivity extends JHBaseActivity implements TestActivityDetailView {
    @BindView(R2.id.title_img_position)
    TextView mTitleImgPosition;
    @BindView(R2.id.activity_detail_iv_headView)
    ViewPager mImgViewPager;
    @BindView(R2.id.title_image_rl)
    RelativeLayout mTitleImageRl;
    @BindView(R2.id.bottomView)
    BottomView mBottomView;
    @BindView(R2.id.rl_root)
    RelativeLayout mRootRl;
    @BindView(R2.id.scrollView)
    BottomScrollView mNestedScrollView;
    @BindView(R2.id.container_view)
    LinearLayout viewContainer;
    @BindView(R2.id.indicator)
    MagicIndicator mTabTitle;
    @BindView(R2.id.iv_share_wrap)
    ImageView mIvShareWrap;
    @BindView(R2.id.status_bar)
    LinearLayout mStatusBar;
    @BindView(R2.id.tab_rl)
    RelativeLayout mTabRl;
    @BindView(R2.id.activity_Detail_tv_activityName)
    TextView mNameTv;
    @BindView(R2.id.activity_Detail_tv_currentPrice)
    AutoScaleTextView currentPriceTv;
    @BindView(R2.id.activity_Detail_processView)
    ProcessView processView;
    @BindView(R2.id.activity_Detail_tv_originalPrice)
    TextView originalPriceTv;
    @BindView(R2.id.activity_Detail_tv_count)
    TextView mCountTv;
    @BindView(R2.id.activity_Detail_tv_already_apply_count)
    TextView mAlreadyApplyCountTv;
    @BindView(R2.id.rl_title_wrap)
    RelativeLayout mRlTitleWrap;
    @BindView(R2.id.store_name)
    TextView mStoreName;
    @BindView(R2.id.store_log_sdv)
    SimpleDraweeView mStoreLogoSdv;

    /**
     * Filled from the "activityProductId" intent extra by ARouter injection in initData. It stays
     * a string and is parsed to a long for each request.
     */
    @Autowired(name = "activityProductId")
    String productId;
    private TestActivityDetailPresenter mPresenter;
    private int statusBarHeight;
    private TestActivityHelper mTestActivityHelper;
    /**
     * Latest loaded detail, null until the first successful load. The share, apply and collection
     * handlers change it and pass it back to the bottom view.
     */
    private TestActivityDetailResult result;

    /**
     * Tab titles, added in the same order as the sections are added to viewContainer, so a tab
     * index names a section.
     */
    private List<String> titleName = new ArrayList<>();
    /**
     * Shared by the indicator and the scroll listener, so tab clicks and scrolling move the same
     * selection.
     */
    private FragmentContainerHelper mTabContainerHelper = new FragmentContainerHelper();

    private int titleBarHeight;
    // 每一个tab的高度
    private int tabHeight;
    /**
     * Per section, the scroll offset at which its top passes under the status bar, title bar and
     * tab strip. Indices match viewContainer children.
     */
    private List<Integer> childPosition = new ArrayList<>();
    /**
     * True until the first scroll event after a load has recorded childPosition. getDetailSuccess
     * sets it back on each load.
     */
    private boolean isFirstAdd = true;
    private float mHideHeadProportion;
    private String applyRuleContent;

    /**
     * When set, the next scroll event skips syncing the tab selection, and that event clears the
     * flag.
     */
    private boolean isChooseTab;
    private int activityDetailTopHeight;
    /**
     * Header image height. It is set to the screen width, which makes the image area square.
     */
    private int titleImgHeight;
    /**
     * Set by refreshPage type 1. onResume turns it into a launch of the apply page.
     */
    private boolean isShare;
    /**
     * Cleared after that launch, so the apply page opens at most once per activity instance.
     */
    private boolean isForward = true;
    private String storeId;


    @Override
    public int layoutId() {
        return R.layout.pta_activity_test_activity_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        onClick();
        // Content draws under a translucent status bar. The mStatusBar placeholder therefore gets
        // exactly the status bar height, which keeps the header below it.
        StatusBarCompat.translucentStatusBar(getWindow(), true);
        statusBarHeight = AbDisplayUtil.getStatusBarHeight(mContext);
        ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
        params.height = statusBarHeight;
        mStatusBar.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = mTitleImageRl.getLayoutParams();
        // On a 1080 px wide screen the image area becomes 1080 px tall. The same value is the
        // distance over which the title bar fades in.
        titleImgHeight = AbDisplayUtil.getScreenWidth();
        params2.height = titleImgHeight;
        mTitleImageRl.setLayoutParams(params2);

    }

    @Override
    public void initData() {
        // Injection has to run first; otherwise productId is still null when it is parsed below.
        ARouter.getInstance().inject(this);
        mTestActivityHelper = new TestActivityHelper(this);
        mPresenter = new TestActivityDetailPresenter(this);
        // Passing true shows the request dialog while loading. The response arrives in
        // getDetailSuccess.
        mPresenter.getTestActivityDetail(true, ParseUtil.parseLong(productId));

    }

    /**
     * Called at the end of each successful load. Title bar and tab strip heights are fixed here at
     * 45 dp and 40 dp, which is 135 and 120 px at a density of 3.
     */
    public void addScrollListener() {
        titleBarHeight = AbDisplayUtil.dip2px(45);
        tabHeight = AbDisplayUtil.dip2px(40);

        // This listener does nothing. All scroll handling is in the BottomScrollView listener
        // below.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


            }
        });

        mNestedScrollView.setOnScrollToBottomLintener(new BottomScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollBottomListener(boolean isScrolledToBottom, int scrollY) {
                // Any scroll away from the top gives the status bar placeholder a solid
                // background. At scrollY 0 it is transparent again.
                if (scrollY > 0) {
                    mStatusBar.setBackgroundResource(R.color.service_cl_000000);
                } else {
                    mStatusBar.setBackgroundResource(R.color.transparent);
                }
                // getFloat clamps the value to 0..1. With a 1080 px header, scrollY 540 gives
                // alpha 0.5, and any scroll past 1080 stays at 1.
                mHideHeadProportion = ScrollUtils.getFloat((float) scrollY / titleImgHeight, 0, 1);
                mRlTitleWrap.setAlpha(mHideHeadProportion);
                mRlTitleWrap.setVisibility(View.VISIBLE);

                // Read on every event, so the thresholds follow any layout change above the
                // container.
                activityDetailTopHeight = viewContainer.getTop();

                // 滑动距离到达内容区顶部减去状态栏、标题栏和选项卡高度时才显示选项卡

                if (scrollY >= activityDetailTopHeight
                        - statusBarHeight - titleBarHeight - tabHeight)

                {
                    // Example: with the container top at 1500 px, a 60 px status bar, a 135 px
                    // title bar and a 120 px tab strip, the threshold is 1185. The strip shows
                    // from scrollY 1185 onward.
                    mTabRl.setVisibility(View.VISIBLE);
                } else {
                    mTabRl.setVisibility(View.GONE);
                }


                Log.e("<<<", "滑动了==" + scrollY);

                // Section offsets are recorded once per load, on the first scroll event after it,
                // and are not refreshed until the next load.
                if (isFirstAdd) {
                    Log.e("<<<", "measureHeight="
                            + mNestedScrollView.getChildAt(0).getMeasuredHeight()
                            + "height==" + mNestedScrollView.getHeight());
                    // Each offset is the child's top within the container plus the container's
                    // top, minus the same three bar heights. A child at top 900 gives 1500 + 900 -
                    // 315 = 2085.
                    int j = 0;
                    while (j < viewContainer.getChildCount()) {//记录每个子view对应的滚动位置
                        Log.e("<<<<", "i====" + (activityDetailTopHeight + viewContainer.getChildAt(j).getTop()));
                        childPosition.add(activityDetailTopHeight + viewContainer.getChildAt(j).getTop()
                                - statusBarHeight - titleBarHeight - tabHeight);
                        j++;
                    }
                    isFirstAdd = false;
                }
                // The current section is the last one whose offset is positive and already
                // reached. With offsets [1185, 2085], scrollY 2200 picks index 1 and scrollY 1000
                // falls back to 0.
                int currPosition = 0;
                // Bounded by both counts, because childPosition is only filled on the first scroll
                // event and can be shorter.
                for (int i = 0; i < viewContainer.getChildCount() && i < childPosition.size(); i++) {
                    if (childPosition.get(i) > 0 && scrollY - childPosition.get(i) >= 0) {
                        currPosition = i;
                        // At the scroll bottom, any reached section switches the choice to the
                        // last child. The last tab is then selected there even if its own offset
                        // lies beyond the maximum scroll.
                        if (isScrolledToBottom) {
                            currPosition = viewContainer.getChildCount() - 1;
                        }
                    }
                }
                if (!isChooseTab) {
                    mTabContainerHelper.handlePageSelected(currPosition, true);
                }
                isChooseTab = false;

            }
        });


    }

    /**
     * Receives the presenter's data. A null payload only makes the title bar visible. Non-null
     * data fills the page and rebuilds the sections, the tabs and the scroll listener, and it
     * arrives again on every reload from onReceive.
     */
    @Override
    public void getDetailSuccess(TestActivityDetailResult result) {
        if (result != null) {
            mNestedScrollView.setVisibility(View.VISIBLE);
            this.result = result;
            // The pager and its position label are set only when images exist. With a single image
            // the label is hidden.
            if (AbPreconditions.checkNotEmptyList(this.result.getImgList())) {
                ImgTitleAdapter adapter = new ImgTitleAdapter(this, this.result.getImgList());
                mImgViewPager.setAdapter(adapter);
                mImgViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        if (TestActivityDetailActivity.this.result.getImgList().size() > 1) {
                            mTitleImgPosition.setVisibility(View.VISIBLE);
                            // Shows a 1-based index that also updates while dragging; on page 0 of
                            // 3 images the label reads 1/3.
                            mTitleImgPosition.setText((position + 1) + "/" + TestActivityDetailActivity.this.result.getImgList().size());
                        } else {
                            mTitleImgPosition.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

            mNameTv.setText(AbStringUtils.nullOrString(this.result.getTrialProductName()));
            // The 20 dp size applies to the first character only, the currency sign. The price
            // digits keep the view's own text size.
            SpannableString string = new SpannableString("\u00A5" + AbStringUtils.nullOrString(this.result.getActivityPrice()));
            string.setSpan(new AbsoluteSizeSpan(AbDisplayUtil.dip2px(20)), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            currentPriceTv.setText(string);
            mAlreadyApplyCountTv.setText(AbStringUtils.nullOrString(this.result.getApplyNum()) + "人已申请");

            // Type 0 shows a struck-through original price and a limited quantity, using 0 when
            // the quantity is empty. Other types show the remaining SKU count and hide the
            // original price while keeping its space.
            if (this.result.getActivityType() == 0) {
                String content = "\u00A5" + AbStringUtils.nullOrString(this.result.getPrice());
                Spannable spannable = new SpannableString(content);
                StrikethroughSpan beforeStrikethroughSpan = new StrikethroughSpan();
                spannable.setSpan(beforeStrikethroughSpan, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                originalPriceTv.setText(spannable);
                originalPriceTv.setVisibility(View.VISIBLE);
                mCountTv.setText("限量" + (AbStringUtils.isNullOrEmpty(this.result.getTrialProductNum()) ? 0 : this.result.getTrialProductNum()) + "份");

            } else {
                mCountTv.setText("剩余" + this.result.getProductSkuCount() + "份");
                originalPriceTv.setVisibility(View.INVISIBLE);
            }
            applyRuleContent = this.result.getActivityRule();
            processView.setType(this.result.getDeliverFlag());
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mStoreLogoSdv)
                    .setUrl(AbStringUtils.nullOrString(this.result.getStoreUrl()), ImgCropRuleEnum.RULE_500)
                    .setPlaceHolder(R.color.service_cl_E5E5E5)
                    .setCornerRadii(5)
                    .builder();
            mStoreName.setText(AbStringUtils.nullOrString(this.result.getStoreName()));
            storeId = this.result.getStoreId();
            mBottomView.setStatus(this.result);
            mBottomView.setVisibility(View.VISIBLE);
            // The countdown in the bottom view starts only when time remains and the status is 1.
            // Types other than 0 also need stock above zero. onDestroy stops it.
            if (this.result.getRemaintime() > 0 && this.result.getActivityStatus() == 1) {
                // 判断是否在活动时间内
                if (this.result.getActivityType() == 0) {
                    mBottomView.start();
                } else {
                    if (this.result.getProductSkuCount() > 0) {
                        // 库存不为0
                        mBottomView.start();
                    }
                }
            }
            // Reset before rebuilding, so a reload does not duplicate sections or titles. Offsets
            // are then measured again on the next scroll.
            titleName.clear();
            viewContainer.removeAllViews();
            childPosition.clear();
            isFirstAdd = true;
            // 活动详情
            if (!AbStringUtils.isNullOrEmpty(this.result.getTrialProductRule())
                    || !AbStringUtils.isNullOrEmpty(this.result.getDetailsContent())) {
                // The detail section is added when either the rule or the detail content is
                // non-empty. Its title is added only together with it, so tab indices stay aligned
                // with the sections.
                mTestActivityHelper.addActivityDetail(viewContainer, this.result);
                titleName.add("活动详情");
            }
            // 用户名单
            if (AbPreconditions.checkNotEmptyList(this.result.getUserInfoList())) {
                // The name list section is added only for a non-empty user list, and its title is
                // added with it.
                mTestActivityHelper.addInventory(viewContainer, this.result.getUserInfoList());
                titleName.add("公式名单");
            }
            // Rebuilt from titleName on each load. It shares mTabContainerHelper with the scroll
            // listener.
            MagicIndicatorUtils.getInstance().getMagicIndicatorBuilder(mContext, null, mTabTitle)
                    .setTabTitle(titleName)
                    .isAdjust(true)
                    .setTextSize(13)
                    .setIndicatorColor(R.color.service_cl_F83A6A)
                    .setSelectedColor(R.color.service_cl_F83A6A)
                    .setFragmentContainerHelper(mTabContainerHelper)
                    .setMagicTabListener(new MagicIndicatorUtils.MagicTabListener() {
                        @Override
                        public void setMagicListener(View view, int position) {
                            mTabContainerHelper.handlePageSelected(position, true);
                            // Jumps to the offset the scroll listener also uses to choose the tab,
                            // so after the jump that tab stays selected.
                            mNestedScrollView.scrollTo(0, childPosition.get(position));
                        }
                    })
                    .builder();
            // Installed after the sections exist, so the first scroll event measures their final
            // positions.
            addScrollListener();
        } else {
            mRlTitleWrap.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 0 marks the store as collected in result and redraws the bottom view. Type 1 only
     * records that sharing happened, for onResume. Other types are ignored.
     */
    @Override
    public void refreshPage(int type) {
        if (type == 0) {
            result.setStoreCollectionStatus(1);
            mBottomView.setStatus(result);
        } else if (type == 1) {
            isShare = true;
        }


    }

    private void onClick() {
        // Each of these six views gets a click stream bound to the activity's destroy lifecycle.
        // It lets through only the first click in any 600 ms window and passes it to handleClick.
        int[] ids = new int[]{
                R.id.tv_apply_rule,
                R.id.rl_forward_store,
                R.id.ll_back_wrap,
                R.id.ll_back,
                R.id.iv_share_wrap,
                R.id.iv_share};
        for (int id : ids) {
            View view = findViewById(id);
            RxView.clicks(view).compose(bindToLifecycleDestroy())
                    .throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new AppSubscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                        }

                        @Override
                        public void onNext(Object o) {
                            handleClick(view);
                        }
                    });
        }
    }

    private void handleClick(View view) {
        // Dispatches by view id. Both back ids finish the activity, and both share ids open the
        // same share sheet.
        int id = view.getId();
        if (id == R.id.tv_apply_rule) {
//                申请规则
            new ApplyRuleDialog(this)
                    .setData(applyRuleContent)
                    .show();
        } else if (id == R.id.rl_forward_store) {
//                进入店铺
            ARouter.getInstance().build("/mall/store/HotelDetailActivity")
                    .withString("store_id", storeId)
                    .navigation();

        } else if (id == R.id.ll_back_wrap
                || id == R.id.ll_back) {
            finish();
        } else if (id == R.id.iv_share_wrap || id == R.id.iv_share) {
            // 分享
            if (result != null) {
                // Sharing needs loaded data for its title, text and link. A share response marks
                // result as shared and redraws the bottom view.
                ShareFragment shareFragment = (ShareFragment) ARouter.getInstance().build("/pta/ShareFragment")
                        .withString("KEY_TITLE", result.getTrialProductName())
                        .withString("KEY_CONTENT", AbStringUtils.nullOrString(result.getTrialProductRule()))
                        .withString("KEY_WEB_URL", result.getShareUrl())
                        .navigation();
                shareFragment.setOutShareListener(new ShareListenerAdapter() {
                    @Override
                    public void onShareResponse(ShareResult result) {
                        TestActivityDetailActivity.this.result.setIsShare(1);

                        mBottomView.setStatus(TestActivityDetailActivity.this.result);
                    }
                });

                shareFragment.show(getSupportFragmentManager(), "ShareFragment");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bottom view countdown that getDetailSuccess may have started.
        if (mBottomView != null) {
            mBottomView.stop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
//        申请成功
        if (resultCode == 100) {
            // Only the result code is checked: 100 marks the activity as applied, whichever
            // request returned it.
            result.setApplyStatus(1);
            mBottomView.setStatus(result);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 分享后跳转申请页面，只跳转一次
        if (isShare && result != null && isForward) {
            // Request code 99 sends the apply page's result back to onActivityResult. Clearing
            // isForward prevents a second launch on later resumes.
            ARouter.getInstance().build("/pta/ApplyForActivity")
                    .withString("trialProductId", result.getTrialProductId())
                    .navigation(this, 99);
            isForward = false;
        }
    }

    @Override
    public void onReceive(BaseResponse response) {
        super.onReceive(response);
        // Command 101 reloads the detail with the dialog, and getDetailSuccess then clears and
        // rebuilds the sections. Other commands get only the base handling.
        switch (response.getCmd()) {
            case 101:
                 mPresenter.getTestActivityDetail(true, ParseUtil.parseLong(productId));
                break;
        }
    }
}
