/*
 * Shows a coupon list in a recycler view from a JSON array, styling each row by its activity show
 * type and its receive and use status. Click handlers route to coupon detail, goods detail, store
 * pages, a web page or login. A free coupon without a web URL is claimed through getFreeCoupon. On
 * success, or on code 40007, that calls getOneCouponInfo, which fetches the single coupon again
 * and puts it back at the row with the same id so convert redraws it. Industry name and id are
 * read only when a row binds, so setIndustryInfo affects rows bound after it is called.
 */
package com.solletia.mall.coupon.adapter;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbNumberUtils;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.TextUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.coupon.CouponActionName;
import com.solletia.mall.coupon.ui.dialog.GetCouponTipDialog;
import com.solletia.mall.store.vo.SearchVo;

import java.util.HashMap;
import java.util.List;

/**
 * Row adapter over SearchVo.CouponList items. The host fragment supplies the contexts, the
 * lifecycle binding and request dialog for network calls, and receives post(901) after each
 * single-coupon refresh.
 */
public class CouponAdapter extends CommonRecyclerViewAdapter<SearchVo.CouponList> {
    private JHBaseFragment mContext;
    private String mFromSource;
    /**
     * Reassigned on every convert call, so it holds the action button of the row bound most
     * recently. The click listener set inside convert still captures that row's own couponList and
     * position.
     */
    private TextView mGetTv;
    /**
     * Sent as blockName in the button analytics maps; null until setIndustryInfo runs.
     */
    private String industryName;
    /**
     * Sent as industryId in both the row and button analytics maps; null until setIndustryInfo
     * runs.
     */
    private String industryCateId;

    /**
     * Inflates rows with the new coupon item layout using the fragment's activity. fromSource is
     * passed unchanged to the free-claim request.
     */
    public CouponAdapter(JHBaseFragment context, String fromSource) {
        super(context.getActivity(), R.layout.mall_coupon_list_adapter_item_new);
        this.mContext = context;
        this.mFromSource = fromSource;
    }

    public void setIndustryInfo(String industryName, String industryCateId) {
        this.industryName = industryName;
        this.industryCateId = industryCateId;
    }

    /**
     * Parses a JSON array into coupon items and replaces the whole list through replaceAll, so
     * rows added before are dropped.
     */
    public void setData(String jsonStr) {
        replaceAll(AbJsonParseUtils.jsonToBean(jsonStr, new TypeToken<List<SearchVo.CouponList>>() {
        }.getType()));
    }

    /**
     * Rows are recycled, so each bind sets visibility, colors, backgrounds and texts on both sides
     * of every condition, and text fields fall back to "". This keeps a reused row from showing
     * values left over from its previous coupon.
     */
    @Override
    protected void convert(ViewRecycleHolder holder, SearchVo.CouponList couponList, int position) {
        View convertView = holder.getConvertView();
        // Row analytics map. itemIndex is the adapter position at bind time, and String.valueOf on
        // a null Long id gives the text "null".
        HashMap<String, String> map = new HashMap<>();
        map.put("industryId", industryCateId);
        map.put("itemIndex", String.valueOf(position));
        map.put("storeId", String.valueOf(couponList.getStoreId()));
        map.put("couponId", String.valueOf(couponList.getMarketingCouponId()));
        AnalysisUtils.getInstance().setBuryingPoint(convertView, "coupon_list_item", map);
        TextView tvCouponName = holder.getView(R.id.tv_coupon_name);
        TextView tvWorth = holder.getView(R.id.tv_worth);
        TextView tvPriceSymbol = holder.getView(R.id.tv_price_symbol);
        TextView tvCouponUseCondition = holder.getView(R.id.tv_coupon_use_condition);
        ImageView ivHaveGet = holder.getView(R.id.iv_have_get);
        mGetTv = holder.getView(R.id.tv_coupon_operate);
        TextView tvCouponPre = holder.getView(R.id.tv_coupon_pre);
        SimpleDraweeView ivStoreLogo = holder.getView(R.id.iv_store_logo);
        TextView tvExhibitionTag = holder.getView(R.id.tv_exhibition_tag);
        TextView tvMember = holder.getView(R.id.tv_member);
        // The tag and its corner start hidden and are shown only for show type "1" or "2" with a
        // non-empty show name.
        tvExhibitionTag.setVisibility(View.GONE);
        holder.setVisible(R.id.tv_tag_bg_corner, false);

        // Show type "1" uses the fixed service_cl_BD8D54 color and the zhanhui backgrounds. Any
        // other value, including null, uses the skin main color branch.
        if ("1".equals(couponList.getActivityShowType())) {
            if (!AbStringUtils.isNullOrEmpty(couponList.getActivityShowName())) {
                tvExhibitionTag.setText(couponList.getActivityShowName());
                tvExhibitionTag.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.tv_tag_bg_corner, true);
            }

            tvPriceSymbol.setTextColor(ContextCompat.getColor(mContext.getContext(), R.color.service_cl_BD8D54));
            tvWorth.setTextColor(ContextCompat.getColor(mContext.getContext(), R.color.service_cl_BD8D54));
            holder.setTextColor(R.id.tv_remain_quantity, ContextCompat.getColor(mContext.getContext(), R.color.service_cl_BD8D54));
            tvExhibitionTag.setBackground(ContextCompat.getDrawable(mContext.getContext(), R.drawable.mall_shape_coupon_exhibition_zhanhui_tag_bg));
            tvExhibitionTag.setTextColor(ContextCompat.getColor(mContext.getContext(), R.color.service_cl_BD8D54));
            holder.setBackgroundRes(R.id.tv_tag_bg_corner, R.drawable.mall_shape_exhibition_zhanhui_tag_bg_hron);
            holder.setBackgroundRes(R.id.rl_top, R.drawable.mall_coupon_bg_zhanhui);
        } else {
            // Show type "2" changes only whether the tag shows; its colors come from the same skin
            // branch as every non-"1" type.
            if ("2".equals(couponList.getActivityShowType())
                    && !AbStringUtils.isNullOrEmpty(couponList.getActivityShowName())) {
                tvExhibitionTag.setText(couponList.getActivityShowName());
                tvExhibitionTag.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.tv_tag_bg_corner, true);
            }

