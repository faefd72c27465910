package com.solletia.component.utils;

/**
 * Fragment 工具
 */
public class FragmentUtil {

    /**
     * 由 tab 名得到 Fragment 的 tag
     */
    public static String makeFragmentTag(String name) {
        return "fragment:" + name;
    }
}
