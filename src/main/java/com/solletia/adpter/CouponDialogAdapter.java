/*
 * Binds the coupon rows of a coupon dialog's list and handles taps on them. convert fills each row
 * from a CashCouponVo and picks the operate button's text and style from userReceiveStatus,
 * couponUseStatus and couponAmount. It then attaches two click listeners. These route to login, a
 * coupon detail or goods page, an external page through CiwHelper, or a free claim. A free claim
 * runs getFreeCoupon, which on code 0 or 40007 calls getOneCouponInfo. That call rebuilds the
 * coupon, replaces it at the row's position, redraws the row and hands the whole list to the
 * CouponChangeListener.
 */
package com.solletia.adpter;

import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.R;
import com.solletia.api.ApiManager;
import com.solletia.common.search.searchresult.vo.SearchVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbNumberUtils;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.vo.CashCouponVo;
import com.solletia.widget.dialog.CouponDialog;

import java.util.HashMap;

/**
 * Each item is a CashCouponVo, and every row is inflated from adapter_coupon_list_item_new.
 */
public class CouponDialogAdapter extends CommonRecyclerViewAdapter<CashCouponVo> {
    /**
     * Hosting activity: network calls use its request dialog and lifecycle binding, while texts
     * and colors come from the inherited mContext.
     */
    private JHBaseActivity mCtx;
    /**
     * Receives the adapter's full item list each time getOneCouponInfo replaces a coupon.
     */
    private CouponDialog.CouponChangeListener mCouponChangeListener;

    /**
     * Both arguments must be non-null: ctx supplies the context for the super constructor and is
     * used by every request, and the listener is called after each refresh.
     */
    public CouponDialogAdapter(JHBaseActivity ctx, CouponDialog.CouponChangeListener couponChangeListener) {
        super(ctx.mContext, R.layout.adapter_coupon_list_item_new);
        this.mCtx = ctx;
        this.mCouponChangeListener = couponChangeListener;
    }

