/*
 * Lets a page supply its own tracking name and property map for a Context.
 */
package com.solletia.tracker.lifecycle;

import android.content.Context;

import java.util.Map;

/**
 * 页面自定义统计名称与属性
 */
public interface ITrackerHelper {

    String getTrackName(Context context);

    Map<String, Object> getTrackProperties(Context context);
}
