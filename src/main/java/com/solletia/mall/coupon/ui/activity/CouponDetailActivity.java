/*
 * Shows one coupon's detail screen. It reads the coupon id from the launching intent, asks
 * CouponDetailPresenterImpl for the detail, and setDataSuccess fills one of two layouts: the
 * unclaimed layout (amount, rules, claim button) or the claimed layout (QR code, ticket number,
 * used stamp). Which one depends on the user's receive status. setDataSuccess also records storeId
 * and isFitStore, which the click handlers read later, so taps before the first load see 0 and
 * false. A free claim goes through getFreeCoupon and comes back in setReceiveResult, which either
 * shows a confirm dialog and retries or reloads the detail. Pull-to-refresh and event command 101
 * reload the detail too.
 */
package com.solletia.mall.coupon.ui.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Param;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.AppSubscriber;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.widgets.CBAlignTextView;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.service.QrCodeService;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.coupon.CouponActionName;
import com.solletia.mall.coupon.adapter.CouponDetailFitStoresAdapter;
import com.solletia.mall.coupon.adapter.CouponDetailGoodsListAdapter;
import com.solletia.mall.coupon.adapter.CouponLevelAdapter;
import com.solletia.mall.coupon.presenter.CouponDetailPresenterImpl;
import com.solletia.mall.coupon.ui.dialog.GetCouponTipDialog;
import com.solletia.mall.coupon.view.ICouponDetailView;
import com.solletia.mall.coupon.vo.CouponDetailVo;
import com.solletia.mall.coupon.weight.BgRectangleView;
import com.norrorio.lib.statusbar.StatusBarCompat;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 优惠券详情
 */
