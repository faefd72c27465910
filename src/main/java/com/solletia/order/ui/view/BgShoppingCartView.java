/*
 * Static factories for the rounded backgrounds used by cart, order and coupon views. Most build a
 * plain rectangle through one helper that takes a corner in dp, a fill and an optional border,
 * while the submit button and the member coupon tag use gradients. Each call returns a new
 * drawable, so changing one view's background leaves the others alone.
 */
package com.solletia.order.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.componentservice.skin.SkinManagerHelper;

/**
 * 购物车、订单、选券里按钮与标签的背景（主色取皮肤色）
 */
public class BgShoppingCartView {

    private static GradientDrawable rect(Context context, float cornerDp, int fillColor, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // cornerDp goes through dip2px so the radius scales with screen density; 0 gives square
        // corners, as in getNumBg.
        drawable.setCornerRadius(AbDisplayUtil.dip2px(context, cornerDp));
        drawable.setColor(fillColor);
        // A stroke color of 0 means no border, so getInvalidBg gets a fill only, and a fully
        // transparent border cannot be requested.
        if (strokeColor != 0) {
            drawable.setStroke(AbDisplayUtil.dip2px(context, 0.5f), strokeColor);
        }
        return drawable;
    }

    /**
     * 结算按钮：主色渐变圆角
     */
    public static GradientDrawable getSubmitBg(Context context) {
        // The colors come from the skin helper; only the 15dp corner radius is set here.
        return SkinManagerHelper.getInstance().getGradientCornerBg(context, AbDisplayUtil.dip2px(context, 15));
    }

    /**
     * “失效”标签：灰底
     */
    public static GradientDrawable getInvalidBg(Context context) {
        return rect(context, 2, Color.parseColor("#CCCCCC"), 0);
    }

    public static GradientDrawable getAddEnableBg(Context context) {
        // Same fill, border and corner as getMinusEnableBg.
        return rect(context, 2, Color.WHITE, Color.parseColor("#999999"));
    }

    public static GradientDrawable getMinusEnableBg(Context context) {
        return rect(context, 2, Color.WHITE, Color.parseColor("#999999"));
    }

    /**
     * 数量为 1 时减号不可点：浅灰边
     */
    public static GradientDrawable getMinusUnableBg(Context context) {
        return rect(context, 2, Color.parseColor("#F5F5F5"), Color.parseColor("#DDDDDD"));
    }

    public static GradientDrawable getNumBg(Context context) {
        return rect(context, 0, Color.WHITE, Color.parseColor("#999999"));
    }

    /**
     * 取消订单等次要按钮：白底灰边
     */
    public static GradientDrawable getCancelOrderBg(Context context, int cornerDp) {
        return rect(context, cornerDp, Color.WHITE, Color.parseColor("#999999"));
    }

    /**
     * 立即付款等主要按钮：白底主色边
     */
    public static GradientDrawable getPayNowOrderBg(Context context, int cornerDp) {
        // The border uses the skin main color; if that returns 0, the helper draws no border.
        return rect(context, cornerDp, Color.WHITE, SkinManagerHelper.getInstance().getSkinMainColor(context));
    }

    /**
     * “不使用券”一行：白底灰边
     */
    public static GradientDrawable getNotUseCoupon(Context context) {
        return rect(context, 4, Color.WHITE, Color.parseColor("#E5E5E5"));
    }

    /**
     * 会员券标签：金色
     */
    public static GradientDrawable getCouponVipBg(Context context) {
        // Two-stop left-to-right gradient with 2dp corners and no border.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#F3D9A4"), Color.parseColor("#D9B26F")});
        drawable.setCornerRadius(AbDisplayUtil.dip2px(context, 2));
        return drawable;
    }
}
