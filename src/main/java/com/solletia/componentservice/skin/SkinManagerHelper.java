/*
 * Builds themed colors and drawables from color resources: rounded rectangle backgrounds,
 * optionally gradient-filled or stroked, plus selected/unselected color and drawable state lists.
 * Every shape goes through the AbDrawableUtil builder chain: create it, set a rectangle shape, set
 * corners and colors, then call build(). The shorter gradient overloads fill in defaults (corner
 * 0, orientation RIGHT_LEFT, a fixed pair of colors) and forward to the fuller ones. One shared
 * instance is reached through getInstance(), and the class holds no other state.
 */
package com.solletia.componentservice.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;

import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.componentservice.R;

public class SkinManagerHelper {

    /**
     * The holder class is loaded only on the first getInstance() call, so the single helper is
     * created lazily, and JVM class initialization stops two threads from each making one.
     */
    private static class HelperHolder {
        public static final SkinManagerHelper helper = new SkinManagerHelper();
    }

    public static SkinManagerHelper getInstance() {
        return HelperHolder.helper;
    }

    /**
     * Turns the main color resource into a packed ARGB int using the context's current resources.
     */
    @ColorInt
    public int getSkinMainColor(Context context) {
        return context.getResources().getColor(R.color.service_mainColor);
    }

    /**
     * Each element of corners is passed to setCornerRadii unchanged, and bgColor is a resource id,
     * not a resolved color.
     */
    public GradientDrawable getCornerBg(Context context, float[] corners, @ColorRes int bgColor) {
        return new AbDrawableUtil(context).setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(bgColor)
                .setCornerRadii(corners)
                .build();
    }

    public GradientDrawable getCornerBg(Context context, int corner, @ColorRes int bgColor) {
        return new AbDrawableUtil(context).setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(bgColor)
                .setCornerRadii(corner)
                .build();
    }

    /**
     * The color resource ids are resolved to ARGB ints before the builder sees them, because this
     * constructor takes real colors, while setBackgroundColor takes ids.
     */
    public GradientDrawable getGradientCornerBg(Context context, int corner, GradientDrawable.Orientation
            orientation, @ColorRes int[] colorList) {
        int[] colors = new int[colorList.length];
        // A null orientation becomes RIGHT_LEFT, so the shorter overloads can pass null to mean
        // "default direction".
        orientation = orientation == null ? GradientDrawable.Orientation.RIGHT_LEFT : orientation;
        for (int index = 0; index < colorList.length; index++)
            colors[index] = context.getResources().getColor(colorList[index]);
        return new AbDrawableUtil(context, orientation, colors).setShape(GradientDrawable.RECTANGLE)
                .setCornerRadii(corner)
                .build();
    }

    /**
     * Resolves colorList the same way as the int-corner overload; the orientation is handed on
     * exactly as received.
     */
    public GradientDrawable getGradientCornerBg(Context context, float[] corner, GradientDrawable.Orientation
            orientation, @ColorRes int[] colorList) {
        int[] colors = new int[colorList.length];
        for (int index = 0; index < colorList.length; index++)
            colors[index] = context.getResources().getColor(colorList[index]);
        return new AbDrawableUtil(context, orientation, colors).setShape(GradientDrawable.RECTANGLE)
                .setCornerRadii(corner)
                .build();
    }

    public GradientDrawable getGradientCornerBg(Context context, int corner, GradientDrawable.Orientation
            orientation) {
        // Default two-color gradient, listed as ff5542 then FF3B50; the float[] default further
        // down lists the same pair in the opposite order.
        int[] colorList = new int[] {
                R.color.service_cl_ff5542, R.color.service_cl_FF3B50
        };
        orientation = orientation == null ? GradientDrawable.Orientation.RIGHT_LEFT : orientation;
        int[] colors = new int[colorList.length];
        for (int index = 0; index < colorList.length; index++)
            colors[index] = context.getResources().getColor(colorList[index]);
        return new AbDrawableUtil(context, orientation, colors).setShape(GradientDrawable.RECTANGLE)
                .setCornerRadii(corner)
                .build();
    }

    public GradientDrawable getGradientCornerBg(Context context, float[] corner, GradientDrawable.Orientation
            orientation) {
        // The float[] default path: getGradientCornerBg(ctx, radii) passes null here, and null
        // goes on to the four-argument float[] overload.
        return getGradientCornerBg(context, corner, orientation, new int[] {
                R.color.service_cl_FF3B50, R.color.service_cl_ff5542
        });
    }

    public GradientDrawable getGradientCornerBg(Context context, float[] corner) {
        return getGradientCornerBg(context, corner, null);
    }

    public GradientDrawable getGradientCornerBg(Context context) {
        // Corner 0 with null orientation resolves to the int overload, giving square corners,
        // RIGHT_LEFT and the default color pair.
        return getGradientCornerBg(context, 0, null);
    }

    public GradientDrawable getGradientCornerBg(Context context, int corner) {
        return getGradientCornerBg(context, corner, null);
    }

    /**
     * Same as the plain int-corner version, plus an outline of width strokeWith in the strokeColor
     * resource.
     */
    public GradientDrawable getCornerBg(Context context, int corner, @ColorRes int bgColor, int strokeWith, @ColorRes
            int strokeColor) {
        return new AbDrawableUtil(context).setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(bgColor)
                .setCornerRadii(corner)
                .setStroke(strokeWith, strokeColor)
                .build();
    }

    /**
     * Pairs states[i] with colors[i]: selected views get the main skin color and every other view
     * gets idleTextColorRes.
     */
    public ColorStateList getSkinSelectStateColor(Context context, @ColorRes int idleTextColorRes) {
        int[] colors = new int[] {
                SkinManagerHelper.getInstance().getSkinMainColor(context), context.getResources().getColor
                (idleTextColorRes)
        };
        // Both inner arrays are replaced below, so the [1] size only reserves the two rows.
        int[][] states = new int[2][1];
        // 选中
        states[0] = new int[] {
                android.R.attr.state_selected
        };
        // 默认状态
        states[1] = new int[] {};
        return getColorStateList(states, colors);
    }

    public StateListDrawable getSelectStateDrawable(Drawable selectDrawable, Drawable idleDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[] {
                android.R.attr.state_selected
        }, selectDrawable);
        // As with the color list, the catch-all empty state is added after the selected one so
        // that selection wins.
        stateListDrawable.addState(new int[] {}, idleDrawable);
        return stateListDrawable;
    }

    /**
     * states and colors are parallel arrays; each state row picks the color at the same index.
     */
    public ColorStateList getColorStateList(int[][] states, int[] colors) {
        return new ColorStateList(states, colors);
    }
}
