/*
 * Holds the geometry of a pull gesture: the content's current and previous vertical offset, the
 * header height, and the offset at which a release should refresh. Touch input arrives through
 * onPressDown, onMove and onRelease, and onMove divides the vertical delta by a resistance.
 * Positions are written through setCurrentPos, which keeps the previous value. The boolean queries
 * compare the current and last positions against the start, the refresh threshold and the
 * keep-header threshold.
 */
package com.solletia.component.widgets.pullrefresh.indicator;

import android.graphics.PointF;

/**
 * 记录下拉的位置：内容当前下移的距离、头部高度、触发刷新所需的距离，以及手指移动换算后的偏移
 */
public class PtrIndicator {

    public final static int POS_START = 0;

    /**
     * Derived in updateHeight, either from the ratio or from a requested fixed offset.
     */
    private int mOffsetToRefresh = 0;
    private PointF mPtLastMove = new PointF();
    private float mOffsetX;
    private float mOffsetY;
    private int mCurrentPos = 0;
    private int mLastPos = 0;
    private int mHeaderHeight;
    private int mPressedPos = 0;

    /**
     * The default refresh threshold is 1.2 header heights, so a 100px header needs 120px.
     */
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    /**
     * Finger travel is divided by this value, so a 170px drag yields a 100px offset.
     */
    private float mResistance = 1.7f;
    private boolean mIsUnderTouch = false;
    /**
     * -1 means unset; the getter then falls back to the header height.
     */
    private int mOffsetToKeepHeaderWhileLoading = -1;
    /**
     * A non-negative value fixes the refresh offset in pixels and overrides the ratio; -1 lets the
     * ratio decide.
     */
    private int mRequestedOffsetToRefresh = -1;

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    public float getResistance() {
        return mResistance;
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public void onRelease() {
        mIsUnderTouch = false;
    }

    public void onPressDown(float x, float y) {
        mIsUnderTouch = true;
        // Remembers where the content was at press time, so hasMovedAfterPressedDown can tell a
        // drag from a tap.
        mPressedPos = mCurrentPos;
        mPtLastMove.set(x, y);
    }

    /**
     * 手指移动，纵向偏移按阻力缩小
     */
    public final void onMove(float x, float y) {
        // Deltas are taken per event from the previous move, not from the press point.
        float offsetX = x - mPtLastMove.x;
        float offsetY = (y - mPtLastMove.y);
        mOffsetX = offsetX;
        // Only the vertical delta is damped; X stays raw.
        mOffsetY = offsetY / mResistance;
        mPtLastMove.set(x, y);
    }

    public float getOffsetX() {
        return mOffsetX;
    }

    public float getOffsetY() {
        return mOffsetY;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public final void setCurrentPos(int current) {
        // Keeps the previous position for the hasJustLeft and hasJustBack checks.
        mLastPos = mCurrentPos;
        mCurrentPos = current;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
        updateHeight();
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
        // Dropping any requested fixed offset lets the new ratio take effect.
        mRequestedOffsetToRefresh = -1;
        updateHeight();
    }

    public float getRatioOfHeaderToHeightRefresh() {
        return mRatioOfHeaderHeightToRefresh;
    }

    private void updateHeight() {
        // A fixed offset wins and the ratio is recomputed from it: offset 150 with a 100px header
        // sets the ratio to 1.5. While the header height is still zero, the old ratio is kept.
        if (mRequestedOffsetToRefresh >= 0) {
            if (mHeaderHeight > 0) {
                mRatioOfHeaderHeightToRefresh = mRequestedOffsetToRefresh * 1f / mHeaderHeight;
            }
            mOffsetToRefresh = mRequestedOffsetToRefresh;
            return;
        }
        // Truncated toward zero: ratio 1.5 and header 85 give 127.
        mOffsetToRefresh = (int) (mRatioOfHeaderHeightToRefresh * mHeaderHeight);
    }

    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    public void setOffsetToRefresh(int offset) {
        mRequestedOffsetToRefresh = offset;
        updateHeight();
    }

    public int getOffsetToKeepHeaderWhileLoading() {
        return mOffsetToKeepHeaderWhileLoading >= 0 ? mOffsetToKeepHeaderWhileLoading : mHeaderHeight;
    }

    public void setOffsetToKeepHeaderWhileLoading(int offset) {
        mOffsetToKeepHeaderWhileLoading = offset;
    }

    public boolean hasLeftStartPosition() {
        return mCurrentPos > POS_START;
    }

    public boolean hasJustLeftStartPosition() {
        // True only on the first update after leaving zero, because mLastPos must still be zero.
        return mLastPos == POS_START && hasLeftStartPosition();
    }

    public boolean hasJustBackToStartPosition() {
        // True only on the first update that lands back on zero.
        return mLastPos != POS_START && isInStartPosition();
    }

    public boolean isInStartPosition() {
        return mCurrentPos == POS_START;
    }

    public boolean isOverOffsetToRefresh() {
        // Inclusive: reaching the threshold exactly counts.
        return mCurrentPos >= getOffsetToRefresh();
    }

    public boolean isOverOffsetToKeepHeaderWhileLoading() {
        // Strict, unlike isOverOffsetToRefresh.
        return mCurrentPos > getOffsetToKeepHeaderWhileLoading();
    }

    public boolean hasMovedAfterPressedDown() {
        return mCurrentPos != mPressedPos;
    }

    /**
     * True when a target position would pass the start, meaning it is below zero.
     */
    public boolean willOverTop(int to) {
        return to < POS_START;
    }

    /**
     * 下拉的进度：当前下移距离 / 头部高度
     */
    public float getCurrentPercent() {
        // A zero header height gives 0 instead of dividing by zero; otherwise 60px of a 120px
        // header gives 0.5.
        return mHeaderHeight == 0 ? 0 : mCurrentPos * 1f / mHeaderHeight;
    }

    public float getLastPercent() {
        return mHeaderHeight == 0 ? 0 : mLastPos * 1f / mHeaderHeight;
    }
}
