/*
 * Lets a page store and report the name of the Activity page it belongs to; getPageName returns an
 * empty string unless overridden.
 */
package com.solletia.tracker.lifecycle;

import android.support.annotation.Nullable;

public interface ITrackerPage {

    /**
     * 定义Fragment所属的Activity主页面名称
     */
    @Nullable
    String getChildPageName();

    /**
     * 设置所属的Activity信息
     * @param childPageName
     */
    void setChildPageName(String childPageName);

    default String getPageName(){
        return "";
    }
}
