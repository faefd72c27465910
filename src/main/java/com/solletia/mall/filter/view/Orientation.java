/*
 * Picks the tab arrow drawable for one of four sides. init stores the side and two icon ids, and
 * each getter returns an icon only for its own side.
 */
package com.solletia.mall.filter.view;

import android.content.Context;

/**
 * 下拉菜单 tab 上箭头图标的位置：1 左、2 右、3 上、4 下。
 * get* 的 flag 为 true 时给收起状态的图标，false 时给展开状态的图标；不在该位置时为 0（无图标）
 */
public class Orientation {

    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int TOP = 3;
    private static final int BOTTOM = 4;

    /**
     * Defaults to RIGHT, but both icon ids are 0 until init is called, so every getter returns 0
     * before init.
     */
    private int mOrientation = RIGHT;
    private int mSelectedIcon;
    private int mUnselectedIcon;

    public Orientation(Context context) {
    }

    public void init(int orientation, int selectedIcon, int unselectedIcon) {
        mOrientation = orientation;
        mSelectedIcon = selectedIcon;
        mUnselectedIcon = unselectedIcon;
    }

    /**
     * Example after init(2, a, b): getRight(true) returns b, getRight(false) returns a, and
     * getLeft with either flag returns 0. An orientation outside 1 to 4 makes all four getters
     * return 0.
     */
    private int icon(int position, boolean flag) {
        if (mOrientation != position) {
            return 0;
        }
        return flag ? mUnselectedIcon : mSelectedIcon;
    }

    public int getLeft(boolean flag) {
        return icon(LEFT, flag);
    }

    public int getTop(boolean flag) {
        return icon(TOP, flag);
    }

    public int getRight(boolean flag) {
        return icon(RIGHT, flag);
    }

    public int getBottom(boolean flag) {
        return icon(BOTTOM, flag);
    }
}
