/*
 * Callbacks a pull-to-refresh header receives as the frame resets, prepares, begins and completes
 * a refresh, plus position changes that carry the touch state, the status byte and the indicator.
 */
package com.solletia.component.widgets.pullrefresh;

import com.solletia.component.widgets.pullrefresh.indicator.PtrIndicator;

/**
 * 下拉头部随刷新状态变化的界面回调
 */
public interface PtrUIHandler {

    /**
     * 回到初始位置，一切复原
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * 开始下拉（准备刷新）
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * 开始刷新
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * 刷新完成
     */
    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
