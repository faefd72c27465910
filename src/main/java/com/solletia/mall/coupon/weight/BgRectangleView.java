/*
 * Supplies ready-made GradientDrawable backgrounds for views. Each is built by chaining shape,
 * corner radius, optional stroke and fill colour on an AbDrawableUtil and then calling build.
 * getInstance returns a static field of a nested holder class, which the JVM initializes on first
 * access, so the shared instance is created lazily and once. The object keeps no state, and every
 * method starts a fresh builder from the passed Context, so nothing is cached between calls.
 * Colours are passed as colour resource ids, not ARGB values.
 */
package com.solletia.mall.coupon.weight;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;

import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.mall.R;

public class BgRectangleView {

    public static BgRectangleView getInstance() {
        return HelperHolder.helper;
    }

    /**
     * White fill with a grey border of width 1 and radius 15. getRectangleDrawable below uses the
     * same border with radius 2 for a squarer outline.
     */
    public GradientDrawable getRoundDrawable(Context context) {
        return new AbDrawableUtil(context).setShape(GradientDrawable.RECTANGLE)
                .setCornerRadii(15).setStroke(1, R.color.service_cl_666666)
                .setBackgroundColor(R.color.white).build();
    }

    public GradientDrawable getRectangleDrawable(Context context) {
        return new AbDrawableUtil(context).setShape(GradientDrawable.RECTANGLE)
                .setCornerRadii(2).setStroke(1, R.color.service_cl_666666)
                .setBackgroundColor(R.color.white).build();
    }

    public GradientDrawable getCommentImageNumDrawable(Context context) {
        return new AbDrawableUtil(context).setShape(GradientDrawable.RECTANGLE)
                .setCornerRadii(10).setBackgroundColor(R.color.service_cl_66000000).build();
    }

    /**
     * Uses an OVAL shape, so the outline follows the view's bounds as an ellipse; the radius
     * argument is passed to the builder as well.
     */
    public GradientDrawable getEnsureRoundDrawable(Context context, int radius) {
        return new AbDrawableUtil(context).setShape(GradientDrawable.OVAL)
                .setBackgroundColor(R.color.service_cl_FF6363).setCornerRadii(radius).build();
    }

    /**
     * The three SKU property backgrounds differ as follows: normal is white with a light grey
     * border; enable is a borderless light grey fill; checked is a borderless red fill. All three
     * use radius 2.
     */
    public GradientDrawable getSkuPropertyNormal(Context context) {
        return new AbDrawableUtil(context).setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.white)
                .setCornerRadii(2)
                .setStroke(1, R.color.service_cl_cccccc)
                .build();
    }

    public GradientDrawable getSkuPropertyEnable(Context context) {
        return new AbDrawableUtil(context).setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.service_cl_eeeeee)
                .setCornerRadii(2)
                .build();
    }

    public GradientDrawable getSkuPropertyChecked(Context context) {
        return new AbDrawableUtil(context).setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.service_cl_FF6363)
                .setCornerRadii(2)
                .build();
    }

    /**
     * Read in GradientDrawable's order of x/y pairs for top-left, top-right, bottom-right and
     * bottom-left, {2,2,0,0,0,0,2,2} rounds only the left corners. getAddEnableBg mirrors it with
     * {0,0,2,2,2,2,0,0} for the right corners.
     */
    public GradientDrawable getMinusEnableBg(Context context){
        return new AbDrawableUtil(context).setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.white)
                .setCornerRadii(new float[]{2,2,0,0,0,0,2,2})
                .setStroke(1, R.color.service_cl_cccccc)
                .build();
    }

    /**
     * Same shape as getMinusEnableBg; only the border colour changes, to the lighter eeeeee
     * resource.
     */
    public GradientDrawable getMinusUnableBg(Context context){
        return new AbDrawableUtil(context).setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.white)
                .setCornerRadii(new float[]{2,2,0,0,0,0,2,2})
                .setStroke(1, R.color.service_cl_eeeeee)
                .build();
    }

    public GradientDrawable getAddEnableBg(Context context){
        return new AbDrawableUtil(context).setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.white)
                .setCornerRadii(new float[]{0,0,2,2,2,2,0,0})
                .setStroke(1, R.color.service_cl_cccccc)
                .build();
    }

    /**
     * No corner radius is requested, unlike the minus and add backgrounds that round only their
     * outer corners.
     */
    public GradientDrawable getNumBg(Context context){
        return new AbDrawableUtil(context).setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.white)
                .setStroke(1, R.color.service_cl_cccccc)
                .build();
    }


    public GradientDrawable getCornerBg(Context context,int radius,@ColorRes int colorRes){
        return new AbDrawableUtil(context).setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(colorRes)
                .setCornerRadii(radius)
                .build();
    }

    public GradientDrawable getRedCornerStokeBg(Context context,int radius){
        return new AbDrawableUtil(context).setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.white)
                .setStroke(1, R.color.service_cl_FF6363)
                .setCornerRadii(radius)
                .build();
    }

    public GradientDrawable getCouponTagBg(Context context) {
        return new AbDrawableUtil(context).setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.service_cl_F5F8FA)
                .setCornerRadii(18)
                .build();
    }

    private static class HelperHolder {
        public static final BgRectangleView helper = new BgRectangleView();
    }

}
