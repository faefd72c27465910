/*
 * Routes analytics calls from UI code to TrackerUtils, Tracker and Exposure, reached through one
 * shared instance that holds no state of its own. Shorter overloads fill omitted arguments with
 * null and delegate to a longest form, which makes the single library call. Event data goes to
 * sendHbhEvent or trackEvent, is attached to a view or dialog view through the burying-point tag
 * methods, or is registered for exposure reporting. Maps of action parameters are turned into JSON
 * strings, with null or empty maps becoming "{}", and ActionAppDataVo objects are serialized to
 * JSON before forwarding.
 */
package com.solletia.componentservice.analysis;

import android.app.Dialog;
import android.view.View;

import com.solletia.component.base.BaseDialog;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.tracker.Exposure;
import com.solletia.tracker.Tracker;
import com.solletia.tracker.utils.TrackerUtils;

import java.util.HashMap;
import java.util.Map;

public class AnalysisUtils {

    /**
     * Returns the same shared instance on every call.
     */
    public static AnalysisUtils getInstance() {
        return AnalysisUtils.HelperHolder.helper ;
    }

    public void sendEvent(View view, String eventCategory, String eventAction) {
        // Delegates to the five-argument overload with label and value null, so it too does
        // nothing when view is null.
        sendEvent(view,eventCategory, eventAction, null , null);
    }

    public void sendEvent(View view, String eventCategory, String eventAction, String eventLabel) {
        // A null view drops the event entirely; nothing falls back to the view-less path.
        if (view != null) {
            TrackerUtils.sendHbhEvent(view, eventAction, eventLabel);
        }
    }

    public void sendEvent(View view, String eventCategory, String eventAction, String eventLabel, String eventValue) {
        if (view != null) {
            TrackerUtils.sendHbhEvent(view, eventAction, eventLabel,eventValue);
        }
    }
    /**
     * Needs no view; the arguments reach trackEvent in the order action, category, label.
     */
    public void sendEventWitoutView(String category, String eventAction, String label) {
        Tracker.getInstance().trackEvent(eventAction, category, label);
    }

    /**
     * 将需要动态埋点的一些参数暂存
     *
     * @param eventCategory
     */
    public void setPreAnalysisData(View view, String eventCategory) {
        // Each shorter overload adds one null, so this chain ends in the six-argument form with
        // action, label and value null.
        setPreAnalysisData(view, eventCategory, null, null);
    }

    /**
     * 将需要动态埋点的一些参数暂存
     *
     * @param eventCategory
     * @param eventAction
     */
    public void setPreAnalysisData(View view, String eventCategory, String eventAction) {
        setPreAnalysisData(view, eventCategory, eventAction, null);
    }
    public void setPreAnalysisData(View view, String eventCategory, String eventAction,ActionAppDataVo actionAppDataVo) {
        setPreAnalysisData(view, eventCategory, eventAction, null, actionAppDataVo);
    }
    /**
     * 将需要动态埋点的一些参数暂存
     *
     * @param eventCategory
     * @param eventAction
     * @param eventLabel
     */
    public void setPreAnalysisData(View view, String eventCategory, String eventAction, String eventLabel, ActionAppDataVo actionAppDataVo) {
        setPreAnalysisData(view, eventCategory, eventAction, eventLabel, null, actionAppDataVo);
    }

    /**
     * 将需要动态埋点的一些参数暂存
     *
     * @param eventCategory
     * @param eventAction
     * @param eventLabel
     * @param eventValue
     */
    public void setPreAnalysisData(View view, String eventCategory, String eventAction, String eventLabel, String eventValue, ActionAppDataVo actionAppDataVo) {
        // Serializes actionAppDataVo to JSON and passes action before category to sendHbhEvent;
        // nothing is kept in this class.
        TrackerUtils.sendHbhEvent(view, eventAction, eventCategory, eventLabel, eventValue, AbJsonParseUtils.getJsonString(actionAppDataVo));
    }