            tvPriceSymbol.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext.getActivity()));
            tvWorth.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext.getActivity()));
            holder.setTextColor(R.id.tv_remain_quantity, SkinManagerHelper.getInstance().getSkinMainColor(mContext.getActivity()));
            tvExhibitionTag.setBackground(ContextCompat.getDrawable(mContext.getContext(), R.drawable.mall_shape_coupon_exhibition_tag_bg));
            tvExhibitionTag.setTextColor(ContextCompat.getColor(mContext.getContext(), R.color.white));
            holder.setBackgroundRes(R.id.tv_tag_bg_corner, R.drawable.mall_shape_exhibition_tag_bg_hron);
            holder.setBackgroundRes(R.id.rl_top, R.drawable.mall_coupon_bg);
        }

        // The enter-store button shows for any non-zero coupon type. The store click handlers
        // below check the same condition, plus a non-zero store id.
        if (0 != couponList.getCouponType()) {
            holder.setVisible(R.id.tv_into_store_btn, true);
        } else {
            holder.setVisible(R.id.tv_into_store_btn, false);
        }

        SimpleDraweeView sdvStoreHead = holder.getView(R.id.sdv_store_head);
        // Without a logo URL the builder still runs, with the placeholder and corner radius only.
        if (!TextUtils.isEmpty(couponList.getBroadwiseLogo())) {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvStoreHead)
                    .setPlaceHolder(R.drawable.mall_coupon_defalut_img)
                    .setUrl(couponList.getBroadwiseLogo(), ImgCropRuleEnum.RULE_500)
                    .setCornerRadii(4)
                    .builder();
        } else {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvStoreHead)
                    .setPlaceHolder(R.drawable.mall_coupon_defalut_img)
                    .setCornerRadii(4)
                    .builder();
        }

        if (!AbStringUtils.isNullOrEmpty(couponList.getCouponShowUseMoneyPre())) {
            tvCouponPre.setText(couponList.getCouponShowUseMoneyPre());
        } else {
            tvCouponPre.setText("");
        }
        if (!AbStringUtils.isNullOrEmpty(couponList.getMarketingCouponName())) {
            tvCouponName.setText(couponList.getMarketingCouponName());
        } else {
            tvCouponName.setText("");
        }
        if (!AbStringUtils.isNullOrEmpty(couponList.getCouponUserLevelStr())) {
            tvMember.setText(couponList.getCouponUserLevelStr());
        } else {
            tvMember.setText("");
        }
        // The detail picture loads at a 30dp square. nullOrString converts a null URL before it
        // reaches the loader.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(ivStoreLogo)
                .setUrl(AbStringUtils.nullOrString(couponList.getCouponDetailPic()),
                        ImgCropRuleEnum.RULE_210, AbDisplayUtil.dip2px(30), AbDisplayUtil.dip2px(30))
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(4)
                .setStroke(R.color.service_cl_e9e9e9, 1)
                .builder();
        // The amount text goes through AbNumberUtils.subZeroAndDot before display; a null or empty
        // amount shows "".
        if (!AbStringUtils.isNullOrEmpty(couponList.getCouponShowUseMoney())) {
            tvWorth.setText(AbNumberUtils.subZeroAndDot(couponList.getCouponShowUseMoney()));
        } else {
            tvWorth.setText("");
        }
        if (!AbStringUtils.isNullOrEmpty(couponList.getCouponShowUseRule())) {
            tvCouponUseCondition.setText(couponList.getCouponShowUseRule());
        } else {
            tvCouponUseCondition.setText("");
        }
        // The remaining-quantity line shows only when its text is non-empty. The
        // received-and-unused branch below hides it again.
        if (!AbStringUtils.isNullOrEmpty(couponList.getCouponRemainShowText())) {
            holder.setText(R.id.tv_remain_quantity, couponList.getCouponRemainShowText());
            holder.setVisible(R.id.tv_remain_quantity, true);
        } else {
            holder.setVisible(R.id.tv_remain_quantity, false);
        }
        // The receive-time text needs both receive show type 1 and a non-empty text; otherwise it
        // is hidden.
        if (1 == couponList.getCouponReceiveShowType() &&
                !AbStringUtils.isNullOrEmpty(couponList.getCouponReceiveShowTypeShowText())) {
            holder.setText(R.id.tv_remain_time, couponList.getCouponReceiveShowTypeShowText());
            holder.setVisible(R.id.tv_remain_time, true);
        } else {
            holder.setVisible(R.id.tv_remain_time, false);
        }

        // User receive status 0 gets a filled button offering a claim or a purchase. Any other
        // status gets an outlined button showing a use or used label, with the have-got badge
        // visible.
        if (0 == couponList.getUserReceiveStatus()) {
            if ("1".equals(couponList.getActivityShowType())) {
                GradientDrawable bgDrawable = new AbDrawableUtil(mContext.getContext())
                        .setBackgroundColor(R.color.service_cl_191919)
                        .setCornerRadii(14)
                        .build();
                mGetTv.setBackground(bgDrawable);
                mGetTv.setTextColor(mContext.getResources().getColor(R.color.service_cl_BD8D54));
            } else {
                mGetTv.setBackground(SkinManagerHelper.getInstance()
                        .getGradientCornerBg(mContext.getActivity(), 13, GradientDrawable.Orientation.RIGHT_LEFT));
                mGetTv.setTextColor(mContext.getResources().getColor(R.color.white));
            }

            // A null, zero or negative amount takes the free branch (label 免费领取, event
            // coupon_freeget). A positive amount shows ¥ plus getCouponShowAmount and logs
            // coupon_buy.
            if (couponList.getCouponAmount() != null && couponList.getCouponAmount() > 0) {
                mGetTv.setText("¥" + couponList.getCouponShowAmount());
                ivHaveGet.setVisibility(View.GONE);
                HashMap<String, String> itemMap = new HashMap<>();
                itemMap.put("itemIndex", String.valueOf(position));
                // itemName is read back from the button after setText, so the logged name matches
                // the visible label.
                itemMap.put("itemName", String.valueOf(mGetTv.getText()));
                itemMap.put("storeId", String.valueOf(couponList.getStoreId()));
                itemMap.put("couponId", String.valueOf(couponList.getMarketingCouponId()));
                itemMap.put("industryId", industryCateId);
                itemMap.put("blockName", industryName);
                AnalysisUtils.getInstance().setBuryingPoint(mGetTv, "coupon_buy", itemMap);
            } else {
                mGetTv.setText("免费领取");
                ivHaveGet.setVisibility(View.GONE);
                HashMap<String, String> itemMap = new HashMap<>();
                itemMap.put("itemIndex", String.valueOf(position));
                itemMap.put("itemName", String.valueOf(mGetTv.getText()));
                itemMap.put("storeId", String.valueOf(couponList.getStoreId()));
                itemMap.put("couponId", String.valueOf(couponList.getMarketingCouponId()));
                itemMap.put("industryId", industryCateId);
                itemMap.put("blockName", industryName);
                AnalysisUtils.getInstance().setBuryingPoint(mGetTv, "coupon_freeget", itemMap);
            }
        } else {
            if ("1".equals(couponList.getActivityShowType())) {
                mGetTv.setBackground(SkinManagerHelper.getInstance().getCornerBg(mContext.getActivity(), 13,
                        R.color.transparent, 1, R.color.service_cl_BD8D54));
                mGetTv.setTextColor(ContextCompat.getColor(mContext.getContext(), R.color.service_cl_BD8D54));
            } else {
                mGetTv.setBackground(SkinManagerHelper.getInstance().getCornerBg(mContext.getActivity(), 13,
                        R.color.transparent, 1, R.color.service_cl_FF3B50));
                mGetTv.setTextColor(ContextCompat.getColor(mContext.getContext(), R.color.service_cl_FF3B50));
            }

            // Use status 0 shows 去使用 and hides the remaining quantity. A null or any other value
            // shows 已使用.
            if (couponList.getCouponUseStatus() != null && couponList.getCouponUseStatus() == 0) {
                ivHaveGet.setVisibility(View.VISIBLE);
                mGetTv.setText("去使用");
                holder.setVisible(R.id.tv_remain_quantity, false);
            } else {
                mGetTv.setText("已使用");
                ivHaveGet.setVisibility(View.VISIBLE);
            }

            // Tags the button with COUPON_USE and the coupon id; string concatenation turns a null
            // id into "null".
            ActionAppDataVo vo = new ActionAppDataVo();
            vo.setDataId(couponList.getMarketingCouponId() + "");
            AnalysisUtils.getInstance().setPreAnalysisData(mGetTv, CouponActionName.COUPON_USE, null, vo);
        }

        // 立即领取
        AbViewUtils.setOnclickLis(mGetTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button click branches on amount differently from the display. Exactly 0
                // counts as free and needs login. Positive counts as paid. A null or negative
                // amount does nothing on click, even though it was drawn as free.
                if (couponList.getCouponAmount() != null && couponList.getCouponAmount() == 0) {
                    if (UserInfoPreference.getInstance().isLogin()) {
                        // Free and not received: getType 1 opens getUrl in a web view, otherwise
                        // it claims through the API with secondConfirm 1. Free, received and use
                        // status 0 opens detail; any other received case does nothing.
                        if (0 == couponList.getUserReceiveStatus()) {
                            if (couponList.getGetType() == 1) {
                                WebViewConfig.builder().setWebUrl(AbStringUtils.nullOrString(couponList.getGetUrl())).start();
                            } else {
                                getFreeCoupon(couponList.getMarketingCouponId(), position, 1);
                            }
                        } else if (couponList.getCouponUseStatus() != null && couponList.getCouponUseStatus() == 0) {
                            JHRoute.start("/mall/coupon/couponDetail", "coupon_id", couponList.getMarketingCouponId().longValue());
                        }
                    } else {
                        JHRoute.start("/login/guideAndLoginActivity");
                    }
                } else if (couponList.getCouponAmount() != null && couponList.getCouponAmount() > 0) {
                    // Paid coupons act only with a positive buy product id, and this path checks
                    // no login up front. Not received opens the web URL (getType 1) or goods
                    // detail. Receive status 1 goes through the login-checked jump2Detail.
                    if (0 == couponList.getUserReceiveStatus() && couponList.getBuyProductId() > 0) {
                        if (couponList.getGetType() == 1) {
                            WebViewConfig.builder().setWebUrl(AbStringUtils.nullOrString(couponList.getGetUrl())).start();
                        } else {
                            ARouter.getInstance().build("/mall/goods/detail")
                                    .withLong("goods_id", couponList.getBuyProductId()).navigation();
                        }
                    } else if (1 == couponList.getUserReceiveStatus() && couponList.getBuyProductId() > 0) {
                        jump2Detail(couponList.getMarketingCouponId());
                    }
                }
            }
        });

        // 跳转详情
        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row click: a paid coupon with use status 1 goes through the login-checked
                // jump2Detail. Every other case opens coupon detail directly, without a login
                // check.
                if (couponList.getCouponAmount() != null && couponList.getCouponAmount() > 0) {
                    if (couponList.getCouponUseStatus() != null && couponList.getCouponUseStatus() == 1) {
                        jump2Detail(couponList.getMarketingCouponId());
                    } else {
                        JHRoute.start("/mall/coupon/couponDetail", "coupon_id", couponList.getMarketingCouponId().longValue());
                    }
                } else {
                    JHRoute.start("/mall/coupon/couponDetail", "coupon_id", couponList.getMarketingCouponId().longValue());
                }
            }
        });
        // The store area and the store head image both open the store page, and only for a
        // non-zero coupon type and store id. Each logs its own event name (coupon_list_store or
        // coupon_list_image).
        AbViewUtils.setOnclickLis(holder.getView(R.id.ll_store_layout), v -> {
            if (couponList.getCouponType() != 0 && couponList.getStoreId() != 0) {
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("storeId", String.valueOf(couponList.getStoreId()));
                AnalysisUtils.getInstance().setBuryingPoint(holder.getView(R.id.ll_store_layout), "coupon_list_store", map1);
                ARouter.getInstance().build("/mall/store/HotelDetailActivity")
                        .withString("store_id", String.valueOf(couponList.getStoreId())).navigation();
            }
        });
        AbViewUtils.setOnclickLis(holder.getView(R.id.sdv_store_head), v -> {
            if (couponList.getCouponType() != 0 && couponList.getStoreId() != 0) {
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("storeId", String.valueOf(couponList.getStoreId()));
                AnalysisUtils.getInstance().setBuryingPoint(holder.getView(R.id.sdv_store_head), "coupon_list_image", map1);
                ARouter.getInstance().build("/mall/store/HotelDetailActivity")
                        .withString("store_id", String.valueOf(couponList.getStoreId())).navigation();
            }
        });
    }

    /**
     * Opens coupon detail when logged in, otherwise the login guide. Callers pass the Long coupon
     * id, which is unboxed to long.
     */
    private void jump2Detail(long couponId) {
        if (UserInfoPreference.getInstance().isLogin()) {
            JHRoute.start("/mall/coupon/couponDetail", "coupon_id", couponId);
        } else {
            JHRoute.start("/login/guideAndLoginActivity");
        }
    }

    /**
     * Sends a free-claim request with the coupon id, the secondConfirm flag and fromSource. The
     * subscription is bound to the fragment's destroy lifecycle and uses the fragment's request
     * dialog.
     */
    private void getFreeCoupon(long couponId, int position, int secondConfirm) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("marketingCouponId", couponId);
        map.put("secondConfirm", secondConfirm);
        map.put("fromSource", mFromSource);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getFreeCoupon(map)
                        .doOnSubscribe(mContext), mContext.bindToLifecycleDestroy(),
                new NetSubscriber<Object>(mContext.mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<Object> result) {
                        // Code 0 refreshes this coupon's row from the server and then toasts any
                        // non-empty message.
                        if (result.getCode() == 0) {
                            getOneCouponInfo(couponId, position);
                            if (!AbStringUtils.isNullOrEmpty(result.getMessage())) {
                                AbToast.show(AbStringUtils.nullOrString(result.getMessage()));
                            }
                        } else if (result.getCode() == 40020) {
                            new GetCouponTipDialog(mContext.getContext(), result.getMessage(), new GetCouponTipDialog.OnGetClickListener() {
                                @Override
                                public void onGetClick(Dialog dailog) {
                                    getFreeCoupon(couponId, position, 0);
                                    dailog.dismiss();
                                }
                            }).show();
                        } else {
                            if (!AbStringUtils.isNullOrEmpty(result.getMessage())) {
                                AbToast.show(AbStringUtils.nullOrString(result.getMessage()));
                            }
                            // Any other code toasts its message; code 40007 also refreshes the
                            // row.
                            if (result.getCode() == 40007) {
                                getOneCouponInfo(couponId, position);
                            }
                        }
                    }

                    // Errors go only to NetSubscriber's default handling, so no row refresh
                    // happens.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Re-fetches one coupon and puts it back at the row that currently holds that coupon id.
     */
    private void getOneCouponInfo(long couponId, int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("marketingCouponId", couponId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getOneCouponInfo(map)
                        .doOnSubscribe(mContext), mContext.bindToLifecycleDestroy(),
                new NetSubscriber<SearchVo.CouponList>(mContext.mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<SearchVo.CouponList> result) {
                        // Notifies the host fragment with 901 on every response that reaches
                        // onNext, even when the data is null or the coupon is no longer listed.
                        mContext.post(901);
                        // The row is found by coupon id when the response arrives, not by the
                        // position argument. If setData replaced the list while the request was in
                        // flight, the update still lands on the matching row, or on none.
                        int index = indexOfCoupon(couponId);
                        if (result.getData() != null && index >= 0) {
                            getDatas().set(index, result.getData());
                            notifyItemChanged(index);
                        }
                    }
                });
    }

    /**
     * Linear scan that returns the first index whose non-null item has a non-null id equal to
     * couponId, or -1 if none. With duplicate ids only the first row updates. For example, ids [5,
     * null, 7] with couponId 7 give 2.
     */
    private int indexOfCoupon(long couponId) {
        List<SearchVo.CouponList> datas = getDatas();
        for (int i = 0; i < datas.size(); i++) {
            SearchVo.CouponList item = datas.get(i);
            if (item != null && item.getMarketingCouponId() != null
                    && item.getMarketingCouponId().longValue() == couponId) {
                return i;
            }
        }
        return -1;
    }

}
