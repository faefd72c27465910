/*
 * Binds the user's own coupons into list rows with a round logo, the coupon amount and use
 * condition, an optional activity tag, and the usable-time text. Each row is tagged with analytics
 * data keyed by the marketing coupon id. A click opens the coupon detail route only when that id
 * is non-zero.
 */
package com.solletia.mall.coupon.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.coupon.CouponActionName;
import com.solletia.mall.coupon.vo.OwnCouponVo;

public class OwnCouponAdapter extends CommonRecyclerViewAdapter<OwnCouponVo> {

    public OwnCouponAdapter(Context mContext) {
        super(mContext, R.layout.mall_adapter_own_coupon_list_item);
        // This stores the context in the inherited mContext field, which is used below to build
        // the tag background.
        this.mContext = mContext;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final OwnCouponVo ownCouponVo, int position) {
        SimpleDraweeView simpleDraweeView = holder.getView(R.id.iv_coupon_logo);
        TextView textView = holder.getView(R.id.tv_exhibition_tag);

        // The logo is requested at 40 dp square with crop rule RULE_210. It is drawn round, with a
        // 1-unit stroke in cl_e1e1e1, over a grey placeholder.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(simpleDraweeView).setUrl(AbStringUtils.nullOrString(ownCouponVo.getCouponDetailPic()), ImgCropRuleEnum.RULE_210, AbDisplayUtil.dip2px(40), AbDisplayUtil.dip2px(40)).setPlaceHolder(R.color.service_cl_eeeeee).setRoundImage(true).setStroke(R.color.cl_e1e1e1, 1).builder();
        holder.setText(R.id.tv_price, ownCouponVo.getCouponUseMoney());
        holder.setText(R.id.tv_coupon_use_condition, ownCouponVo.getCouponUseMoneyCondition());

        // The tag shows only for a non-empty activity name. The else branch hides it, so a reused
        // row that once had a tag does not keep showing it.
        if (!AbStringUtils.isNullOrEmpty(ownCouponVo.getActivityShowName())) {
            textView.setText(AbStringUtils.nullOrString(ownCouponVo.getActivityShowName()));
            // The background is rebuilt on every bind with corner radius 8 and the
            // semi-transparent white color resource.
            textView.setBackground(new AbDrawableUtil(mContext).setCornerRadii(8).setBackgroundColor(R.color.service_cl_7FFFFFFF).build());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_coupon_deadline, ownCouponVo.getCouponShowUseTime());


        ActionAppDataVo vo = new ActionAppDataVo();
        // The id becomes a string for the analytics record, which is attached to the whole row
        // view.
        vo.setDataId(ownCouponVo.getMarketingCouponId() + "");
        AnalysisUtils.getInstance().setPreAnalysisData(holder.getConvertView(), CouponActionName.COUPON_MINE, null, vo);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of 0 means there is nothing to open, so the click is ignored.
                if (ownCouponVo.getMarketingCouponId() != 0) {
                    JHRoute.start("/mall/coupon/couponDetail", "coupon_id", (ownCouponVo.getMarketingCouponId()));
                }
            }
        });
    }
}
