/*
 * Subclass of MagicIndicator's CommonNavigator that adds only a context constructor.
 */
package com.solletia.widget;

import android.content.Context;

/**
 * 页面 tab 导航器（MagicIndicator 的 CommonNavigator）
 */
public class CommonNavigator extends net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator {

    public CommonNavigator(Context context) {
        super(context);
    }
}
