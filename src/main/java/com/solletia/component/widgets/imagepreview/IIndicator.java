package com.solletia.component.widgets.imagepreview;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

/**
 * 图片预览的页码指示器
 */
public interface IIndicator {

    /**
     * 把指示器加到 parent 里
     */
    void attach(FrameLayout parent);

    /**
     * 跟随 viewPager 的当前页显示
     */
    void onShow(ViewPager viewPager);

    void onRemove();
}
