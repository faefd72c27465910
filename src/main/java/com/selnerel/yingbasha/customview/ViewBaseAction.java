/*
 * ExpandTabView calls show before opening its popup with this view and hide after dismissing it.
 */
package com.selnerel.yingbasha.customview;

/**
 *点击tab后弹出的view需要实现的接口
 * 在隐藏或显示时回调
 *
 */
public interface ViewBaseAction {
    void show();
    void hide();
}
