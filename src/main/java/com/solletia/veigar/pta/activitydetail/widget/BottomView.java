/*
 * Renders the bottom bar of an activity detail screen: a per-second countdown or an "ended" panel,
 * plus one action button whose label, colours and enabled state come from a
 * TestActivityDetailResult. setStatus stores the result and the remaining time, lays out the bar
 * and installs the click handler; start() then runs the Handler tick loop, which keeps re-posting
 * itself until stop() clears it. A click first checks login. For trial activities (activityType 0)
 * it calls the member-info API and then shows a dialog, a share sheet or the apply screen. For
 * other types it calls userApply, which on success opens the confirm-order route.
 */
package com.solletia.veigar.pta.activitydetail.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.ParseUtil;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.utils.ShareListenerAdapter;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.activitydetail.dialog.CollectionDialog;
import com.solletia.veigar.pta.activitydetail.dialog.NoQualificationsDialog;
import com.solletia.veigar.pta.activitydetail.model.ArouterParamVo;
import com.solletia.veigar.pta.activitydetail.model.NoPermissionResult;
import com.solletia.veigar.pta.activitydetail.model.TestActivityDetailResult;
import com.solletia.veigar.pta.activitydetail.ui.view.TestActivityDetailView;
import com.solletia.veigar.pta.api.ApiManager;
import com.solletia.veigar.pta.myprobation.vo.MyProbationVo;
import com.solletia.veigar.pta.testchannel.ui.fragment.ShareFragment;
import com.norrorio.socialization.share.model.ShareResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hosting context is cast to JHBaseActivity, BaseActivity, Activity, FragmentActivity and
 * TestActivityDetailView on different paths, so it must be an instance of every type those paths
 * use or a ClassCastException is thrown.
 */
public class BottomView extends FrameLayout {

    private TextView mCountdown;
    private LinearLayout mActivityStartLl;
    private TextView mActivityEndTv;
    private TextView mApplyTv;
    private LinearLayout mLlTime;

    /**
     * Seconds counted by the tick loop since the last start(); the countdown shows time minus this
     * value, and start() resets it to 0.
     */
    long elapsedSeconds = 0;

    private TestActivityDetailResult mResult;
    private int applyCondition;
    /**
     * Remaining time copied from result.getRemaintime() in setStatus; the tick loop subtracts one
     * per second, so it is treated as seconds.
     */
    private long time;
    private Context mContext;

    public BottomView(@NonNull Context context) {
        this(context, null);
    }

