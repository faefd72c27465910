/*
 * Carries one flag fixed at construction; subscribers read it through isRefresh.
 */
package com.solletia.comment.mylist;

/**
 * 发表/修改点评后通知我的点评列表刷新
 */
public class RefreshEvent {
    private boolean isRefresh;

    public RefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
