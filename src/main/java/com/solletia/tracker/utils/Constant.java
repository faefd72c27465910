/*
 * Shared string names for tracked page actions, app lifecycle actions and interaction types, used
 * as action names and type values in tracking events.
 */
package com.solletia.tracker.utils;

public class Constant {
    // page 类型
    public final static String PAGE_APPEAR = "page_appear";//页面显示时动作名称
    public final static String PAGE_DISAPPEAR = "page_disappear";//页面隐藏时动作名称
    public final static String PAGE_TYPE = "page";//页面数据类型

    public final static String APP_START = "app_start";
    public final static String APP_CLOSE = "app_close";
    public final static String APP_BACK = "app_back";
    public final static String APP_ACTIVE = "app_active";
    public final static String APP_EXCEPTION = "app_exception";

    public final static String TYPE_CHOOSE = "choose";
    public final static String TYPE_DOUBLE_TAP = "double_tap";
    public final static String TYPE_TAP = "tap";
    public final static String TYPE_SWIPER = "swiper";
    public final static String TYPE_LOGIC = "logic";
    public final static String TYPE_INPUT = "input";

    public static final String IGNORE_CLICK = "ignore_click";

    /**
     * Throws even when reached through reflection, so the class never gets an instance.
     */
    private Constant() {
        throw new IllegalStateException("Utility class");
    }

}
