package com.solletia.component.widgets.pullrefresh;

import android.view.View;

/**
 * 下拉刷新的业务回调
 */
public interface PtrHandler {

    /**
     * 当前能否开始下拉刷新
     */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /**
     * 开始刷新（此时应去取数据，取完调用 frame.refreshComplete()）
     */
    void onRefreshBegin(final PtrFrameLayout frame);
}