    /**
     * Rows are recycled, so every optional view is set on both branches (new text, empty text or
     * GONE), and no value from an earlier coupon stays on screen.
     */
    @Override
    protected void convert(ViewRecycleHolder holder, final CashCouponVo cashCouponVo, final int position) {
        TextView tvWorth = holder.getView(R.id.tv_worth);
        TextView tvCouponUseCondition = holder.getView(R.id.tv_coupon_use_condition);
        ImageView ivHaveGet = holder.getView(R.id.iv_have_get);
        TextView tvCouponOperate = holder.getView(R.id.tv_coupon_operate);
        TextView tvCouponPre = holder.getView(R.id.tv_coupon_pre);
        TextView tvExhibitionTag = holder.getView(R.id.tv_exhibition_tag);
        TextView tvMember = holder.getView(R.id.tv_member);
        // The shared row layout carries a divider, a store logo and a coupon name that this dialog
        // never shows.
        holder.setVisible(R.id.v_line, false);
        holder.setVisible(R.id.iv_store_logo, false);
        holder.setVisible(R.id.tv_coupon_name, false);
        if (!AbStringUtils.isNullOrEmpty(cashCouponVo.getCouponShowUseMoneyPre())) {
            tvCouponPre.setText(cashCouponVo.getCouponShowUseMoneyPre());
            tvCouponPre.setVisibility(View.VISIBLE);
        } else {
            tvCouponPre.setVisibility(View.GONE);
        }
        if (!AbStringUtils.isNullOrEmpty(cashCouponVo.getActivityShowName())) {
            tvExhibitionTag.setText(cashCouponVo.getActivityShowName());
            tvExhibitionTag.setVisibility(View.VISIBLE);
            // The activity tag gets a left-to-right gradient between the two colors and rounded
            // corners, built again on each bind.
            tvExhibitionTag.setBackgroundDrawable(new AbDrawableUtil(mContext, GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{mContext.getResources().getColor(R.color.cl_ff6363), mContext.getResources().getColor(R.color.cl_FF854B)})
                    .setCornerRadii(new float[]{8, 8, 50, 50, 50, 50, 0, 0}).build());
        } else {
            tvExhibitionTag.setVisibility(View.GONE);
        }
        // The deadline text is set on every bind with no empty check, unlike the labels around it.
        holder.setText(R.id.tv_coupon_deadline, cashCouponVo.getCouponShowUseTime());
        if (!AbStringUtils.isNullOrEmpty(cashCouponVo.getCouponUserLevelStr())) {
            tvMember.setText(cashCouponVo.getCouponUserLevelStr());
            tvMember.setVisibility(View.VISIBLE);
        } else {
            tvMember.setVisibility(View.GONE);
        }
        if (!AbStringUtils.isNullOrEmpty(cashCouponVo.getCouponShowUseRule())) {
            tvCouponUseCondition.setText(cashCouponVo.getCouponShowUseRule());
        } else {
            tvCouponUseCondition.setText("");
        }
        // Status 0 gets a claim-style button with the stamp image hidden. Example: couponAmount
        // "3" shows "¥" plus couponShowAmount, while "0" or null shows 免费领取.
        if (cashCouponVo.getUserReceiveStatus() == 0) {
            // couponAmount is text and must parse as an int. Null and values of 0 or below fall to
            // the free-claim label.
            if (cashCouponVo.getCouponAmount() != null && Integer.valueOf(cashCouponVo.getCouponAmount()) > 0) {
                tvCouponOperate.setText("¥" + cashCouponVo.getCouponShowAmount());
                tvCouponOperate.setBackgroundResource(R.drawable.bg_get_coupon_selector);
                tvCouponOperate.setTextColor(mContext.getResources().getColor(R.color.white));
                ivHaveGet.setVisibility(View.GONE);
            } else {
                tvCouponOperate.setBackgroundResource(R.drawable.bg_get_coupon_selector);
                tvCouponOperate.setText("免费领取");
                tvCouponOperate.setTextColor(mContext.getResources().getColor(R.color.white));
                ivHaveGet.setVisibility(View.GONE);
            }
        } else {
            // Any other receive status shows the stamp image. A couponUseStatus of 0 gets the 去使用
            // style, and null or any other value is shown as 已使用.
            if (cashCouponVo.getCouponUseStatus() != null && cashCouponVo.getCouponUseStatus() == 0) {
                tvCouponOperate.setBackgroundResource(R.drawable.bg_cash_coupon_no_used);
                tvCouponOperate.setTextColor(mContext.getResources().getColor(R.color.service_mainColor));
                ivHaveGet.setVisibility(View.VISIBLE);
                tvCouponOperate.setText("去使用");
            } else {
                tvCouponOperate.setBackgroundResource(R.drawable.bg_cash_coupon_used);
                tvCouponOperate.setText("已使用");
                tvCouponOperate.setTextColor(mContext.getResources().getColor(R.color.white));
                ivHaveGet.setVisibility(View.VISIBLE);
            }
        }
        // When the value is empty, tvWorth is cleared.
        if (!AbStringUtils.isNullOrEmpty(cashCouponVo.getCouponShowUseMoney()))
            tvWorth.setText(AbNumberUtils.subZeroAndDot(cashCouponVo.getCouponShowUseMoney()));
        else
            tvWorth.setText("");
        // Button taps need a logged-in user. Logged-out users go to phone login whatever the
        // coupon's state.
        AbViewUtils.setOnclickLis(tvCouponOperate, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserInfoPreference.getInstance().isLogin()) {
                    // A coupon with amount exactly 0 that is unreceived opens getUrl when getType
                    // is 1 and is otherwise claimed in place. A received one opens the detail page
                    // only while couponUseStatus is 0.
                    if (cashCouponVo.getCouponAmount() != null && Integer.valueOf(cashCouponVo.getCouponAmount()) == 0) {
                        if (cashCouponVo.getUserReceiveStatus() == 0) {
                            if (cashCouponVo.getGetType() == 1) {
                                CiwHelper.startActivity((BaseActivity) mContext, AbStringUtils.nullOrString(cashCouponVo.getGetUrl()));
                            } else {
                                getFreeCoupon(cashCouponVo.getMarketingCouponId(), position);
                            }
                        } else {
                            if (cashCouponVo.getCouponUseStatus() != null && cashCouponVo.getCouponUseStatus() == 0) {
                                JHRoute.start("/mall/coupon/couponDetail", "coupon_id", cashCouponVo.getMarketingCouponId());
                            }
                        }
                    } else if (cashCouponVo.getCouponAmount() != null && Integer.valueOf(cashCouponVo.getCouponAmount()) > 0) {
                        // A positive amount acts only when buyProductId is positive. Unreceived
                        // coupons open getUrl or the goods page for that product, and status 1
                        // opens the detail page. A null or negative amount makes the tap do
                        // nothing.
                        if (cashCouponVo.getBuyProductId() > 0 && cashCouponVo.getUserReceiveStatus() == 0) {
                            if (cashCouponVo.getGetType() == 1) {
                                CiwHelper.startActivity((BaseActivity) mContext, AbStringUtils.nullOrString(cashCouponVo.getGetUrl()));
                            } else {
                                ARouter.getInstance().build("/mall/goods/detail").withLong("goods_id", cashCouponVo.getBuyProductId()).navigation();
                            }
                        } else if (cashCouponVo.getUserReceiveStatus() == 1 && cashCouponVo.getBuyProductId() > 0) {
                            JHRoute.start("/mall/coupon/couponDetail", "coupon_id", cashCouponVo.getMarketingCouponId());
                        }
                    }
                } else {
                    JHRoute.start("/login/phoneLoginActivity");
                }
            }
        });
        // Whole-row taps check login only through jump2Detail. Rows whose amount is null or 0 or
        // below open the coupon detail directly.
        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: amount "10" with couponUseStatus 1 goes to jump2Detail. Amount "10",
                // buyProductId 7 and userReceiveStatus 0 opens goods 7, or getUrl if getType is 1.
                // Amount "0" opens the coupon detail.
                if (cashCouponVo.getCouponAmount() != null && Integer.parseInt(AbStringUtils.nullOrString(cashCouponVo.getCouponAmount())) > 0) {
                    if (cashCouponVo.getCouponUseStatus() != null && cashCouponVo.getCouponUseStatus() == 1) {
                        jump2Detail(cashCouponVo.getMarketingCouponId());
                    } else {
                        if (cashCouponVo.getBuyProductId() > 0 && cashCouponVo.getUserReceiveStatus() == 0) {
                            if (cashCouponVo.getGetType() == 1) {
                                CiwHelper.startActivity((BaseActivity) mContext, AbStringUtils.nullOrString(cashCouponVo.getGetUrl()));
                            } else {
                                ARouter.getInstance().build("/mall/goods/detail").withLong("goods_id", cashCouponVo.getBuyProductId()).navigation();
                            }
                        } else if (cashCouponVo.getUserReceiveStatus() == 1 && cashCouponVo.getBuyProductId() > 0) {
                            JHRoute.start("/mall/coupon/couponDetail", "coupon_id", cashCouponVo.getMarketingCouponId());
                        }
                    }
                } else {
                    JHRoute.start("/mall/coupon/couponDetail", "coupon_id", cashCouponVo.getMarketingCouponId());
                }
            }
        });
    }

    /**
     * Opens the coupon detail for a logged-in user and the phone login screen otherwise.
     */
    private void jump2Detail(long marketingCouponId) {
        if (UserInfoPreference.getInstance().isLogin()) {
            JHRoute.start("/mall/coupon/couponDetail", "coupon_id", marketingCouponId);
        } else {
            JHRoute.start("/login/phoneLoginActivity");
        }
    }

    /**
     * Claims a free coupon by sending the current token and the coupon id. position is not used in
     * the request and is only passed on to getOneCouponInfo.
     */
    private void getFreeCoupon(long marketingCouponId, int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accessToken", UserInfoPreference.getInstance().getCurrentToken());
        map.put("marketingCouponId", marketingCouponId);
        // The observable is passed the activity through doOnSubscribe together with its
        // destroy-bound lifecycle, and the subscriber gets the activity's request dialog.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getFreeCoupon(map).doOnSubscribe(mCtx), mCtx.bindToLifecycleDestroy(),
                new NetSubscriber<Object>(mCtx.mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<Object> searchHttpResult) {
                        // Code 0 refreshes the row and shows the server message if there is one.
                        // Other codes show the message, and 40007 also refreshes the row.
                        if (searchHttpResult.getCode() == 0) {
                            getOneCouponInfo(marketingCouponId, position);
                            if (!AbStringUtils.isNullOrEmpty(searchHttpResult.getMessage()))
                                AbToast.show(AbStringUtils.nullOrString(searchHttpResult.getMessage()));
                        } else {
                            if (!AbStringUtils.isNullOrEmpty(searchHttpResult.getMessage()))
                                AbToast.show(AbStringUtils.nullOrString(searchHttpResult.getMessage()));
                            if (searchHttpResult.getCode() == 40007) {
                                getOneCouponInfo(marketingCouponId, position);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base class's error handling runs first, and then a fixed log line is
                        // written.
                        super.onError(e);
                        Log.e("CouponDialogAdapter", "失败");
                    }
                });
    }

    /**
     * Fetches one coupon by id and uses it to rebuild the row at position. No token is sent here,
     * unlike the claim request.
     */
    private void getOneCouponInfo(long marketingCouponId, int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("marketingCouponId", marketingCouponId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getOneCouponInfo(map).doOnSubscribe(mCtx), mCtx.bindToLifecycleDestroy(),
                new NetSubscriber<SearchVo.CouponList>(mCtx.mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<SearchVo.CouponList> couponCenterListHttpResult) {
                        // A new CashCouponVo replaces the old item. Only the fields copied below
                        // are set, so others read in convert, such as activityShowName or
                        // couponShowUseTime, are not carried over.
                        CashCouponVo tmpCouponVo = new CashCouponVo();
                        // couponAmount is stored as text (0 becomes "0") so that convert and the
                        // click listeners can parse it back with Integer.valueOf.
                        tmpCouponVo.setCouponAmount("" + couponCenterListHttpResult.getData().getCouponAmount());
                        tmpCouponVo.setCouponShowAmount(couponCenterListHttpResult.getData().getCouponShowAmount());
                        tmpCouponVo.setCouponDetailPic(couponCenterListHttpResult.getData().getCouponDetailPic());
                        tmpCouponVo.setCouponShowUseMoney(couponCenterListHttpResult.getData().getCouponShowUseMoney());
                        tmpCouponVo.setCouponShowUseRule(couponCenterListHttpResult.getData().getCouponShowUseRule());
                        tmpCouponVo.setCouponUseType(couponCenterListHttpResult.getData().getCouponUseType());
                        tmpCouponVo.setMarketingCouponId(couponCenterListHttpResult.getData().getMarketingCouponId());
                        tmpCouponVo.setMarketingCouponName(couponCenterListHttpResult.getData().getMarketingCouponName());
                        // The end time arrives as text and must parse as a long.
                        tmpCouponVo.setCouponUseEndTime(Long.parseLong(couponCenterListHttpResult.getData().getCouponUseEndTime()));
                        tmpCouponVo.setStoreId(couponCenterListHttpResult.getData().getStoreId());
                        tmpCouponVo.setCouponUserLevel(couponCenterListHttpResult.getData().getCouponUserLevel());
                        tmpCouponVo.setCouponUseDays(couponCenterListHttpResult.getData().getCouponUseDays());
                        tmpCouponVo.setCouponReceiveStatus(couponCenterListHttpResult.getData().getCouponReceiveStatus());
                        tmpCouponVo.setCouponUseStatus(couponCenterListHttpResult.getData().getCouponUseStatus());
                        tmpCouponVo.setUserReceiveStatus(couponCenterListHttpResult.getData().getUserReceiveStatus());
                        tmpCouponVo.setBuyProductId(couponCenterListHttpResult.getData().getBuyProductId());
                        tmpCouponVo.setCouponShowUseSimpleRule(couponCenterListHttpResult.getData().getCouponShowUseSimpleRule());
                        tmpCouponVo.setCouponRangeType(couponCenterListHttpResult.getData().getCouponRangeType());
                        tmpCouponVo.setCouponUseTimeType(couponCenterListHttpResult.getData().getCouponUseTimeType());
                        tmpCouponVo.setGetType(couponCenterListHttpResult.getData().getGetType());
                        tmpCouponVo.setGetUrl(couponCenterListHttpResult.getData().getGetUrl());
                        tmpCouponVo.setOpenType(couponCenterListHttpResult.getData().getOpenType());
                        tmpCouponVo.setUserCouponId(couponCenterListHttpResult.getData().getUserCouponId());
                        // position is the index captured when the row was bound, so the reply
                        // replaces whatever item is at that index when it arrives.
                        // notifyItemChanged then rebinds only that row.
                        getDatas().set(position, tmpCouponVo);
                        notifyItemChanged(position);
                        // The listener gets the whole list after the change, not only the
                        // refreshed coupon.
                        mCouponChangeListener.couponChangeListener(getDatas());
                    }
                });
    }
}
