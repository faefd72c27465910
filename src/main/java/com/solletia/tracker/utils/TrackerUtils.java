/*
 * Helpers that gather tracking data and hand events to TrackerService. Page names and page
 * properties come from activities or fragments that implement ITrackerHelper, with fallbacks for
 * those that do not. View properties merge default values with the per-view map cached on the
 * shared Tracker. trackEvent numbers events in the beta environment, then reports them and, in the
 * debug modes, logs them. The remaining methods only write tracking values onto a view as tags
 * keyed by resource ids, so later calls overwrite earlier ones.
 */
package com.solletia.tracker.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbLazyLogger;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.tracker.R;
import com.solletia.tracker.Tracker;
import com.solletia.tracker.lifecycle.ITrackerHelper;
import com.solletia.tracker.service.TrackerService;
import com.solletia.tracker.vo.TrackerEvent;
import com.solletia.tracker.vo.TrackerMode;

import java.util.HashMap;
import java.util.Map;

public class TrackerUtils {

    public final static String DIALOG_ON_CLICK = "dialog_on_click"; // 弹窗tag
    /**
     * Shared-preferences key whose stored value, when not empty, overrides BaseLibConfig.buildType
     * as the environment in trackEvent.
     */
    public final static String CURRENT_ENV = "current_env";
    private TrackerUtils() {
        throw new IllegalStateException("Utility class");
    }
    // 埋点事件
    private static final String ELEMENT_CONTENT = "element_content";
    private static final String ELEMENT_TYPE = "element_type";

    /**
     * 获取页面特定跟踪名称
     */
    public static String getTrackName(Activity activity) {
        String currentPageName;

        // A null activity gets an empty name rather than an exception.
        if (activity == null) {
            return "";
        }

        if (activity instanceof ITrackerHelper) {
            currentPageName = ((ITrackerHelper) activity).getTrackName(BaseLibConfig.getContext());
        } else {
            currentPageName = null;
        }

        // An ITrackerHelper that returns null or an empty name falls back to the class's canonical
        // name.
        if (currentPageName == null || currentPageName.length() == 0) {
            currentPageName = activity.getClass().getCanonicalName();
        }

        // getCanonicalName returns null for anonymous and local classes, so an anonymous Activity
        // subclass, for example, ends up named by its toString value.
        return AbStringUtils.nullOrString(currentPageName == null || currentPageName.length() == 0 ? activity.toString() : currentPageName);
    }


    /**
     * 获取页面特定跟踪名称 fragment
     */
    public static String getTrackName(Fragment fragment) {
        String currentPageName;

        if (fragment == null) {
            return "";
        }

        if (fragment instanceof ITrackerHelper) {
            currentPageName = ((ITrackerHelper) fragment).getTrackName(BaseLibConfig.getContext());
        } else {
            currentPageName = null;
        }

        // Same fallback chain as the Activity overload: helper name, then canonical class name,
        // then toString.
        if (currentPageName == null || currentPageName.length() == 0) {
            currentPageName = fragment.getClass().getCanonicalName();
        }

        return AbStringUtils.nullOrString(currentPageName == null || currentPageName.length() == 0 ? fragment.toString() : currentPageName);
    }