    public void setPreAnalysisData(String pageName,View view, String eventCategory,ActionAppDataVo actionAppDataVo) {
        // Only category and data are set; action, label and value go through as null.
        setPreAnalysisData(pageName,view, eventCategory,null,null,null, actionAppDataVo);
    }


    public void setPreAnalysisData(String pageName,View view, String eventCategory, String eventAction, String eventLabel, String eventValue, ActionAppDataVo actionAppDataVo) {
        // Same as the six-argument form but appends pageName as the final argument.
        TrackerUtils.sendHbhEvent(view, eventAction, eventCategory, eventLabel, eventValue,AbJsonParseUtils.getJsonString(actionAppDataVo),pageName);
    }

    /**
     * 原有流程
     * @param category
     * @param label
     * @param action
     * @param extraAction
     * @param extraLabel
     * @param dataId
     */
    @Deprecated
    public void sendEventWithoutView(String category, String label, String action, String extraAction, String extraLabel, ActionAppDataVo dataId) {
        // Passes label first and category second to trackEvent, leaves the sixth slot null and
        // puts the serialized dataId last.
        Tracker.getInstance().trackEvent(label, category, action, extraAction, extraLabel, null, AbJsonParseUtils.getJsonString(dataId));
    }
    /**
     * 原有流程
     * @param category
     * @param eventaction
     * @param extraAction
     */
    @Deprecated
    public void sendEventWithoutView(String category, String eventaction, String extraAction) {
        // Only category, eventaction and extraAction are set; extraAction lands in the sixth slot,
        // the one the six-argument overload leaves null.
        Tracker.getInstance().trackEvent(null, category, eventaction, null, null, extraAction, null);
    }
    /**
     * 原有流程
     * @param category
     * @param eventaction
     * @param action
     * @param label
     */
    @Deprecated
    public void sendEventWithoutView(String category, String eventaction, String action, String label) {
        // Here category goes first and eventaction second, with label before action, a different
        // positional layout from the two overloads above.
        Tracker.getInstance().trackEvent(category, eventaction, label, action, null, null, null);
    }

    /**
     *   将相关埋点参数设置到view的Tag中
     * @param view
     * @param category
     * @param actionParm 某些埋点内容data，通过map接口让客户选择想要传递的数据
     *                   注：如果actionParm为null或为空，则传入"{}"，
     *                   否则根据map内容来动态生成json串
     * @param eventAction
     * @param eventLabel
     * @param eventValue
     */
    public void setBuryingPoint(View view, String category, Map<String, String> actionParm, String eventAction,
                                String eventLabel, String eventValue, String extra) {
        // actionParm is converted to a JSON string by filterActionParm before reaching
        // setBuryingPointTag.
        TrackerUtils.setBuryingPointTag(view, category, filterActionParm(actionParm), eventAction, eventLabel, eventValue, extra);
    }

    public void setBuryingPoint(View view, String category ) {
        // The shorter overloads pass null for every omitted field; the four- and five-argument
        // ones set only eventValue, plus extra in the latter.
        setBuryingPoint(view, category, null, null, null, null, null);
    }

    public void setBuryingPoint(View view, String category, Map<String, String> actionParm) {
        setBuryingPoint(view, category, actionParm, null, null, null, null);
    }

    public void setBuryingPoint(View view, String category, Map<String, String> actionParm, String eventValue) {
        setBuryingPoint(view, category, actionParm, null, null, eventValue, null);
    }

    public void setBuryingPoint(View view, String category, Map<String, String> actionParm, String eventValue,String extra) {
        setBuryingPoint(view, category, actionParm, null, null, eventValue, extra);
    }

