/*
 * Fluent builder over one GradientDrawable. Each setter changes that drawable and returns this,
 * and build returns the same instance, so later setter calls still change a drawable already
 * built. Color setters without the Int suffix take resource ids resolved through ContextCompat,
 * while the Int ones take color values. Sizes are given in dp and turned into whole pixels by
 * AbDisplayUtil.dip2px.
 */
package com.solletia.component.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;

/**
 * GradientDrawable 构建器：颜色参数为颜色资源 id，尺寸参数为 dp
 */
public class AbDrawableUtil {

    private Context mContext;
    private GradientDrawable mDrawable;

    public AbDrawableUtil(Context context) {
        mContext = context;
        mDrawable = new GradientDrawable();
    }

    /**
     * 渐变背景：方向与颜色值
     */
    public AbDrawableUtil(Context context, GradientDrawable.Orientation orientation, int[] colors) {
        mContext = context;
        // 未给方向时用 GradientDrawable 的默认方向（上到下），线性渐变没有方向画不出来
        mDrawable = new GradientDrawable(orientation == null ? GradientDrawable.Orientation.TOP_BOTTOM : orientation, colors);
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    /**
     * 形状：GradientDrawable.RECTANGLE / OVAL / LINE / RING
     */
    public AbDrawableUtil setShape(int shape) {
        mDrawable.setShape(shape);
        return this;
    }

    public AbDrawableUtil setBackgroundColor(int colorRes) {
        mDrawable.setColor(getColor(colorRes));
        return this;
    }

    /**
     * 背景色直接为颜色值
     */
    public AbDrawableUtil setBackgroundColorInt(int color) {
        mDrawable.setColor(color);
        return this;
    }

    /**
     * 一个值时四角相同；八个值时依次为左上、右上、右下、左下的 x/y 半径
     */
    public AbDrawableUtil setCornerRadii(float... radii) {
        // Null or empty input leaves the corners unchanged.
        if (radii == null || radii.length == 0) {
            return this;
        }
        if (radii.length == 1) {
            // A single value sets one uniform radius for all corners.
            mDrawable.setCornerRadius(AbDisplayUtil.dip2px(mContext, radii[0]));
        } else {
            float[] px = new float[8];
            for (int i = 0; i < 8; i++) {
                // Missing positions repeat the last value given. For example, {4, 8} yields 4 for
                // index 0 and 8 for indices 1 to 7, rather than one pair per corner.
                px[i] = AbDisplayUtil.dip2px(mContext, radii[Math.min(i, radii.length - 1)]);
            }
            mDrawable.setCornerRadii(px);
        }
        return this;
    }

    public AbDrawableUtil setStroke(int widthDp, int colorRes) {
        // The width is rounded to whole pixels by dip2px.
        mDrawable.setStroke(AbDisplayUtil.dip2px(mContext, widthDp), getColor(colorRes));
        return this;
    }

    /**
     * 边框颜色直接为颜色值
     */
    public AbDrawableUtil setStrokeInt(int widthDp, int color) {
        mDrawable.setStroke(AbDisplayUtil.dip2px(mContext, widthDp), color);
        return this;
    }

    public GradientDrawable build() {
        return mDrawable;
    }
}