    /**
     * 获取页面跟踪属性
     */
    public static Map<String, Object> getTrackProperties(Activity activity) {
        // A fresh map is returned, so callers can change it without touching the helper's map; a
        // null or non-helper activity yields an empty map.
        Map<String, Object> properties = new HashMap<>();
        if (activity instanceof ITrackerHelper) {
            Map<String, Object> trackProperties = ((ITrackerHelper) activity).getTrackProperties(BaseLibConfig.getContext());
            if (trackProperties != null) {
                for (Map.Entry<String, Object> entry : trackProperties.entrySet()) {
                    properties.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return properties;
    }

    /**
     * 获取页面跟踪属性 fragment
     */
    public static Map<String, Object> getTrackProperties(Fragment fragment) {
        // A null fragment fails the instanceof test and yields an empty map, as in the Activity
        // overload.
        Map<String, Object> properties = new HashMap<>();
        if (fragment instanceof ITrackerHelper) {
            Map<String, Object> trackProperties = ((ITrackerHelper) fragment).getTrackProperties(BaseLibConfig.getContext());
            if (trackProperties != null) {
                for (Map.Entry<String, Object> entry : trackProperties.entrySet()) {
                    properties.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return properties;
    }

     /**
     * 普通view 的跟踪属性，取出后移除该view的缓存属性
     */
    public static Map<String, Object> getTrackerProperties(View view) {
        Map<String, Object> properties = new HashMap<>();

        // The view must not be null, because getClass is called on it first.
        properties.put(ELEMENT_TYPE, view.getClass().getName());

        if (view instanceof TextView) {
            properties.put(ELEMENT_CONTENT, AbStringUtils.nullOrString(((TextView) view).getText().toString()));
        }

        // Cached entries are put after the defaults, so a cached element_type or element_content
        // replaces the computed one.
        Map<String, Object> tempProperties = Tracker.getInstance().getElementsProperties().get(view);
        if (tempProperties != null) {
            for (Map.Entry<String, Object> i : tempProperties.entrySet()) {
                properties.put(i.getKey(), i.getValue());
            }
        }

        // Removing the entry makes cached properties one-shot: a second call for the same view
        // returns only the defaults.
        Tracker.getInstance().getElementsProperties().remove(view);
        return properties;
    }

    /**
     * 上报埋点事件，beta 环境下记录事件序号
     */
    public static void trackEvent(TrackerEvent event) {
        // A non-empty CURRENT_ENV preference wins over the build type; the preference is read once
        // to test it and once to use it.
        String envType = AbStringUtils.isEmpty(AbSharedPreferencesUtil.getString(CURRENT_ENV, "")) ? BaseLibConfig.buildType : AbSharedPreferencesUtil.getString(CURRENT_ENV, "");
        if (envType.equals("beta")) {
            // The event takes the counter before it is advanced, so with a counter of 5 the event
            // gets "5" and the counter becomes 6.
            event.setActionIndex(String.valueOf(Tracker.getInstance().getActionIndex()));
            Tracker.getInstance().setActionIndex(Tracker.getInstance().getActionIndex() + 1);
            // An app_close event resets the counter to 1, so numbering restarts for the next run
            // of events.
            if (event.getActionName() != null && event.getActionName().equals(Constant.APP_CLOSE)) {
                Tracker.getInstance().setActionIndex(1);
            }
        }
        // Reported in every environment, but TrackerService drops the event unless the mode is
        // RELEASE; the log below runs only in the two debug modes.
        TrackerService.getInstance().report(event);
        if (Tracker.getInstance().getTrackerMode() == TrackerMode.DEBUG_TRACK || Tracker.getInstance().getTrackerMode() == TrackerMode.DEBUG_ONLY) {
            AbLazyLogger.d(AbJsonParseUtils.getJsonString(event));
        }

    }

    /**
     * 点击事件和曝光事件
     */
    public static void addActionInfo(View view, String action) {
        view.setTag(R.id.tracker_action_name, action); // S+P
    }

    public static void sendHbhEvent(View view, String action, String value) {
        view.setTag(R.id.tracker_action_name, action); // S+P
        // A value that AbStringUtils.isNull rejects is not written, so any earlier value tag on
        // the view stays.
        if (!AbStringUtils.isNull(value)) {
            view.setTag(R.id.tracker_action_value, value);//S
        }
    }


    /**
     * Unlike the shorter overload, every argument is written, so null arguments clear earlier
     * tags.
     */
    public static void sendHbhEvent(View view, String action, String cmsPosition, String value) {
        view.setTag(R.id.tracker_action_name, action); // S+P
        view.setTag(R.id.tracker_cms_position, cmsPosition);// S
        view.setTag(R.id.tracker_action_value, value);// S+P
    }

    public static void sendHbhEvent(View view, String action, String viewName, String value, String cmsPosition, String appData) {
        view.setTag(R.id.tracker_action_name, action);// S+P
        view.setTag(R.id.tracker_action_view_name, viewName);// S+P
        view.setTag(R.id.tracker_cms_position, cmsPosition);// S
        view.setTag(R.id.tracker_action_value, value);//S+P
        view.setTag(R.id.tracker_action_app_data, appData);// S+P
    }

    /**
     * Same tags as the five-value overload plus one under R.id.tracker_spm, which is a different
     * key from the R.id.tracker_action_spm written by setBuryingPointTag.
     */
    public static void sendHbhEvent(View view, String action, String viewName, String value, String cmsPosition, String appData, String spm) {
        view.setTag(R.id.tracker_action_name, action);// S+P
        view.setTag(R.id.tracker_action_view_name, viewName);// S+P
        view.setTag(R.id.tracker_cms_position, cmsPosition);// S
        view.setTag(R.id.tracker_action_value, value);//S+P
        view.setTag(R.id.tracker_action_app_data, appData);// S+P
        view.setTag(R.id.tracker_spm, spm);// S+P
    }

    /**
     * 前端埋点方案
     *
     * @param action   动作名称: (点击\曝光\返回触发\下单等)
     * @param param    参数
     * @param label    文案
     * @param type     类型: (点击\翻页\输入\逻辑触发等)
     * @param position 排序
     * @param spm      索引位置
     */
    public static void setBuryingPointTag(View view, String action, String param, String label, String type, String position, String spm) {
        // Each of the six values is written unconditionally, replacing any tag under the same key.
        view.setTag(R.id.tracker_action_name, action);//S+P
        view.setTag(R.id.tracker_action_parm, param);//S+P
        view.setTag(R.id.tracker_action_label, label);//S+P
        view.setTag(R.id.tracker_action_type, type);//S+P
        view.setTag(R.id.tracker_action_position, position);//S+P
        view.setTag(R.id.tracker_action_spm, spm);//S+P
    }


    /**
     * 弹窗宿主埋点
     */
    public static void setDialogBuryingPointTag(View view, String action, String param, String label, String type, String position, String spm, String pageName, String pageId, String pvId) {
        // The dialog marker and the dialog page fields are written first, then the six shared tags
        // through setBuryingPointTag.
        view.setTag(R.id.dialog_on_click,DIALOG_ON_CLICK);// S+P
        view.setTag(R.id.dialog_page_id,pageId);// S+P
        view.setTag(R.id.dialog_page_name,pageName);// S+P
        view.setTag(R.id.dialog_pv_id,pvId);// S+P
        setBuryingPointTag(view, action, param, label, type, position, spm);//S+P
    }
}
