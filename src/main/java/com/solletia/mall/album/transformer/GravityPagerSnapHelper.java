/*
 * Extends PagerSnapHelper so a RecyclerView settles with the target view either centred or with
 * its start aligned to the padded start edge. findSnapView picks the view to settle on:
 * getStartView handles LEFT gravity on a LinearLayoutManager (GridLayoutManager included), and the
 * parent rule handles everything else. calculateDistanceToFinalSnap then turns that view into a
 * scroll offset per axis through distanceToGravity. Gravity, padding and snapLastItem configure
 * the behaviour, and fling targeting is left to PagerSnapHelper.
 */
package com.solletia.mall.album.transformer;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class GravityPagerSnapHelper extends PagerSnapHelper {

    /**
     * When true, the start view is kept once the list has reached its end instead of stepping to
     * the next row; it defaults to false.
     */
    private boolean snapLastItem;

    public enum Gravity {
        BOTTOM,
        CENTER,
        LEFT,
        RIGHT,
        TOP
    }

    private Gravity gravity;
    private OrientationHelper mVerticalHelper;
    private OrientationHelper mHorizontalHelper;
    /**
     * An extra inset in pixels, subtracted only for LEFT gravity.
     */
    private int padding;


    public GravityPagerSnapHelper() {
        this(Gravity.CENTER);
    }

    public GravityPagerSnapHelper(Gravity gravity) {
        this.gravity = gravity;
    }

    @Override
    public int[] calculateScrollDistance(int velocityX, int velocityY) {
        return super.calculateScrollDistance(velocityX, velocityY);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(
            RecyclerView.LayoutManager layoutManager, View targetView) {
        // Each axis is adjusted only if the layout manager scrolls along it; otherwise that entry
        // stays 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] =
                    distanceToGravity(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToGravity(
                    layoutManager,
                    targetView,
                    getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }


    private int distanceToGravity(
            RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
        int out;
        final int childStart = helper.getDecoratedStart(targetView);

        // Despite its name, this is half of the child's decorated size, so childStart plus this
        // value is the child's centre.
        final int containerSize = helper.getDecoratedMeasurement(targetView) / 2;
        int containerCenter;
        // With clipToPadding, the centre of the padded area is used; otherwise half of getEnd().
        if (layoutManager.getClipToPadding()) {
            containerCenter =
                    helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            containerCenter = helper.getEnd() / 2;
        }

        // TOP, BOTTOM and RIGHT return 0, so the chosen view is not moved. LEFT example:
        // childStart 120, startAfterPadding 16 and padding 24 give 80. CENTER example: a child at
        // 100 with size 300 has its centre at 250; in a 1000 px space starting at 0 the container
        // centre is 500, so out is -250.
        switch (gravity) {
            case TOP:
            case BOTTOM:
            case RIGHT:
                out = 0;
                break;
            case LEFT:
                out = helper.getDecoratedStart(targetView) -
                        helper.getStartAfterPadding() - padding;
                Log.e("pager", "out is -> " + out);
                break;
            case CENTER:
            default:
                out = (childStart + containerSize) - containerCenter;
        }

        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {

        // A layout that scrolls on neither axis also falls through to super.findSnapView.
        if (gravity == Gravity.LEFT && layoutManager instanceof LinearLayoutManager) { //分页下左对齐

            if (layoutManager.canScrollHorizontally()) {

                return getStartView(layoutManager, getHorizontalHelper(layoutManager));
            } else if (layoutManager.canScrollVertically()) {

                return getStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        }

        return super.findSnapView(layoutManager);
    }


    /**
     * 获取左对齐位置
     */
    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {

            return super.findSnapView(layoutManager); //不是LinearLayoutManager就返回默认的
        }
        //获取LayoutManager中第一个可见的item
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) layoutManager;
        // In a reversed layout, the last visible position is the one at the start edge.
        boolean reverseLayout = mLinearLayoutManager.getReverseLayout();

        final int firstChild;
        if (reverseLayout) {

            firstChild = mLinearLayoutManager.findLastVisibleItemPosition();
        } else {

            firstChild = mLinearLayoutManager.findFirstVisibleItemPosition();
        }

        // The step to the next row: spanCount for a GridLayoutManager (3 spans give 3), otherwise
        // 1.
        int childCount = layoutManager instanceof GridLayoutManager ?
                (((GridLayoutManager) layoutManager).getSpanCount() - 1) + 1 : 1;

        if (firstChild == RecyclerView.NO_POSITION) {
            return null;
        }

        View child = layoutManager.findViewByPosition(firstChild);
        // The share of the child still showing past 0: an end of 200 with a size of 300 gives
        // 0.67, so more than half is visible.
        float frame = (float) helper.getDecoratedEnd(child) / helper.getDecoratedMeasurement(child);

        //是否为首尾ITEM
        boolean isHeadAndTail = false;

        // True when the list has reached its end in its reading direction: the last item is fully
        // visible, or position 0 is when the layout is reversed.
        if (!reverseLayout) {
            isHeadAndTail =
                    mLinearLayoutManager.findLastCompletelyVisibleItemPosition() ==
                            layoutManager.getItemCount() - 1;
        } else {

            isHeadAndTail =
                    mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        }

        if (frame > 0.5f && !isHeadAndTail) { //左右不为首尾ITEM
            return child;
        } else if (snapLastItem && isHeadAndTail) { //设置的最后ITEM可以被捕获
            return child;
        } else if (reverseLayout) {

            // Otherwise the view one row further along is the target; findViewByPosition returns
            // null if that position is not laid out.
            return layoutManager.findViewByPosition(firstChild - childCount);
        } else {

            return layoutManager.findViewByPosition(firstChild + childCount);
        }
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX,
                                      int velocityY) {
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }

    /**
     * Created on first use and then reused, so the helper stays bound to the first layout manager
     * passed in.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setSnapLastItem(boolean snapLastItem) {
        this.snapLastItem = snapLastItem;
    }
}
