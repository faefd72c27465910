/*
 * Renders coupon search results inside a fragment and handles claiming and navigation from each
 * row. convert fills the name, value, usage rule, expiry, member level, store logo and an optional
 * activity tag. It then styles the action button from the receive status, the use status and the
 * coupon amount. The button and the whole row get separate click handlers that use the same fields
 * to route to a web claim page, goods detail, coupon detail or login. Claiming a free coupon calls
 * getFreeCoupon, which on success fetches that coupon again through getOneCouponInfo and swaps it
 * into the list by id.
 */
package com.solletia.common.search.searchresult.coupon;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.api.ApiManager;
import com.solletia.common.search.searchresult.vo.SearchVo;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbNumberUtils;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.HashMap;
import java.util.List;

public class CouponAdapter extends CommonRecyclerViewAdapter<SearchVo.CouponList> {

    /**
     * Inside this class mContext refers to this fragment field. Resources, the request dialog,
     * lifecycle binding and event posting all go through the fragment.
     */
    private JHBaseFragment mContext;

    public CouponAdapter(JHBaseFragment context) {
        // The base adapter receives the fragment's activity as its context, so the fragment must
        // already be attached when this adapter is constructed.
        super(context.getActivity(), R.layout.adapter_coupon_list_item_new);
        mContext = context;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final SearchVo.CouponList bean, final int position) {
        TextView tvCouponName = holder.getView(R.id.tv_coupon_name);
        TextView tvWorth = holder.getView(R.id.tv_worth);
        TextView tvCouponUseCondition = holder.getView(R.id.tv_coupon_use_condition);
        ImageView ivHaveGet = holder.getView(R.id.iv_have_get);
        // mGetTv is one shared field, overwritten on every bind. The listener below is attached to
        // the view it holds at that moment, so each row's button keeps its own listener.
        mGetTv = holder.getView(R.id.tv_coupon_operate);
        TextView tvCouponPre = holder.getView(R.id.tv_coupon_pre);
        SimpleDraweeView ivStoreLogo = holder.getView(R.id.iv_store_logo);
        TextView tvExhibitionTag = holder.getView(R.id.tv_exhibition_tag);
        TextView tvMember = holder.getView(R.id.tv_member);

        //代金券前缀
        if(!AbStringUtils.isNullOrEmpty(bean.getCouponShowUseMoneyPre())) {
            tvCouponPre.setText(bean.getCouponShowUseMoneyPre());
            tvCouponPre.setVisibility(View.VISIBLE);
        }else{
            tvCouponPre.setVisibility(View.GONE);
        }

        if(!AbStringUtils.isNullOrEmpty(bean.getActivityShowName())) {
            tvExhibitionTag.setText(bean.getActivityShowName());
            // The tag background is a left-to-right gradient between two colors. It uses eight
            // corner radii whose last pair is zero.
            tvExhibitionTag.setBackgroundDrawable(new AbDrawableUtil(mContext.getContext(), GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{mContext.getResources().getColor(R.color.cl_ff6363), mContext.getResources().getColor(R.color.cl_FF854B)}).setCornerRadii(
                    new float[] {50, 50 ,50, 50, 50, 50, 0, 0}).build());
            tvExhibitionTag.setVisibility(View.VISIBLE);
        }else{
            tvExhibitionTag.setVisibility(View.GONE);
        }


        if (!AbStringUtils.isNullOrEmpty(bean.getMarketingCouponName())) {
            tvCouponName.setText(bean.getMarketingCouponName());
        }else{
            tvCouponName.setText("");
        }
        //时间
        holder.setText(R.id.tv_coupon_deadline, bean.getCouponShowUseTime());

        if (!AbStringUtils.isNullOrEmpty(bean.getCouponUserLevelStr())) {
            tvMember.setText(bean.getCouponUserLevelStr());
            tvMember.setVisibility(View.VISIBLE);
        }else{
            tvMember.setVisibility(View.GONE);
        }

        // The logo is requested at 30dp by 30dp with the RULE_210 crop and drawn round with a
        // 1-width stroke.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(ivStoreLogo).setUrl(AbStringUtils.nullOrString(bean.getCouponDetailPic()), ImgCropRuleEnum.RULE_210,
                AbDisplayUtil.dip2px(30), AbDisplayUtil.dip2px(30)).setPlaceHolder(R.color.service_cl_eeeeee).setRoundImage(true).setStroke(R.color.cl_e1e1e1, 1).builder();
        if (!AbStringUtils.isNullOrEmpty(bean.getCouponShowUseMoney())) {
            tvWorth.setText(AbNumberUtils.subZeroAndDot(bean.getCouponShowUseMoney()));
        }else{
            tvWorth.setText("");
        }
        if (!AbStringUtils.isNullOrEmpty(bean.getCouponShowUseRule())) {
            tvCouponUseCondition.setText(bean.getCouponShowUseRule());
        }else{
            tvCouponUseCondition.setText("");
        }
        // If the coupon is not yet received and the amount is positive, the button shows the price
        // after "¥". If it is not received and the amount is zero or null, it shows the free-claim
        // label. If it is received with use status 0, it shows the go-use label in the main color
        // plus the received mark. If it is received with any other or null use status, it shows
        // the used label.
        if (bean.getUserReceiveStatus() == 0) {
            if(bean.getCouponAmount() != null && bean.getCouponAmount() > 0) {
                mGetTv.setText("¥" + bean.getCouponShowAmount());
                mGetTv.setBackgroundResource(R.drawable.bg_get_coupon_selector);
                mGetTv.setTextColor(mContext.getResources().getColor(R.color.white));
                ivHaveGet.setVisibility(View.GONE);
            }else{
                mGetTv.setBackgroundResource(R.drawable.bg_get_coupon_selector);
                mGetTv.setText("免费领取");
                mGetTv.setTextColor(mContext.getResources().getColor(R.color.white));
                ivHaveGet.setVisibility(View.GONE);
            }

        } else {
            if(bean.getCouponUseStatus() != null && bean.getCouponUseStatus() == 0) {
                mGetTv.setBackgroundResource(R.drawable.bg_cash_coupon_no_used);
                mGetTv.setTextColor(mContext.getResources().getColor(R.color.service_mainColor));
                ivHaveGet.setVisibility(View.VISIBLE);
                mGetTv.setText("去使用");
            }else{
                mGetTv.setBackgroundResource(R.drawable.bg_cash_coupon_used);
                mGetTv.setText("已使用");
                mGetTv.setTextColor(mContext.getResources().getColor(R.color.white));
                ivHaveGet.setVisibility(View.VISIBLE);
            }
        }
        // Amount 0 requires login. When not received, it opens getUrl in a web view if getType is
        // 1 and otherwise claims through getFreeCoupon. When received with use status 0, it opens
        // coupon detail. A positive amount needs buyProductId above zero: not received goes to the
        // web page or goods detail, and receive status 1 goes through jump2Detail. A null amount
        // does nothing.
        AbViewUtils.setOnclickLis(mGetTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean.getCouponAmount() != null && bean.getCouponAmount() == 0){
                    if(UserInfoPreference.getInstance().isLogin()) {
                        if (bean.getUserReceiveStatus() == 0) {
                            //判断是否为直接领取
                            if (bean.getGetType() == 1) {
                                WebViewConfig.builder().setWebUrl(AbStringUtils.nullOrString(bean.getGetUrl())).start(mContext.getActivity());
                            }else{
                                //领取
                                getFreeCoupon(bean.getMarketingCouponId(), position);
                            }
                        } else {
                            if (bean.getCouponUseStatus() != null && bean.getCouponUseStatus() == 0) {//已领取,未使用
                                JHRoute.start("/mall/coupon/couponDetail"
                                        , "coupon_id", bean.getMarketingCouponId());
                            }
                        }
                    }else{
                        JHRoute.start("/login/guideAndLoginActivity");
                    }

                }else if(bean.getCouponAmount() != null && bean.getCouponAmount() > 0){
                    if(bean.getUserReceiveStatus() == 0 && bean.getBuyProductId() > 0){
                        //判断是否为直接领取
                        if (bean.getGetType() == 1) {
                            WebViewConfig.builder().setWebUrl(AbStringUtils.nullOrString(bean.getGetUrl())).start(mContext.getActivity());
                        }else{
                            ARouter.getInstance().build("/mall/goods/detail").withLong("goods_id", bean.getBuyProductId()).navigation();
                        }
                    }else if(bean.getUserReceiveStatus() == 1 && bean.getBuyProductId() > 0){
                        jump2Detail(bean.getMarketingCouponId());
                    }
                }
            }
        });

        // Row clicks differ from button clicks. A positive amount with use status 1 goes through
        // jump2Detail. Otherwise, a buyable unreceived coupon goes to the web page or goods
        // detail, and a buyable received one opens coupon detail without a login check. A null or
        // non-positive amount always opens coupon detail.
        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean.getCouponAmount() != null && bean.getCouponAmount() > 0) {
                    if (bean.getCouponUseStatus() != null && bean.getCouponUseStatus() == 1) {
                        jump2Detail(bean.getMarketingCouponId());
                    } else {
                        if (bean.getBuyProductId() > 0 && bean.getUserReceiveStatus() == 0) {
                            //判断是否为直接领取
                            if (bean.getGetType() == 1) {
                                WebViewConfig.builder().setWebUrl(AbStringUtils.nullOrString(bean.getGetUrl())).start(mContext.getActivity());
                            }else{
                                ARouter.getInstance().build("/mall/goods/detail").withLong("goods_id", bean.getBuyProductId()).navigation();
                            }
                        } else if (bean.getUserReceiveStatus() == 1 && bean.getBuyProductId() > 0) {
                            JHRoute.start("/mall/coupon/couponDetail"
                                    , "coupon_id", bean.getMarketingCouponId());
                        }
                    }
                }else{
                    JHRoute.start("/mall/coupon/couponDetail"
                            , "coupon_id", bean.getMarketingCouponId());
                }
            }
        });
    }

    /**
     * A logged-out user is sent to the login guide instead of the detail page.
     */
    private void jump2Detail(long coupon_id) {
        if (UserInfoPreference.getInstance().isLogin()) {
            JHRoute.start("/mall/coupon/couponDetail"
                    , "coupon_id", coupon_id);
        }else{
            JHRoute.start("/login/guideAndLoginActivity");
        }
    }

    private TextView mGetTv;

    /**
     * Sends marketingCouponId to the free-claim endpoint, with the fragment's request dialog
     * handed to the subscriber. Code 0 refreshes this coupon's row and shows any server message.
     * Any other code shows the message, and code 40007 also refreshes the row. All other codes
     * leave the row as drawn.
     */
    private void getFreeCoupon(long coupon_id, int position){
        HashMap<String , Object> map = new HashMap<>();
        map.put("marketingCouponId", coupon_id);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getFreeCoupon(map).doOnSubscribe(mContext),
                mContext.bindToLifecycleDestroy(), new NetSubscriber<Object>(mContext.mRequestDialog){
            @Override
            public void onNext(HttpResult<Object> result) {
                if(result.getCode() ==0){
                    getOneCouponInfo(coupon_id, position);
                    if(!AbStringUtils.isNullOrEmpty(result.getMessage())){
                        AbToast.show(AbStringUtils.nullOrString(result.getMessage()));
                    }
                }else{
                    if(!AbStringUtils.isNullOrEmpty(result.getMessage())){
                        AbToast.show(AbStringUtils.nullOrString(result.getMessage()));
                    }
                    if(result.getCode() == 40007){
                        getOneCouponInfo(coupon_id, position);
                    }
                }
            }
            // This only defers to NetSubscriber's handling, and no row is refreshed.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Posts event 901 to the fragment. It then replaces the row that currently holds that coupon id
     * with the refreshed coupon and redraws only that row.
     */
    private void getOneCouponInfo(long coupon_id, int position){
        // The index is looked up by id when the response arrives, not taken from the bind-time
        // position, because the list may change while the request runs. Event 901 is posted even
        // when the response has no data or the coupon is no longer listed.
        HashMap<String , Object> map = new HashMap<>();
        map.put("marketingCouponId", coupon_id);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getOneCouponInfo(map).doOnSubscribe(mContext),
                mContext.bindToLifecycleDestroy(), new NetSubscriber<SearchVo.CouponList>( mContext.mRequestDialog) {
            @Override
            public void onNext(HttpResult<SearchVo.CouponList> result) {
                mContext.post(901);
                int index = indexOfCoupon(coupon_id);
                if(result.getData() != null && index >= 0){
                    getDatas().set(index, result.getData());
                    notifyItemChanged(index);
                }
            }
        });
    }

    /**
     * Returns the first row whose id equals coupon_id, skipping null rows and null ids, or -1 when
     * nothing matches. For example, with ids [5, null, 7] and coupon_id 7 it returns 2.
     */
    private int indexOfCoupon(long coupon_id){
        List<SearchVo.CouponList> datas = getDatas();
        for(int i = 0; i < datas.size(); i++){
            SearchVo.CouponList item = datas.get(i);
            if(item != null && item.getMarketingCouponId() != null && item.getMarketingCouponId() == coupon_id){
                return i;
            }
        }
        return -1;
    }

}