    public void setDialogBuryingPointTag(View view, String category, Map<String, String> actionParm, String eventAction, String eventLabel, String eventValue, String extra, String pageName, String pageId, String pvId) {
        // Same conversion of actionParm as setBuryingPoint, with page name, page id and pv id
        // forwarded as well.
        TrackerUtils.setDialogBuryingPointTag(view, category, filterActionParm(actionParm), eventAction, eventLabel, eventValue, extra, pageName, pageId, pvId);
    }

    public void setDialogBuryingPointTag(View view, String category, Map<String, String> actionParm, String pageName, String pageId, String pvId) {
        setDialogBuryingPointTag(view, category, actionParm, null, null, null, null, pageName, pageId, pvId);
    }

    public void setDialogBuryingPointTag(Dialog dialog, View view, String category, Map<String, String> actionParm) {
        // Only a BaseDialog with a non-empty page name gets tagged; a null dialog, any other
        // Dialog type or a blank page name returns without doing anything.
        if (dialog != null && dialog instanceof BaseDialog) {
            BaseDialog mDialog = (BaseDialog) dialog;
            if (AbStringUtils.isNullOrEmpty(mDialog.getPageName())) {
                return;
            }
            // pageId and pvId are read from the dialog at call time, so values assigned to the
            // dialog afterwards are not picked up.
            setDialogBuryingPointTag(view, category, actionParm, mDialog.getPageName(), mDialog.pageId, mDialog.pvId);
        }
    }
    /**
     *   点击某些view时，实时上传该用户的行为，例如点击某些特定控件等
     */
    public void setDirectBuryingPoint(String category, Map<String, String> actionParm, String eventAction, String eventLabel, String dataId, String extra) {
        // Goes through Tracker.directBuryingPoint with no view involved; actionParm is
        // JSON-encoded the same way as for view tags.
        Tracker.getInstance().directBuryingPoint(category, filterActionParm(actionParm), eventAction, eventLabel, dataId, extra);
    }

    public void setDirectBuryingPoint(String category, Map<String, String> actionParm, String eventLabel) {
        setDirectBuryingPoint(category, actionParm, null, eventLabel, null, null);
    }

    public void setDirectBuryingPoint(String category, Map<String, String> actionParm) {
        setDirectBuryingPoint(category, actionParm, null, null, null, null);
    }

    public void setDirectBuryingPoint(String category, String eventLabel) {
        // The second argument is forwarded as the event label; action, data id and extra are null.
        setDirectBuryingPoint(category, null, null, eventLabel, null, null);
    }

    public void setDirectBuryingPoint(String category, Map<String, String> actionParm, String eventAction, String eventLabel) {
        // Passes eventLabel into the eventAction slot and eventAction into the eventLabel slot of
        // the six-argument form, so the two values trade roles.
        setDirectBuryingPoint(category, actionParm, eventLabel, eventAction, null, null);
    }

    private String filterActionParm(Map<String, String> actionParm) {
        // Null and empty maps both become "{}", so a missing map is sent as an empty JSON object
        // rather than null.
        if (actionParm == null || actionParm.size() <= 0) {
            return "{}";
        }
        return AbJsonParseUtils.getJsonString(actionParm);
    }

    /**
     * 为指定的PV视图绑定曝光上报策略
     * @param view
     */
    public void setExposureData(View view, HashMap<String, Object> map, String category) {
        setExposureData(view, map, category, null);
    }

    /**
     * 为指定的PV视图绑定曝光上报策略
     * @param view
     */
    public void setExposureData(View view, HashMap<String, Object> map, String category, String eventAction) {
        // Every exposure is registered with the fixed type Category.VIEW next to the caller's
        // category, and the map is passed as is, not JSON-encoded.
        Exposure.getInstance().setReportData(view, map, category, Category.VIEW, eventAction);
    }

    /**
     * The holder class is initialized only when getInstance first reads helper, so the shared
     * instance is created lazily and assigned once.
     */
    private static class HelperHolder {
        public static final AnalysisUtils helper = new AnalysisUtils() ;
    }

}
