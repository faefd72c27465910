/*
 * Binds one coupon level per cell. Currency and amount are tinted with the current skin's main
 * color, the level label is set as given, and a divider follows every cell but the last. Each text
 * passes through AbStringUtils.nullOrString before display.
 */
package com.solletia.mall.coupon.adapter;

import android.content.Context;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.mall.R;
import com.solletia.mall.coupon.vo.CouponLevelVo;

/**
 * 优惠券详情：按用户等级分档的面额，每档一列
 */
public class CouponLevelAdapter extends CommonRecyclerViewAdapter<CouponLevelVo> {

    /**
     * 档数（列数），最后一列不显示右侧分隔线
     */
    private int mCount;

    public CouponLevelAdapter(Context context, int count) {
        super(context, R.layout.mall_item_coupon_level);
        mCount = count;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, CouponLevelVo couponLevelVo, int position) {
        // The color is read on every bind, so cells bound after a skin change use the new color.
        int mainColor = SkinManagerHelper.getInstance().getSkinMainColor(mContext);
        holder.setText(R.id.tv_label_amount, AbStringUtils.nullOrString(couponLevelVo.getCurrency()));
        holder.setTextColor(R.id.tv_label_amount, mainColor);
        holder.setText(R.id.tv_coupon_amount, AbStringUtils.nullOrString(couponLevelVo.getCouponShowUseMoney()));
        holder.setTextColor(R.id.tv_coupon_amount, mainColor);
        holder.setText(R.id.tv_user_level, AbStringUtils.nullOrString(couponLevelVo.getCouponShowUserLevel()));
        // Example: with mCount 3, positions 0 and 1 show the line and position 2 hides it. mCount
        // comes from the constructor, not from the data, so it must equal the number of levels
        // bound.
        holder.setVisible(R.id.line, position < mCount - 1);
    }
}
