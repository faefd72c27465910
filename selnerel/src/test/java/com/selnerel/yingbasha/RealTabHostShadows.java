package com.selnerel.yingbasha;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric 自带的 TabHost / TabSpec 替身只记录标签，把标签头直接加到 TabHost 上。
 * 这里换成不替换任何方法的替身，让设备上真实的 TabHost、TabWidget 代码运行（标签头排在 TabWidget 里）。
 */
public class RealTabHostShadows {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