@Route(path = "/mall/coupon/couponDetail")
public class CouponDetailActivity extends JHBaseActivity implements ICouponDetailView, IPullRefreshLister {
    /**
     * The coupon shown on this screen. onCreate overwrites it from the "coupon_id" intent extra,
     * with 0 when the extra is missing, and every detail and claim request passes it.
     */
    @Param(name = "coupon_id")
    private long couponId;
    /**
     * Set only when a loaded detail has a non-zero store id, and never reset afterwards. The store
     * row click opens that store's page.
     */
    private long storeId;
    @BindView(R2.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R2.id.ll_layout)
    LinearLayout mLlLayout;
    @BindView(R2.id.rl_not_receive_coupon)
    RelativeLayout mRlNotReceiveCoupon;
    @BindView(R2.id.rl_received_coupon)
    RelativeLayout mRlReceivedCoupon;
    @BindView(R2.id.tv_coupon_tag)
    TextView mCouponTagTv;
    @BindView(R2.id.rv_coupon)
    RecyclerView mCouponRv;
    @BindView(R2.id.tv_label_amount)
    TextView mTvLabelAmount;
    @BindView(R2.id.tv_coupon_amount)
    TextView mTvCouponAmount;
    @BindView(R2.id.tv_coupon_name)
    TextView mTvCouponName;
    @BindView(R2.id.tv_orders_total)
    TextView mTvOrdersTotal;
    @BindView(R2.id.tv_orders_single)
    TextView mTvOrdersSingle;
    @BindView(R2.id.tv_get)
    TextView mTvGet;
    @BindView(R2.id.tv_valid_date)
    TextView mTvValidDate;
    @BindView(R2.id.tv_use_rule)
    CBAlignTextView mTvUseRule;
    @BindView(R2.id.tv_amount_discount)
    TextView mTvAmountDiscount;
    @BindView(R2.id.tv_orders_total_use)
    TextView mTvOrdersTotalUse;
    @BindView(R2.id.tv_orders_single_use)
    TextView mTvOrdersSingleUse;
    @BindView(R2.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R2.id.tv_coupon_num)
    TextView mTvCouponNum;
    @BindView(R2.id.tv_received_valid_date)
    TextView mTvReceivedValidDate;
    @BindView(R2.id.tv_has_used)
    TextView mTvHasUsed;
    @BindView(R2.id.tv_label_store)
    TextView mTvLabelStore;
    @BindView(R2.id.rl_store_info)
    RelativeLayout mRlStoreInfo;
    @BindView(R2.id.sdv_store_logo)
    SimpleDraweeView mSdvStoreLogo;
    @BindView(R2.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R2.id.iv_fit_arrow)
    ImageView mIvFitArrow;
    @BindView(R2.id.tv_see_more)
    TextView mTvSeeMore;
    @BindView(R2.id.tv_label_fit)
    TextView mTvLabelFit;
    @BindView(R2.id.rf_layout)
    JHPullLayout mRfLayout;
    @BindView(R2.id.rv_fit)
    RecyclerView mRvFit;
    @BindView(R2.id.line_store)
    View mLineStore;
    @BindView(R2.id.rl_fit)
    RelativeLayout mRlFit;
    @BindView(R2.id.rl_rule)
    RelativeLayout mRlRule;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    /**
     * Created lazily in initData. Later calls from refresh, event and claim callbacks reuse the
     * same instance.
     */
    private CouponDetailPresenterImpl mICouponDetailPresenter;
    /**
     * True when the last detail carried a non-empty store list, false when it carried a product
     * list, unchanged when it carried neither. jump2FitList uses it to choose which list screen
     * opens.
     */
    private boolean isFitStore;
    /**
     * Both adapters are created once in initViews and rebound to mRvFit on every load, so reloads
     * replace their items instead of building new adapters.
     */
    private CouponDetailFitStoresAdapter storesAdapter;
    private CouponDetailGoodsListAdapter goodsAdapter;
    private PullRefreshHelper mPullRefreshHelper;
    /**
     * Looked up from ComponentManager each time the claimed layout is bound. If no service is
     * registered, it keeps any earlier instance, or stays null and the QR image is cleared.
     */
    private QrCodeService mQrCodeService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Done before super.onCreate, so couponId and businessJson already hold this coupon's
        // values when the base activity's onCreate runs.
        couponId = getIntent().getLongExtra("coupon_id", 0);
        ReportDataVo reportDataVo = new ReportDataVo();
        reportDataVo.setCouponId("" + couponId);
        // businessJson is the JSON form of a ReportDataVo holding only the coupon id as a string,
        // for example "12" for coupon 12.
        businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutId() {
        return R.layout.mall_activity_coupon_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The status bar is made translucent, and mLlStatusBar is sized to the status bar's height
        // so the title row is not drawn under it.
        StatusBarCompat.translucentStatusBar(getWindow(), true);
        mLlStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbDisplayUtil.getStatusBarHeight(mContext)));
        mTvTitle.setText(getString(R.string.title_coupon_detail));

        // This activity is passed as the listener, so a pull gesture on mRfLayout ends up in
        // onRefresh.
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);

        // The content stays hidden until setDataSuccess receives a non-null detail. A failed or
        // empty first load therefore leaves only the title bar visible.
        mLlLayout.setVisibility(View.GONE);

        storesAdapter = new CouponDetailFitStoresAdapter(mContext);
        goodsAdapter = new CouponDetailGoodsListAdapter(mContext);
    }

    @Override
    public void initData() {
        if (null == mICouponDetailPresenter) {
            mICouponDetailPresenter = new CouponDetailPresenterImpl(this);
        }
        // The first load passes true as the second argument. onRefresh passes false, and the event
        // and claim reloads pass true.
        mICouponDetailPresenter.getCouponDetail(couponId, true);
        onClick();
    }

    private void onClick() {
        // Each of the five views gets a throttled click stream. throttleFirst keeps the first tap
        // and drops further taps within 600 ms. bindToLifecycleDestroy ends the subscription when
        // the activity is destroyed.
        for (int id : new int[]{R.id.iv_back, R.id.tv_get, R.id.tv_see_more, R.id.iv_fit_arrow, R.id.rl_store_info}) {
            // findViewById runs once per id, and the found view is captured by the subscriber and
            // handed to handleClick on each accepted tap.
            View view = findViewById(id);
            RxView
                    .clicks(view)
                    .compose(this.bindToLifecycleDestroy())
                    .throttleFirst(600L, TimeUnit.MILLISECONDS)
                    .subscribe(new AppSubscriber<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            handleClick(view);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        }
    }

    /**
     * Dispatches on the view id. tv_get has no branch here; its action is set as its own click
     * listener in setDataSuccess.
     */
    private void handleClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_fit_arrow || v.getId() == R.id.tv_see_more) {
            // Uses isFitStore from the last loaded detail, so before any load, or when both lists
            // were empty, the goods list route is taken.
            jump2FitList(couponId, isFitStore);
        } else if (v.getId() == R.id.rl_store_info) {
            // storeId is sent as a string extra. The row is shown only when the detail has a
            // non-zero store id, and that same code path sets storeId.
            JHRoute.start("/mall/store/HotelDetailActivity", "store_id", "" + storeId);
        }
    }

    @Override
    public void setDataSuccess(int taskId, CouponDetailVo result) {
        // A null result changes nothing, so the previous state, or the hidden content on first
        // load, stays on screen.
        if (result != null) {
            mLlLayout.setVisibility(View.VISIBLE);
            mTvCouponName.setText(AbStringUtils.nullOrString(result.getMarketingCouponName()));
            if (!AbStringUtils.isNullOrEmpty(result.getActivityShowName())) {
                mCouponTagTv.setText(result.getActivityShowName());
                // The tag shows only when the activity show name is non-empty and the user has not
                // yet received the coupon (receive status 0).
                mCouponTagTv.setVisibility(result.getUserReceiveStatus() == 0 ? View.VISIBLE : View.GONE);
            } else {
                mCouponTagTv.setVisibility(View.GONE);
            }
            // A userReceiveStatus of 0 selects the unclaimed layout. Any other value selects the
            // claimed layout.
            if (result.getUserReceiveStatus() == 0) {//未领取
                mRlNotReceiveCoupon.setVisibility(View.VISIBLE);
                mRlReceivedCoupon.setVisibility(View.GONE);
                // With a null or empty delivery type list the amount views keep their previous
                // state. With one entry its currency and amount are shown in the skin's main
                // color. With more entries a grid with one column per entry is shown; for example,
                // three entries give a three-column grid.
                if (result.getCouponDeliveryTypeList() == null || result.getCouponDeliveryTypeList().isEmpty()) {
                    // do nothing
                } else if (result.getCouponDeliveryTypeList().size() == 1) {
                    mCouponRv.setVisibility(View.GONE);
                    if (result.getCouponDeliveryTypeList().get(0) != null) {
                        mTvLabelAmount.setVisibility(View.VISIBLE);
                        mTvCouponAmount.setVisibility(View.VISIBLE);
                        mTvLabelAmount.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
                        mTvCouponAmount.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
                        mTvLabelAmount.setText(AbStringUtils.nullOrString(result.getCouponDeliveryTypeList().get(0).getCurrency()));
                        mTvCouponAmount.setText(AbStringUtils.nullOrString(result.getCouponDeliveryTypeList().get(0).getCouponShowUseMoney()));
                    }
                } else {
                    mCouponRv.setVisibility(View.VISIBLE);
                    mTvLabelAmount.setVisibility(View.GONE);
                    mTvCouponAmount.setVisibility(View.GONE);
                    // The adapter also receives the entry count, the same number used for the
                    // grid's column count.
                    CouponLevelAdapter adapter = new CouponLevelAdapter(mContext, result.getCouponDeliveryTypeList().size());
                    new RecyclerBuild(mCouponRv)
                            .bindAdapter(adapter, false).setGridLayout(result.getCouponDeliveryTypeList().size());
                    adapter.replaceAll(result.getCouponDeliveryTypeList());
                }
                if (TextUtils.isEmpty(result.getSimpleCouponShowRule())) {
                    mTvOrdersTotal.setVisibility(View.GONE);
                } else {
                    mTvOrdersTotal.setText(result.getSimpleCouponShowRule());
                    mTvOrdersTotal.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(result.getSingleCouponShowRule())) {
                    mTvOrdersSingle.setVisibility(View.GONE);
                } else {
                    mTvOrdersSingle.setText(result.getSingleCouponShowRule());
                    mTvOrdersSingle.setVisibility(View.VISIBLE);
                }
                // A couponReceiveStatus of 0 makes the button active. Any other value shows the
                // sold-out text and disables it.
                if (result.getCouponReceiveStatus() == 0) {// 可领取
                    // A positive couponAmount marks a paid coupon: the button reads "¥" plus the
                    // show amount, for example "¥9.9", and a tap opens the goods detail for
                    // buyProductId. A zero amount shows the "to get" text and claims for free.
                    if (result.getCouponAmount() > 0) {
                        mTvGet.setText("¥" + result.getCouponShowAmount());
                    } else {
                        mTvGet.setText(mContext.getString(R.string.to_get));
                    }
                    mTvGet.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 18, GradientDrawable.Orientation.RIGHT_LEFT));
                    mTvGet.setEnabled(true);
                    // This replaces the click listener RxView installed on mTvGet in onClick, so
                    // this lambda is what runs on a tap. It captures this result object until the
                    // next load replaces the listener.
                    mTvGet.setOnClickListener(v -> {
                        if (result.getUserReceiveStatus() == 0) {
                            // getType 1 sends the user to the web page at getUrl before any amount
                            // check, so even a paid coupon with getType 1 opens the page.
                            if (result.getGetType() == 1) {
                                WebViewConfig.builder().setWebUrl(AbStringUtils.nullOrString(result.getGetUrl())).start();
                            } else if (result.getCouponAmount() > 0) {
                                ARouter.getInstance()
                                        .build("/mall/goods/detail")
                                        .withLong("goods_id", result.getBuyProductId())
                                        .navigation();
                            } else {
                                // Free claim with 1 as the second argument. The outcome arrives in
                                // setReceiveResult, which may retry with 0.
                                mICouponDetailPresenter.getFreeCoupon(couponId, 1, true);
                            }
                        }
                    });
                } else {// 已抢光
                    mTvGet.setText(mContext.getString(R.string.has_out));
                    // The sold-out state uses a grey rounded background and disables the button,
                    // so no listener from this load fires.
                    mTvGet.setBackgroundDrawable(BgRectangleView.getInstance().getCornerBg(mContext, 18, R.color.cl_eeeeee));
                    mTvGet.setEnabled(false);
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("storeId", String.valueOf(result.getStoreId()));
                map.put("couponId", String.valueOf(result.getMarketingCouponId()));
                // Tags the claim button for analytics under "coupon_detail_freeget", with the
                // store id and coupon id as strings.
                AnalysisUtils.getInstance().setBuryingPoint(mTvGet, "coupon_detail_freeget", map);
                // 有效期
                mTvValidDate.setText(AbStringUtils.nullOrString(result.getCouponShowUseTime()));
            } else {// 已领取
                mRlNotReceiveCoupon.setVisibility(View.GONE);
                mRlReceivedCoupon.setVisibility(View.VISIBLE);
                // An empty money word hides the discount label instead of showing a blank line.
                if (TextUtils.isEmpty(result.getCouponShowMoneyWord())) {
                    mTvAmountDiscount.setVisibility(View.GONE);
                } else {
                    mTvAmountDiscount.setText(result.getCouponShowMoneyWord());
                    mTvAmountDiscount.setVisibility(View.VISIBLE);
                }
                // 下单总额至
                String showOrderTotal = result.getSimpleCouponShowUseRule();
                if (TextUtils.isEmpty(showOrderTotal)) {
                    mTvOrdersTotalUse.setVisibility(View.GONE);
                } else {
                    // "; " is appended only when the single-order rule will also be shown. For
                    // example, rules "A" and "B" display as "A; " and "B"; rule "A" alone displays
                    // as "A".
                    showOrderTotal = TextUtils.isEmpty(result.getSingleCouponShowUseRule()) ? showOrderTotal : showOrderTotal + "; ";
                    mTvOrdersTotalUse.setText(showOrderTotal);
                    mTvOrdersTotalUse.setVisibility(View.VISIBLE);
                }
                // 单笔消费至
                if (TextUtils.isEmpty(result.getSingleCouponShowUseRule())) {
                    mTvOrdersSingleUse.setVisibility(View.GONE);
                } else {
                    mTvOrdersSingleUse.setText(result.getSingleCouponShowUseRule());
                    mTvOrdersSingleUse.setVisibility(View.VISIBLE);
                }
                Object object = ComponentManager.getInstance().getService(QrCodeService.class.getSimpleName());
                if (object != null) {
                    mQrCodeService = (QrCodeService) object;
                }
                // The QR bitmap is 140 dp square and built from couponQrcode, with an empty string
                // when that is null. With no service the bitmap is null, which clears the image
                // view.
                Bitmap codeBitmap = mQrCodeService == null ? null : mQrCodeService.getQrcodeBitmap(AbStringUtils.nullOrString(result.getCouponQrcode()), AbDisplayUtil.dip2px(140), AbDisplayUtil.dip2px(140), null);
                mIvQrCode.setImageBitmap(codeBitmap);
                // A couponUseStatus of 0 hides the used stamp. Any other value shows it.
                if (result.getCouponUseStatus() == 0) {// 未使用
                    mTvHasUsed.setVisibility(View.GONE);
                } else {
                    mTvHasUsed.setVisibility(View.VISIBLE);
                }
                // The user coupon id is inserted into the ticket_number_num format string as text.
                mTvCouponNum.setText(String.format(mContext.getString(R.string.ticket_number_num), "" + result.getUserCouponId()));
                mTvReceivedValidDate.setText(AbStringUtils.nullOrString(result.getCouponShowUseTime()));
            }
            // Bound in both states, since the rule section sits outside the two state layouts.
            mTvUseRule.setText(AbStringUtils.nullOrString(result.getCouponUseRule()));

            // Store id 0 hides the store label, the row and the divider. The storeId field keeps
            // whatever an earlier load set.
            if (result.getStoreId() == 0) {
                mTvLabelStore.setVisibility(View.GONE);
                mRlStoreInfo.setVisibility(View.GONE);
                mLineStore.setVisibility(View.GONE);
            } else {
                mTvLabelStore.setVisibility(View.VISIBLE);
                mRlStoreInfo.setVisibility(View.VISIBLE);
                mLineStore.setVisibility(View.VISIBLE);
                storeId = result.getStoreId();
                FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvStoreLogo).setUrl(result.getStoreLogo(), null, AbDisplayUtil.dip2px(30), AbDisplayUtil.dip2px(30))
                        .setStroke(R.color.cl_e1e1e1, 1).setCornerRadii(4).setPlaceHolder(R.color.cl_eeeeee).builder();
                mTvStoreName.setText(AbStringUtils.nullOrString(result.getStoreName()));
            }
            // The store list is checked first. When both lists are non-empty only stores are
            // shown, and the "see more" and arrow views are tagged with the store-list analytics
            // action and the coupon id.
            if (AbPreconditions.checkNotEmptyList(result.getStoreList())) {
                ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                actionAppDataVo.setDataId("" + result.getMarketingCouponId());
                AnalysisUtils.getInstance().setPreAnalysisData(mIvFitArrow, CouponActionName.COUPON_DETAIL_STORELIST,
                        null, actionAppDataVo);
                AnalysisUtils.getInstance().setPreAnalysisData(mTvSeeMore, CouponActionName.COUPON_DETAIL_STORELIST,
                        null, actionAppDataVo);
                mRlFit.setVisibility(View.VISIBLE);
                mTvSeeMore.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
                mTvLabelFit.setText(mContext.getString(R.string.fit_store));
                isFitStore = true;
                // Stores go in a non-scrolling linear list, so the outer layout does all the
                // scrolling.
                new RecyclerBuild(mRvFit)
                        .bindAdapter(storesAdapter, false)
                        .setLinearLayouNoScroll();
                storesAdapter.replaceAll(result.getStoreList());
            } else if (AbPreconditions.checkNotEmptyList(result.getProductList())) {
                ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                actionAppDataVo.setDataId("" + result.getMarketingCouponId());
                AnalysisUtils.getInstance().setPreAnalysisData(mIvFitArrow, CouponActionName.COUPON_DETAIL_PRODUCTLIST,
                        null, actionAppDataVo);
                AnalysisUtils.getInstance().setPreAnalysisData(mTvSeeMore, CouponActionName.COUPON_DETAIL_PRODUCTLIST,
                        null, actionAppDataVo);
                isFitStore = false;
                mRlFit.setVisibility(View.VISIBLE);
                mTvLabelFit.setText(mContext.getString(R.string.fit_goods));
                new RecyclerBuild(mRvFit)
                        .bindAdapter(goodsAdapter, false)
                        .setGridLayoutNoScroll(3);
                goodsAdapter.replaceAll(result.getProductList());
            } else {
                // With neither list present the section is hidden and isFitStore keeps its
                // previous value.
                mRlFit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Errors get no handling here. The refresh indicator is stopped in setDataCommonCall instead.
     */
    @Override
    public void setDataError(int taskId, Throwable e) {
    }

    @Override
    public void setDataCommonCall(int taskId, Throwable e) {
        // Ends the pull-to-refresh indicator whenever the presenter reports this callback,
        // whatever the task id.
        mRfLayout.refreshComplete();
    }

    @Override
    public void showDialog() {
        // Maps the presenter's loading hooks onto the base activity's request dialog.
        showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        dismissRequestDialog();
    }


    @Override
    public void setReceiveResult(HttpResult<Object> result) {
        // Result code 40020 opens a tip dialog with the server message. Confirming retries the
        // free claim with 0 as the second argument and then dismisses the dialog. Any other code
        // reloads the detail so the layout reflects the new receive status.
        if (result.getCode() == 40020) { //40020 弹窗
            GetCouponTipDialog dialog = new GetCouponTipDialog(mContext, result.getMessage(), new GetCouponTipDialog.OnGetClickListener() {
                @Override
                public void onGetClick(Dialog dialog) {
                    mICouponDetailPresenter.getFreeCoupon(couponId, 0, true);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            mICouponDetailPresenter.getCouponDetail(couponId, true);
        }
    }

    @Override
    public void setShowMessage(String message) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (!AbStringUtils.isNullOrEmpty(message)) {
            AbToast.show(AbStringUtils.nullOrString(message));
        }
    }

    /**
     * The two routes use different extra keys, "couponId" for the store list and "coupon_id" for
     * the goods list. Both pass the id as a long.
     */
    private void jump2FitList(long couponId, boolean isFitStore) {
        if (isFitStore) {// 适用门店
            JHRoute.start("/app/storelist/NoFilterStoreListActivity", "couponId", couponId);
        } else {// 适用商品
            JHRoute.start("/mall/goods/couponFitGoods", "coupon_id", couponId);
        }
    }

    @Override
    public void onRefresh() {
        // A pull reload passes false as the second argument, unlike the first load and the event
        // reload.
        mICouponDetailPresenter.getCouponDetail(couponId, false);
    }

    /**
     * Left empty: the screen loads only the one detail record.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onReceive(BaseResponse response) {
        super.onReceive(response);
        // An event with command 101 triggers the same reload as the first load. Other commands are
        // left to the base class.
        if (response.getCmd() == 101) {
            mICouponDetailPresenter.getCouponDetail(couponId, true);
        }
    }
}
