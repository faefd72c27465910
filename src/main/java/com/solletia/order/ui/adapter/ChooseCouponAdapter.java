/*
 * Renders the coupons that can be applied to an order. Row 0 may be a "do not use coupon" entry,
 * recognized by a negative marketing coupon id. That row shows a text label naming the platform or
 * store coupon kind instead of the amount panel. Other rows show the amount, use condition, end
 * date and an optional member-level tag, with backgrounds chosen by validity and coupon type. Taps
 * do not change selectPosition here; they go to the adapter listener, so the selected mark moves
 * only when setSelectPosition is called and rows are rebound.
 */
package com.solletia.order.ui.adapter;

import android.content.Context;
import android.view.View;

import com.solletia.component.utils.AbDateTimeUtils;
import com.solletia.component.utils.AbNumberUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.order.R;
import com.solletia.order.ui.view.BgShoppingCartView;
import com.solletia.order.vo.CouponVo;

public class ChooseCouponAdapter extends CommonRecyclerViewAdapter<CouponVo> {

    /**
     * 0 highlights the first row by default, which is the no-coupon entry when the list starts
     * with one.
     */
    private int selectPosition = 0;

    public ChooseCouponAdapter(Context mContext) {
        super(mContext, R.layout.order_item_choose_coupon);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final CouponVo couponVo, int position) {
        // Both conditions are needed: a negative id at any other position is drawn as a normal
        // coupon, and position 0 with a real id is a normal coupon too.
        if (position == 0 && couponVo.getMarketingCouponId() < 0) {
            holder.setVisible(R.id.rl_not_use, true);
            holder.setVisible(R.id.rl_money, false);
            holder.setVisible(R.id.iv_select, false);
            // Coupon type 0 appends the platform-coupon string to the label, and any other type
            // appends the store-coupon string.
            if (couponVo.getCouponType() == 0) {
                holder.setText(R.id.tv_not_use_coupon, mContext.getResources().getString(R.string.order_do_not_use_coupon) + mContext.getResources().getString(R.string.order_platform_coupon));
            } else {
                holder.setText(R.id.tv_not_use_coupon, mContext.getResources().getString(R.string.order_do_not_use_coupon) + mContext.getResources().getString(R.string.order_store_coupon));
            }
            holder.getView(R.id.rl_not_use).setBackgroundDrawable(BgShoppingCartView.getNotUseCoupon(mContext));
        } else {
            holder.setVisible(R.id.rl_not_use, false);
            holder.setVisible(R.id.rl_money, true);
            holder.setVisible(R.id.iv_select, true);
        }

        // This branch runs for every row, and its iv_select visibility is the last one applied, so
        // validity decides whether that icon shows.
        if (couponVo.isValid()) {
            // Valid type 0 gets the platform background and type 1 the store background; any other
            // valid type leaves the background unchanged here.
            if (couponVo.getCouponType() == 0) {
                holder.getView(R.id.rl_money).setBackgroundResource(R.drawable.service_ic_platform_coupon);
            } else if (couponVo.getCouponType() == 1) {
                holder.getView(R.id.rl_money).setBackgroundResource(R.drawable.service_ic_store_coupon);
            }
            holder.setVisible(R.id.iv_select, true);
        } else {
            holder.getView(R.id.rl_money).setBackgroundResource(R.drawable.service_ic_invalid_coupon);
            holder.setVisible(R.id.iv_select, false);
        }
        // A missing amount, as judged by isNull, falls back to "0" before it is formatted with
        // subZeroAndDot.
        holder.setText(R.id.tv_money, AbNumberUtils.subZeroAndDot(AbStringUtils.isNull(couponVo.getCouponShowUseMoney()) ? "0" : couponVo.getCouponShowUseMoney()));

        holder.setText(R.id.tv_use_rule, couponVo.getCouponShowUserMoneyCondition());

        // The end time is a numeric string parsed as a long, and a missing value becomes 0. A
        // non-numeric string makes Long.parseLong throw NumberFormatException. The result is
        // formatted with a year-month-day pattern after a fixed prefix.
        holder.setText(R.id.tv_valid_date, "有效期至：" + AbDateTimeUtils.getStringByFormat(Long.parseLong(AbStringUtils.isNull(couponVo.getCouponEndTime()) ? "0" : couponVo.getCouponEndTime()), "yyyy年MM月dd日"));

        // The level tag appears only when the required user level is positive, and it shows the
        // getVipLevel text.
        if (couponVo.getCouponUserLevel() > 0) {
            holder.setVisible(R.id.tv_use_level, true);
            holder.getView(R.id.tv_use_level).setBackgroundDrawable(BgShoppingCartView.getCouponVipBg(mContext));
            holder.setText(R.id.tv_use_level, couponVo.getVipLevel());
        } else {
            holder.setVisible(R.id.tv_use_level, false);
        }

        if (selectPosition == position) {
            // Row 0 uses the iv_select_not icon only when it is the no-coupon entry; every other
            // row uses iv_select.
            if (position == 0 && couponVo.getMarketingCouponId() < 0) {
                holder.setBackgroundRes(R.id.iv_select_not, R.drawable.order_ic_coupon_selected);
            } else {
                holder.setBackgroundRes(R.id.iv_select, R.drawable.order_ic_coupon_selected);
            }
        } else {
            if (position == 0 && couponVo.getMarketingCouponId() < 0) {
                holder.setBackgroundRes(R.id.iv_select_not, R.drawable.order_ic_coupon_select);
            } else {
                holder.setBackgroundRes(R.id.iv_select, R.drawable.order_ic_coupon_select);
            }
        }

        // The listener receives the row view's id and the holder, not the position or the coupon.
        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getAdapterListener() != null) {
                    getAdapterListener().onclick(holder.getConvertView().getId(), holder);
                }
            }
        });
    }
}
