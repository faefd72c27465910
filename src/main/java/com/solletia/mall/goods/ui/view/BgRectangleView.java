/*
 * Builds the GradientDrawable backgrounds used by goods screens: rounded cards, badges, SKU
 * property chips, the minus, number and plus quantity controls, and generic solid or gradient
 * corner backgrounds. Each method makes a new AbDrawableUtil from the caller's Context, sets
 * shape, corners, stroke and fill, and returns a new drawable from build(). None of them keeps any
 * state between calls. The instance comes from a holder class and only gives callers one shared
 * entry point.
 */
package com.solletia.mall.goods.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;

import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.mall.R;

/**
 * description : 各类背景 drawable
 */
public class BgRectangleView {

    /**
     * The JVM creates helper once, when HelperHolder is first initialised, and that first happens
     * inside getInstance.
     */
    private static class HelperHolder {
        public static final BgRectangleView helper = new BgRectangleView();
    }

    public static BgRectangleView getInstance() {
        return BgRectangleView.HelperHolder.helper;
    }

    /**
     * 获取长方形背景
     */
    public GradientDrawable getRoundDrawable(Context context) {
        // A rectangle with corner radius 15, a 1-unit stroke in service_cl_666666 and a white
        // fill; colours are passed as resource ids, not ARGB values.
        GradientDrawable drawable = new AbDrawableUtil(context)
                .setShape(GradientDrawable.RECTANGLE)
                .setCornerRadii(15)
                .setStroke(1, R.color.service_cl_666666)
                .setBackgroundColor(R.color.white)
                .build();
        return drawable;
    }

    /** 图片张数竖行*/
    public GradientDrawable getCommentImageNumDrawable(Context context) {
        // A translucent dark rounded rectangle with radius 10 and no stroke.
        GradientDrawable drawable = new AbDrawableUtil(context)
                .setShape(GradientDrawable.RECTANGLE)
                .setCornerRadii(10)
                .setBackgroundColor(R.color.service_cl_66000000)
                .build();
        return drawable;
    }

    /**
     * 获取圆形背景
     */
    public GradientDrawable getEnsureRoundDrawable(Context context, int radius) {
        // The oval shape is filled with service_cl_FF3B50, and the caller's radius goes to the
        // corner setting.
        GradientDrawable drawable = new AbDrawableUtil(context)
                .setShape(GradientDrawable.OVAL)
                .setBackgroundColor(R.color.service_cl_FF3B50)
                .setCornerRadii(radius)
                .build();
        return drawable;
    }

    /**
     * sku规格属性正常状态
     */
    public GradientDrawable getSkuPropertyNormal(Context context) {
        // Normal, unavailable and checked SKU chips all use radius 2 and differ only in fill; only
        // the normal chip has a stroke, in service_cl_cccccc.
        return new AbDrawableUtil(context)
                .setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.white)
                .setCornerRadii(2)
                .setStroke(1, R.color.service_cl_cccccc)
                .build();
    }

    /**
     * sku规格属性不可用状态
     */
    public GradientDrawable getSkuPropertyEnable(Context context) {
        return new AbDrawableUtil(context)
                .setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.service_cl_eeeeee)
                .setCornerRadii(2)
                .build();
    }

    /**
     * sku规格属性选中状态
     */
    public GradientDrawable getSkuPropertyChecked(Context context) {
        return new AbDrawableUtil(context)
                .setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.service_cl_FF6363)
                .setCornerRadii(2)
                .build();
    }

    /**
     * 减号可用背景
     */
    public GradientDrawable getMinusEnableBg(Context context) {
        // The eight values are x/y pairs in GradientDrawable's top-left, top-right, bottom-right,
        // bottom-left order, so {2,2,0,0,0,0,2,2} rounds only the left corners of the minus
        // control.
        return new AbDrawableUtil(context)
                .setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.white)
                .setCornerRadii(new float[]{2, 2, 0, 0, 0, 0, 2, 2})
                .setStroke(1, R.color.service_cl_cccccc)
                .build();
    }

    /**
     * 减号不可用背景
     */
    public GradientDrawable getMinusUnableBg(Context context) {
        // Same shape as the enabled minus background; only the stroke colour changes to
        // service_cl_eeeeee.
        return new AbDrawableUtil(context)
                .setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.white)
                .setCornerRadii(new float[]{2, 2, 0, 0, 0, 0, 2, 2})
                .setStroke(1, R.color.service_cl_eeeeee)
                .build();
    }

    /**
     * 加号可用背景
     */
    public GradientDrawable getAddEnableBg(Context context) {
        // The mirror of the minus array, {0,0,2,2,2,2,0,0}, rounds only the right corners, so the
        // minus, number and plus backgrounds line up as one rounded strip.
        return new AbDrawableUtil(context)
                .setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.white)
                .setCornerRadii(new float[]{0, 0, 2, 2, 2, 2, 0, 0})
                .setStroke(1, R.color.service_cl_cccccc)
                .build();
    }

    /** 数量编辑框 */
    public GradientDrawable getNumBg(Context context){
        // No corner radius is set, so the number box keeps square corners and can sit between the
        // minus and plus backgrounds with the same grey stroke.
        return new AbDrawableUtil(context)
                .setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.white)
                .setStroke(1, R.color.service_cl_cccccc)
                .build();
    }

    /** 圆角设置 */
    public GradientDrawable getCornerBg(Context context, int cornerRidus, @ColorRes int color) {
        // color must be a colour resource id, as the @ColorRes annotation states; one radius value
        // applies to every corner.
        return new AbDrawableUtil(context)
                .setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(color)
                .setCornerRadii(cornerRidus)
                .build();
    }

    /** 圆角背景（渐变色）*/
    public GradientDrawable getGradientCornerBg(Context context, int cornerRidus, GradientDrawable
            .Orientation mOrientation, int[] mColors) {
        // The gradient orientation and colours go to the AbDrawableUtil constructor, so no
        // setBackgroundColor call is made; one radius is used for all corners.
        return new AbDrawableUtil(context, mOrientation, mColors)
                .setShape(GradientDrawable.RECTANGLE)
                .setCornerRadii(cornerRidus)
                .build();
    }

    /** 圆角背景（渐变色）*/
    public GradientDrawable getGradientCornerBg(Context context, float[] cornerRidus,
                                                GradientDrawable.Orientation mOrientation, int[]
                                                        mColors) {
        // Overload that takes a per-corner radius array in place of one radius; everything else
        // matches the single-radius version.
        return new AbDrawableUtil(context, mOrientation, mColors)
                .setShape(GradientDrawable.RECTANGLE)
                .setCornerRadii(cornerRidus)
                .build();
    }

}
