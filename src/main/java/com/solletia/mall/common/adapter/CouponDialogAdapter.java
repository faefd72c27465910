/*
 * Binds each CashCouponVo to a coupon row, choosing the operate button's label and background from
 * the coupon's receive and use status. It also wires the button and the whole row to one of
 * several routes: claim, buy a product, open a link, open coupon detail, or log in. Claiming a
 * free coupon posts getFreeCoupon, and on success, or on code 40007, getOneCouponInfo fetches the
 * coupon again. The fresh copy replaces the item at the row's position, that row is redrawn, and
 * the whole list goes to the CouponChangeListener. Both requests show the hosting activity's
 * request dialog and are bound to its destroy lifecycle.
 */
package com.solletia.mall.common.adapter;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.mall.R;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.common.dialog.CouponDialog;
import com.solletia.mall.coupon.ui.dialog.GetCouponTipDialog;
import com.solletia.mall.coupon.vo.CashCouponVo;
import com.solletia.mall.goods.ui.activity.GoodsDetailActivity;
import com.solletia.mall.store.vo.SearchVo;

import java.util.HashMap;

public class CouponDialogAdapter extends CommonRecyclerViewAdapter<CashCouponVo> {

    /**
     * Host activity, kept apart from the base adapter's mContext because it supplies the request
     * dialog, lifecycle binding and doOnSubscribe for the network calls, and because its type
     * picks fromSource in getFreeCoupon.
     */
    private JHBaseActivity mCtx;
    /**
     * Called with the full data list after a refreshed coupon replaces a row, so the owning dialog
     * can react to the changed list.
     */
    private CouponDialog.CouponChangeListener mCouponChangeListener;

    /**
     * The base adapter takes ctx.mContext and the row layout; the activity itself is kept in mCtx
     * for network calls and fromSource.
     */
    public CouponDialogAdapter(JHBaseActivity ctx, CouponDialog.CouponChangeListener couponChangeListener) {
        super(ctx.mContext, R.layout.mall_my_coupon_list_adapter_item_new);
        mCtx = ctx;
        mCouponChangeListener = couponChangeListener;
    }