    public BottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this as root attaches the layout's children to this FrameLayout, so the
        // returned view is this view itself and the lookups below search its subtree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pta_bottom_view, this);
        mCountdown = view.findViewById(R.id.tv_countdown);
        mActivityStartLl = view.findViewById(R.id.ll_activity_start);
        mActivityEndTv = view.findViewById(R.id.tv_activity_end);
        mApplyTv = view.findViewById(R.id.tv_apply);
        mLlTime = view.findViewById(R.id.ll_time);
    }

    /**
     * Splits a second count into day, hour, minute and second by successive subtraction and
     * zero-pads any part below 10; days are not capped. Example: 90061 gives day 1 (86400), 3661
     * left gives hour 1, 61 left gives minute 1 and second 1, returning "01天01时01分01秒".
     */
    public static String getMinuteSecond(long seconds) {
        long day = seconds / 24 / 60 / 60;
        long hour = (seconds - (day * 24 * 60 * 60)) / 60 / 60;
        long minute = (seconds - day * 24 * 60 * 60 - hour * 60 * 60) / 60;
        long second = (seconds - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60) / 1;

        String dayStr = day < 10 ? "0" + day : "" + day;
        String minuteStr = minute < 10 ? "0" + minute : "" + minute;
        String secondStr = second < 10 ? "0" + second : "" + second;
        String hourStr = hour < 10 ? "0" + hour : "" + hour;
        return dayStr + "天" + hourStr + "时" + minuteStr + "分" + secondStr + "秒";
    }

    /**
     * Drops any pending tick before resetting the counter, so calling start() twice never runs two
     * loops. The first tick is posted at once and already increments elapsedSeconds, so the first
     * value shown is time - 1. When time is 0 or less no tick is posted and the bar keeps whatever
     * setStatus chose.
     */
    public void start() {
        mHandler.removeMessages(1);
        elapsedSeconds = 0;
        if (time > 0) {
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            mHandler.sendMessageDelayed(msg, 0);
        }
    }

    /**
     * Removes every pending message. The tick loop re-posts even after the countdown reaches zero,
     * so this call is the only thing that ends it.
     */
    public void stop() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Call before start(), since start() reads the time set here. Button styling changes only for
     * applyStatus 0 or 1 while the activity is running; any other applyStatus leaves the button as
     * it was. Each call replaces the click listener with one bound to this result's values.
     */
    public void setStatus(TestActivityDetailResult result) {
        mResult = result;
        final int activityStatus = result.getActivityStatus();
        int applyStatus = result.getApplyStatus();
        final int applyConditionType = result.getApplyConditionType();
        final long storeId = ParseUtil.parseLong(result.getStoreId());
        final String storeName = result.getStoreName();
        final String trialProductId = result.getTrialProductId();
        final String storeLogo = result.getStoreUrl();
        final int storeStatus = result.getStoreCollectionStatus();
        final int activityFormStatus = result.getActivityFormStatus();
        final int deliverFlag = result.getDeliverFlag();
        final int activityType = result.getActivityType();
        time = result.getRemaintime();
        // The bar counts as running only when activityStatus is 1 and time is positive; otherwise
        // only the end panel is shown.
        if (activityStatus == 1 && time > 0) {
            mActivityStartLl.setVisibility(View.VISIBLE);
            mActivityEndTv.setVisibility(View.GONE);
            if (applyStatus == 0) {
                if (activityType == 0) {
                    mLlTime.setVisibility(View.VISIBLE);
                    mApplyTv.setText("立即申请");
                } else {
                    // For non-trial activities a SKU count of 0 means sold out. The timer row is
                    // hidden, but the button stays enabled so the click handler can dim it.
                    if (mResult.getProductSkuCount()==0){
                        mLlTime.setVisibility(View.GONE);
                        mApplyTv.setText("已售磬，提醒商家补货");
                    }else {
                        mLlTime.setVisibility(View.VISIBLE);
                        mApplyTv.setText("立即购买");
                    }
                }
                mApplyTv.setEnabled(true);
                mApplyTv.setTextColor(getResources().getColor(R.color.cl_ffffff));
                mApplyTv.setBackground(getResources().getDrawable(R.drawable.pta_collection_store_sure_bg));
            } else if (applyStatus == 1) {
                // When already applied, trial activities and stocked products show a disabled
                // "已申请". A non-trial activity with zero stock instead shows the enabled sold-out
                // label, just as it would before applying.
                if (activityType == 0 || mResult.getProductSkuCount()!=0){
                    mLlTime.setVisibility(View.VISIBLE);
                    mApplyTv.setText("已申请");
                    mApplyTv.setEnabled(false);
                    mApplyTv.setTextColor(getResources().getColor(R.color.service_cl_666666));
                    mApplyTv.setBackgroundColor(getResources().getColor(R.color.service_cl_E5E5E5));
                }else {
                    mLlTime.setVisibility(View.GONE);
                    mApplyTv.setText("已售磬，提醒商家补货");
                    mApplyTv.setEnabled(true);
                    mApplyTv.setTextColor(getResources().getColor(R.color.cl_ffffff));
                    mApplyTv.setBackground(getResources().getDrawable(R.drawable.pta_collection_store_sure_bg));
                }
            }
        } else {
            mActivityStartLl.setVisibility(View.GONE);
            mActivityEndTv.setVisibility(View.VISIBLE);
        }
        // Apart from the SKU count, which is read from mResult when clicked, the values passed on
        // were captured as finals when setStatus ran.
        mApplyTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                JHBaseActivity jhBaseActivity = (JHBaseActivity) getContext();
                // A user who is not logged in is sent through checkLogin and nothing else runs on
                // this click.
                if (!jhBaseActivity.isLogin()) {
                    jhBaseActivity.checkLogin();
                    return;
                }
                if (activityType == 0) {
                        getMemberInfo(applyConditionType, storeId, storeName, trialProductId, storeLogo, storeStatus, activityFormStatus, deliverFlag);
                } else {
                    // A click on a sold-out item sends no request; it only dims the text and
                    // disables the button.
                    if (mResult.getProductSkuCount()==0){
                        mApplyTv.setTextColor(mContext.getResources().getColor(R.color.service_cl_80ffffff));
                        mApplyTv.setEnabled(false);
                    }else {
                        userApply((BaseActivity)mContext,activityType);
                    }
                }

            }
        });

    }

    /**
     * Sends trialProductId to the member-info API, tied to the host's lifecycle. A null result or
     * null data is ignored. Result code 20001 shows the no-qualification dialog with the server's
     * hint. Otherwise applyConditionType chooses the path; types other than 0, 1 and 2 do nothing.
     * The apply screen is opened with request code 99, so its result returns to the host activity.
     */
    private void getMemberInfo(final int applyConditionType, final long storeId, final String storeName, final String trialProductId, final String storeLogo, int storeStatus, int activityFormStatus, final int deliverFlag) {
        // 步骤一:创建HashMap对象，用来作为传递参数
        final HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("trialProductId", trialProductId);
        // 步骤二:toSubscribe方法来完成请求调用

        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getMemberInfo(hashMap), ((BaseActivity) mContext).bindToLifecycle(), new NetSubscriber<NoPermissionResult>() {
            @Override
            public void onNext(HttpResult<NoPermissionResult> result) {

                if (result == null || result.getData() == null) {
                    return;
                }
                if (result.getData().getResultCode() == 20001 ){

                    NoQualificationsDialog dialog = new NoQualificationsDialog(getContext());
                    dialog.setData(AbStringUtils.nullOrString(result.getData().getHint())).show();

                }else {
                    if (applyConditionType == 0) {//申请免费试用
                        ARouter.getInstance().build("/pta/ApplyForActivity")
                                .withString("trialProductId", trialProductId)
                                .navigation((Activity) getContext(), 99);
                    } else if (applyConditionType == 1) {//首次收藏 检查店铺是否已经收藏
                        // storeStatus 0 means the store is not yet collected, so the collection
                        // dialog opens instead of the apply screen.
                        if (storeStatus==0){
                            CollectionDialog collectionDialog = new CollectionDialog(getContext());
                            collectionDialog.setData(storeId, storeName, storeLogo, trialProductId, activityFormStatus).show();
                        }else {
                            ARouter.getInstance().build("/pta/ApplyForActivity")
                                    .withString("trialProductId", trialProductId)
                                    .navigation((Activity) getContext(), 99);
                        }
                    } else if (applyConditionType == 2) {//首次分享

                        // isShare 0 means not yet shared, so the share sheet is opened first.
                        // ARouter's navigation() returns an Object, which is cast here to
                        // ShareFragment.
                        if (mResult.getIsShare() == 0) {
                            ShareFragment shareFragment = (ShareFragment) ARouter.getInstance().build("/pta/ShareFragment")
                                    .withString("KEY_TITLE", mResult.getTrialProductName())
                                    .withString("KEY_CONTENT", AbStringUtils.nullOrString(mResult.getTrialProductRule()))
                                    .withString("KEY_WEB_URL", mResult.getShareUrl()).navigation();
                            shareFragment.setOutShareListener(new ShareListenerAdapter() {
                                @Override
                                public void onShareResponse(ShareResult shareResult) {
                                    // Marking the share locally sends the next click straight to
                                    // the apply screen, even before refreshPage(1) reloads the
                                    // data.
                                    mResult.setIsShare(1);
                                    ((TestActivityDetailView) getContext()).refreshPage(1);

                                }
                            });
                            shareFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "ShareFragment");
                        } else {

                            ARouter.getInstance().build("/pta/ApplyForActivity")
                                    .withString("trialProductId", trialProductId)
                                    .navigation((Activity) getContext(), 99);
                        }

                    }
                }
            }
        });
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view. Each
     * tick with what == 1 adds one second and shows either the countdown or, once the remaining
     * time reaches 0, the end panel. It then always schedules the next tick one second later.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                elapsedSeconds += 1;
                if (time > 0 && ((time - elapsedSeconds) > 0)) {
                    mActivityStartLl.setVisibility(View.VISIBLE);
                    mActivityEndTv.setVisibility(View.GONE);
                    String minuteSecond = getMinuteSecond(time - elapsedSeconds);
                    SpannableString msp = new SpannableString(minuteSecond);
                    // Colours the four numeric runs between the unit characters. For
                    // "01天02时03分04秒" the spans cover indices 0-2, 3-5, 6-8 and 9-11. indexOf keeps
                    // them correct when the day count has more than two digits.
                    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#F83A6A")), 0, minuteSecond.indexOf("天"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#F83A6A")), minuteSecond.indexOf("天") + 1, minuteSecond.indexOf("时"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#F83A6A")), minuteSecond.indexOf("时") + 1, minuteSecond.indexOf("分"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#F83A6A")), minuteSecond.indexOf("分") + 1, minuteSecond.indexOf("秒"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    mCountdown.setText(msp);

                } else {
                    mActivityStartLl.setVisibility(View.GONE);
                    mActivityEndTv.setVisibility(View.VISIBLE);
                }

                Message nextTick = mHandler.obtainMessage();
                nextTick.what = 1;
                mHandler.sendMessageDelayed(nextTick, 1000);
            }
        }

    };

    /**
     * Posts the trial product id (parsed to long), the user's name, phone and address from
     * BaseApplication.mUserInfoVo, and activityType, showing the activity's request dialog while
     * the call runs. Code 0 leads on to confirm order; any other code shows a failure toast.
     */
    private void userApply(BaseActivity activity,int activityType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("trialProductId", ParseUtil.parseLong(mResult.getTrialProductId()));
        params.put("name", BaseApplication.mUserInfoVo.getUname());
        params.put("phone", BaseApplication.mUserInfoVo.getPhone());
        params.put("address", BaseApplication.mUserInfoVo.getAddress());
        params.put("activityType",activityType);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().userApply(params).doOnSubscribe(((BaseActivity) getContext())), activity.bindToLifecycleDestroy(), new NetSubscriber<List<MyProbationVo>>(activity.getRequestDialog()) {
            @Override
            public void onNext(HttpResult<List<MyProbationVo>> result) {
                if (result.getCode() == 0) {
                    int productType;
                    // Only productType 1 is remapped, by templateType: 0 keeps 1, 1 becomes 2, and
                    // anything else becomes 0. Other product types pass through unchanged. The
                    // order always has quantity 1 and deposit id 0.
                    if (mResult.getProductType()==1){
                        if (mResult.getTemplateType()==0){
                            productType=mResult.getProductType();
                        } else if (mResult.getTemplateType()==1){
                            productType=2;
                        }else {
                            productType=0;
                        }
                    }else {
                        productType=mResult.getProductType();
                    }
                    jump2ConfirmOrderActivity(ParseUtil.parseLong(mResult.getTrialProductId()), mResult.getProductSkuId(), 1, ParseUtil.parseLong(mResult.getStoreId()), productType, 0);
                } else {
                    AbToast.show("申请失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Builds a one-entry SKU map and a coupon payload holding a single product with the same id,
     * SKU and quantity. It serialises both to JSON strings and passes them to the confirm-order
     * route with order_type and deposit_id.
     */
    public void jump2ConfirmOrderActivity(long productId, long skuId, int qty, long storeId, int productType,long depositId) {
        Map<Long, ArouterParamVo.SkuInfo> skuMap = new HashMap<>();
        ArouterParamVo.SkuInfo skuInfo = new ArouterParamVo.SkuInfo();
        skuInfo.setSkuId(skuId);
        skuInfo.setSkuQty(qty);
        // The map key is the SKU id itself, so the map carries exactly one entry for the single
        // purchased SKU.
        skuMap.put(skuId, skuInfo);
        ArouterParamVo.PostCouponVo postCouponVo = new ArouterParamVo.PostCouponVo();
        ArrayList<ArouterParamVo.PostCouponVo.UserCouponForProduct> products = new ArrayList<>();
        ArouterParamVo.PostCouponVo.UserCouponForProduct product = new ArouterParamVo.PostCouponVo.UserCouponForProduct();
        product.setProductId(productId);
        product.setProductNum(qty);
        product.setProductSkuId(skuId);
        products.add(product);
        postCouponVo.setProductSkuList(products);
        postCouponVo.setStoreId(storeId);
        ARouter.getInstance().build("/order/confirmOrder")
                .withInt("order_type", productType)
                .withString("goods_info_str", AbJsonParseUtils.getJsonString(skuMap))
                .withString("post_coupon_str", AbJsonParseUtils.getJsonString(postCouponVo))
                .withLong("deposit_id",depositId)
                .navigation();
    }

}
