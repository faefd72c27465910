/*
 * Fills one row for each coupon received from a code exchange: currency, amount, usage condition,
 * coupon name and second-level industry name. Each value passes through AbStringUtils.nullOrString
 * before it is set.
 */
package com.solletia.mall.coupon.adapter;

import android.content.Context;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mall.R;
import com.solletia.mall.coupon.vo.ExchangeResultVo;

/**
 * 兑换密令成功：兑到的券
 */
public class ExchangeCouponAdapter extends CommonRecyclerViewAdapter<ExchangeResultVo.MarketingCouponVo> {

    public ExchangeCouponAdapter(Context context) {
        // convert sets five text ids in this row layout.
        super(context, R.layout.mall_item_exchange_coupon);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, ExchangeResultVo.MarketingCouponVo couponVo, int position) {
        holder.setText(R.id.tv_currency, AbStringUtils.nullOrString(couponVo.getCurrency()));
        holder.setText(R.id.tv_worth, AbStringUtils.nullOrString(couponVo.getCouponShowUseMoney()));
        holder.setText(R.id.tv_coupon_use_condition, AbStringUtils.nullOrString(couponVo.getCouponShowUseSimpleRule()));
        holder.setText(R.id.tv_coupon_name, AbStringUtils.nullOrString(couponVo.getMarketingCouponName()));
        holder.setText(R.id.tv_industry_name, AbStringUtils.nullOrString(couponVo.getIndustrySecondCateName()));
    }
}