    /**
     * Runs for every bound row. Holders are reused, so each optional view is set both ways, shown
     * with text or hidden, so that nothing from a previous coupon stays on screen.
     */
    @Override
    protected void convert(ViewRecycleHolder holder, final CashCouponVo cashCouponVo, final int position) {
        TextView tvWorth = holder.getView(R.id.tv_worth);
        TextView tvUseCondition = holder.getView(R.id.tv_coupon_use_condition);
        ImageView ivHaveGet = holder.getView(R.id.iv_have_get);
        TextView tvOperate = holder.getView(R.id.tv_coupon_operate);
        TextView tvPre = holder.getView(R.id.tv_coupon_pre);
        TextView tvExhibitionTag = holder.getView(R.id.tv_exhibition_tag);
        TextView tvMember = holder.getView(R.id.tv_member);
        // The shared row layout also holds a divider, store logo and coupon name, which this list
        // always hides.
        holder.setVisible(R.id.v_line, false);
        holder.setVisible(R.id.iv_store_logo, false);
        holder.setVisible(R.id.tv_coupon_name, false);

        if (!AbStringUtils.isNullOrEmpty(cashCouponVo.getCouponShowUseMoneyPre())) {
            tvPre.setText(cashCouponVo.getCouponShowUseMoneyPre());
            tvPre.setVisibility(View.VISIBLE);
        } else {
            tvPre.setVisibility(View.GONE);
        }

        if (!AbStringUtils.isNullOrEmpty(cashCouponVo.getActivityShowName())) {
            tvExhibitionTag.setText(cashCouponVo.getActivityShowName());
            tvExhibitionTag.setVisibility(View.VISIBLE);
            // The activity tag gets a two-colour gradient from service_cl_ff5542 to
            // service_cl_FF3B50, built with RIGHT_LEFT orientation and eight corner-radius values,
            // replacing whatever background the reused view had.
            tvExhibitionTag.setBackgroundDrawable(new AbDrawableUtil(mContext, GradientDrawable.Orientation.RIGHT_LEFT, new int[]{mContext.getResources().getColor(R.color.service_cl_ff5542), mContext.getResources().getColor(R.color.service_cl_FF3B50)}).setCornerRadii(new float[]{8, 8, 50, 50, 50, 50, 0, 0}).build());
        } else {
            tvExhibitionTag.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_coupon_deadline, cashCouponVo.getCouponShowUseTime());

        if (!AbStringUtils.isNullOrEmpty(cashCouponVo.getCouponUserLevelStr())) {
            tvMember.setText(cashCouponVo.getCouponUserLevelStr());
            tvMember.setVisibility(View.VISIBLE);
        } else {
            tvMember.setVisibility(View.GONE);
        }

        if (!AbStringUtils.isNullOrEmpty(cashCouponVo.getCouponRemainShowText())) {
            holder.setText(R.id.tv_remain_quantity, cashCouponVo.getCouponRemainShowText());
            holder.setVisible(R.id.tv_remain_quantity, true);
        } else {
            holder.setVisible(R.id.tv_remain_quantity, false);
        }

        if (!AbStringUtils.isNullOrEmpty(cashCouponVo.getCouponReceiveShowTypeShowText())) {
            holder.setText(R.id.tv_remain_time, cashCouponVo.getCouponReceiveShowTypeShowText());
            holder.setVisible(R.id.tv_remain_time, true);
        } else {
            holder.setVisible(R.id.tv_remain_time, false);
        }

        if (!AbStringUtils.isNullOrEmpty(cashCouponVo.getCouponShowUseRule())) {
            tvUseCondition.setText(cashCouponVo.getCouponShowUseRule());
        } else {
            // Cleared explicitly so a reused holder never keeps the rule text of an earlier
            // coupon.
            tvUseCondition.setText("");
        }

        // A user receive status of 0 is the unclaimed case, and every other value counts as
        // claimed. The button then takes one of four looks: priced, free, claimed-unused or
        // claimed-used.
        if (cashCouponVo.getUserReceiveStatus() == 0) {
            // couponAmount is a string and must parse as an integer, otherwise Integer.valueOf
            // throws. For example, amount "5" with show amount "4.9" gives the label "¥4.9", and
            // amount "0" falls through to the fixed free-claim label.
            if (cashCouponVo.getCouponAmount() != null && Integer.valueOf(cashCouponVo.getCouponAmount()) > 0) {
                tvOperate.setText("¥" + cashCouponVo.getCouponShowAmount());
                tvOperate.setBackgroundResource(R.drawable.mall_bg_get_coupon_selector);
                tvOperate.setTextColor(mContext.getResources().getColor(R.color.white));
                ivHaveGet.setVisibility(View.GONE);
            } else {
                tvOperate.setBackgroundResource(R.drawable.mall_bg_get_coupon_selector);
                tvOperate.setText("免费领取");
                tvOperate.setTextColor(mContext.getResources().getColor(R.color.white));
                ivHaveGet.setVisibility(View.GONE);
            }
        } else {
            // A null use status, or any value other than 0, is treated as used. Only 0 gets the
            // skin's main colour, the not-used background and the visible claimed badge.
            if (cashCouponVo.getCouponUseStatus() != null && cashCouponVo.getCouponUseStatus() == 0) {
                tvOperate.setBackgroundResource(R.drawable.mall_bg_cash_coupon_no_used);
                tvOperate.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
                ivHaveGet.setVisibility(View.VISIBLE);
                tvOperate.setText("去使用");
                // The remaining-quantity view is set again near the end of convert, so this hiding
                // lasts only when the remain text is empty.
                holder.setVisible(R.id.tv_remain_quantity, false);
            } else {
                tvOperate.setBackgroundResource(R.drawable.mall_bg_cash_coupon_used);
                tvOperate.setText("已使用");
                tvOperate.setTextColor(mContext.getResources().getColor(R.color.white));
                ivHaveGet.setVisibility(View.VISIBLE);
            }
        }

        if (!AbStringUtils.isNullOrEmpty(cashCouponVo.getCouponShowUseMoney())) {
            // An empty use-money value clears the worth text, for the same reuse reason as the
            // rule text.
            tvWorth.setText(AbNumberUtils.subZeroAndDot(cashCouponVo.getCouponShowUseMoney()));
        } else {
            tvWorth.setText("");
        }

        // The operate button acts only for a logged-in user, and otherwise routes to the login
        // guide. Each action first records an analytics event named "get", "use" or "buy" on the
        // clicked view, with either the coupon id, the product id or the link as data.
        AbViewUtils.setOnclickLis(tvOperate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoPreference.getInstance().isLogin()) {
                    ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                    // Free coupon (amount "0"). If unclaimed, getType 1 opens getUrl, and any
                    // other getType claims in place with secondConfirm 1. If claimed, only an
                    // unused coupon opens its detail page, and a used one does nothing.
                    if (cashCouponVo.getCouponAmount() != null && Integer.valueOf(cashCouponVo.getCouponAmount()) == 0) {
                        if (cashCouponVo.getUserReceiveStatus() == 0) {
                            if (cashCouponVo.getGetType() == 1){
                                actionAppDataVo.setLink(cashCouponVo.getGetUrl());
                                AnalysisUtils.getInstance().setPreAnalysisData(v,"get",null,actionAppDataVo);
                                CiwHelper.startActivity((BaseActivity) mContext, AbStringUtils.nullOrString(cashCouponVo.getGetUrl()));
                            } else {
                                // The numeric id is concatenated with "" so the analytics data id
                                // is a string.
                                actionAppDataVo.setDataId(cashCouponVo.getMarketingCouponId()+"");
                                AnalysisUtils.getInstance().setPreAnalysisData(v,"get",null,actionAppDataVo);
                                // position is captured from this bind call and used later to
                                // replace this row once the claim result is known.
                                getFreeCoupon(cashCouponVo.getMarketingCouponId(), position, 1);
                            }
                        } else {
                            if (cashCouponVo.getCouponUseStatus() != null && cashCouponVo.getCouponUseStatus() == 0) {
                                actionAppDataVo.setDataId(cashCouponVo.getMarketingCouponId()+"");
                                AnalysisUtils.getInstance().setPreAnalysisData(v,"use",null,actionAppDataVo);
                                JHRoute.start("/mall/coupon/couponDetail", "coupon_id", cashCouponVo.getMarketingCouponId());
                            }
                        }
                    } else if (cashCouponVo.getCouponAmount() != null && Integer.valueOf(cashCouponVo.getCouponAmount()) > 0) {
                        // Only an unclaimed coupon with a buy product id above 0 takes the buy
                        // path. Any other case opens detail only when claimed (status 1) with a
                        // product. For example, amount "5" with product id 0 does nothing, and
                        // product id 88 with status 0 and getType 2 opens goods detail for 88.
                        if (cashCouponVo.getBuyProductId() <= 0 || cashCouponVo.getUserReceiveStatus() != 0) {
                            if (cashCouponVo.getUserReceiveStatus() == 1 && cashCouponVo.getBuyProductId() > 0) {
                                actionAppDataVo.setDataId(cashCouponVo.getMarketingCouponId()+"");
                                AnalysisUtils.getInstance().setPreAnalysisData(v,"use",null,actionAppDataVo);
                                JHRoute.start("/mall/coupon/couponDetail", "coupon_id", cashCouponVo.getMarketingCouponId());
                            }
                        } else {
                            if (cashCouponVo.getGetType() == 1){
                                actionAppDataVo.setLink(cashCouponVo.getGetUrl());
                                AnalysisUtils.getInstance().setPreAnalysisData(v,"buy",null,actionAppDataVo);
                                CiwHelper.startActivity((BaseActivity) mContext, AbStringUtils.nullOrString(cashCouponVo.getGetUrl()));
                            } else {
                                actionAppDataVo.setDataId(cashCouponVo.getBuyProductId()+"");
                                AnalysisUtils.getInstance().setPreAnalysisData(v,"buy",null,actionAppDataVo);
                                ARouter.getInstance().build("/mall/goods/detail").withLong("goods_id", cashCouponVo.getBuyProductId()).navigation();
                            }
                        }
                    }
                } else {
                    JHRoute.start("/login/guideAndLoginActivity");
                }
            }
        });
        // A tap on the row works without the login check that the button uses, except where it
        // goes through jump2Detail. A null or zero amount falls to the else branch and opens
        // coupon detail directly.
        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nullOrString is applied after a null check, so the amount still has to be an
                // integer string for parseInt to succeed.
                if (cashCouponVo.getCouponAmount() != null && Integer.parseInt(AbStringUtils.nullOrString(cashCouponVo.getCouponAmount())) > 0) {
                    // Use status 1 goes through jump2Detail, which adds a login check. Other
                    // statuses repeat the button's paid-coupon routing without analytics events.
                    if (cashCouponVo.getCouponUseStatus() != null && cashCouponVo.getCouponUseStatus() == 1) {
                        jump2Detail(cashCouponVo.getMarketingCouponId());
                    } else {
                        if (cashCouponVo.getBuyProductId() <= 0 || cashCouponVo.getUserReceiveStatus() != 0) {
                            if (cashCouponVo.getUserReceiveStatus() == 1 && cashCouponVo.getBuyProductId() > 0) {
                                JHRoute.start("/mall/coupon/couponDetail", "coupon_id", cashCouponVo.getMarketingCouponId());
                            }
                        } else {
                            if (cashCouponVo.getGetType() == 1){
                                CiwHelper.startActivity((BaseActivity) mContext, AbStringUtils.nullOrString(cashCouponVo.getGetUrl()));
                            } else {
                                ARouter.getInstance().build("/mall/goods/detail").withLong("goods_id", cashCouponVo.getBuyProductId()).navigation();
                            }
                        }
                    }
                } else {
                    JHRoute.start("/mall/coupon/couponDetail", "coupon_id", cashCouponVo.getMarketingCouponId());
                }
            }
        });

        // Runs after the status branch above, so this is the remaining-quantity visibility that
        // finally shows on screen, including for claimed, unused coupons.
        if (!AbStringUtils.isNullOrEmpty(cashCouponVo.getCouponRemainShowText())) {
            holder.setText(R.id.tv_remain_quantity, cashCouponVo.getCouponRemainShowText());
            holder.setVisible(R.id.tv_remain_quantity, true);
        } else {
            holder.setVisible(R.id.tv_remain_quantity, false);
        }

        if (!AbStringUtils.isNullOrEmpty(cashCouponVo.getCouponReceiveShowTypeShowText())) {
            holder.setText(R.id.tv_remain_time, cashCouponVo.getCouponReceiveShowTypeShowText());
            holder.setVisible(R.id.tv_remain_time, true);
        } else {
            holder.setVisible(R.id.tv_remain_time, false);
        }
    }

    /**
     * Opens coupon detail for a logged-in user and sends anyone else to the login guide.
     */
    private void jump2Detail(long couponId) {
        if (UserInfoPreference.getInstance().isLogin()) {
            JHRoute.start("/mall/coupon/couponDetail", "coupon_id", couponId);
        } else {
            JHRoute.start("/login/guideAndLoginActivity");
        }
    }

    /**
     * Claims a free coupon. secondConfirm is 1 on the first try and 0 when the user confirms
     * through the tip dialog, so a confirmed claim sends a second request with a different flag.
     */
    private void getFreeCoupon(long marketingCouponId, int position, int secondConfirm) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accessToken", UserInfoPreference.getInstance().getCurrentToken());
        map.put("marketingCouponId", marketingCouponId);
        map.put("secondConfirm", secondConfirm);
        // The source tag depends only on the host's type: goods detail pages report product
        // detail, and every other host reports store detail.
        if (mCtx instanceof GoodsDetailActivity){
            map.put("fromSource", "app_coupon_product_detail");
        }else {
            map.put("fromSource", "app_coupon_store_detail");
        }
        // doOnSubscribe and bindToLifecycleDestroy tie the request to mCtx, and NetSubscriber
        // receives the activity's request dialog.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getFreeCoupon(map).doOnSubscribe(mCtx), mCtx.bindToLifecycleDestroy(), new NetSubscriber<Object>(mCtx.mRequestDialog) {
            @Override
            public void onNext(HttpResult<Object> result) {
                // On code 0 the coupon is fetched again so the row shows its new claimed state,
                // and any server message is shown as a toast.
                if (result.getCode() == 0) {
                    getOneCouponInfo(marketingCouponId, position);
                    if (!AbStringUtils.isNullOrEmpty(result.getMessage())){
                        AbToast.show(AbStringUtils.nullOrString(result.getMessage()));
                    }

                } else if (result.getCode()==40020){
                    // Code 40020 shows the server message in a tip dialog without a toast.
                    // Confirming claims again with secondConfirm 0 and then dismisses the dialog,
                    // and if the user never confirms, nothing else happens.
                    new GetCouponTipDialog(mContext, result.getMessage(), new GetCouponTipDialog.OnGetClickListener() {
                        @Override
                        public void onGetClick(Dialog dialog) {
                            getFreeCoupon(marketingCouponId, position, 0);
                            dialog.dismiss();
                        }
                    }).show();
                }else {
                    // Any other code shows the server message when it is not empty.
                    if (!AbStringUtils.isNullOrEmpty(result.getMessage())){
                        AbToast.show(AbStringUtils.nullOrString(result.getMessage()));
                    }
                    // Among failure codes, only 40007 also refreshes the row. Other codes leave
                    // the row as it was.
                    if (result.getCode() == 40007) {
                        getOneCouponInfo(marketingCouponId, position);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Calls super first so NetSubscriber's own error handling runs, then adds a log
                // line under this adapter's tag.
                super.onError(e);
                Log.e("CouponDialogAdapter", "失败");
            }
        });
    }

    /**
     * Fetches one coupon by id and rebuilds a CashCouponVo from the returned SearchVo.CouponList,
     * copying field by field.
     */
    private void getOneCouponInfo(long marketingCouponId, int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("marketingCouponId", marketingCouponId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getOneCouponInfo(map).doOnSubscribe(mCtx), mCtx.bindToLifecycleDestroy(), new NetSubscriber<SearchVo.CouponList>(mCtx.mRequestDialog) {
            @Override
            public void onNext(HttpResult<SearchVo.CouponList> result) {
                // A new object replaces the old item instead of updating it, so any field not
                // copied below is left at its default on the refreshed row.
                CashCouponVo cashCouponVo = new CashCouponVo();
                // The coupon amount is stored as a string here to match how convert parses it.
                cashCouponVo.setCouponAmount(result.getData().getCouponAmount() + "");
                cashCouponVo.setCouponShowAmount(result.getData().getCouponShowAmount());
                cashCouponVo.setCouponDetailPic(result.getData().getCouponDetailPic());
                cashCouponVo.setCouponShowUseMoney(result.getData().getCouponShowUseMoney());
                cashCouponVo.setCouponShowUseRule(result.getData().getCouponShowUseRule());
                cashCouponVo.setCouponUseType(result.getData().getCouponUseType());
                cashCouponVo.setMarketingCouponId(result.getData().getMarketingCouponId());
                cashCouponVo.setMarketingCouponName(result.getData().getMarketingCouponName());
                // The end time arrives as a string and must be numeric for Long.parseLong.
                cashCouponVo.setCouponUseEndTime(Long.parseLong(result.getData().getCouponUseEndTime()));
                cashCouponVo.setStoreId(result.getData().getStoreId());
                cashCouponVo.setCouponUserLevel(result.getData().getCouponUserLevel());
                cashCouponVo.setCouponUseDays(result.getData().getCouponUseDays());
                cashCouponVo.setCouponReceiveStatus(result.getData().getCouponReceiveStatus());
                cashCouponVo.setCouponUseStatus(result.getData().getCouponUseStatus());
                cashCouponVo.setUserReceiveStatus(result.getData().getUserReceiveStatus());
                cashCouponVo.setBuyProductId(result.getData().getBuyProductId());
                cashCouponVo.setCouponShowUseSimpleRule(result.getData().getCouponShowUseSimpleRule());
                cashCouponVo.setCouponRangeType(result.getData().getCouponRangeType());
                cashCouponVo.setCouponUseTimeType(result.getData().getCouponUseTimeType());
                cashCouponVo.setGetType(result.getData().getGetType());
                cashCouponVo.setGetUrl(result.getData().getGetUrl());
                cashCouponVo.setOpenType(result.getData().getOpenType());
                cashCouponVo.setUserCouponId(result.getData().getUserCouponId());
                cashCouponVo.setCouponShowUseTime(result.getData().getCouponShowUseTime());
                cashCouponVo.setCouponReceiveShowTypeShowText(result.getData().getCouponReceiveShowTypeShowText());
                cashCouponVo.setCouponRemainShowText(result.getData().getCouponRemainShowText());

                // Writes to the position captured when the row was bound, then redraws only that
                // row.
                getDatas().set(position, cashCouponVo);
                notifyItemChanged(position);
                // The listener receives the adapter's whole list, now including the refreshed
                // coupon.
                mCouponChangeListener.couponChangeListener(getDatas());
            }
        });
    }
}
