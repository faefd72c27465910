/*
 * Empty LinearLayout that fulfils ViewBaseAction; show and hide do nothing, so toggling it adds no
 * behaviour of its own.
 */
package com.selnerel.yingbasha.customview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 筛选弹出层（中间样式，占屏高 60%），隐藏与显示时无额外处理
 */
public class ViewMiddle extends LinearLayout implements ViewBaseAction {

    public ViewMiddle(Context context) {
        super(context);
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
}
