/*
 * Checks a tracker event against the logging rules and returns true only when every check passes.
 * The checks run in a fixed order: the user id against login state, then the location fields
 * against location permission, then the required page and action fields, and last the fields that
 * apply only to page logs or only to click events. The first failing check shows a toast that
 * names the problem and returns false.
 */
package com.solletia.tracker.utils;

import android.app.Activity;

import com.solletia.component.rxpermission.AbRxPermission;
import com.solletia.component.rxpermission.RxCallBack;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.tracker.vo.TrackerEvent;
import com.solletia.tracker.vo.UserInfoUtils;

/**
 * 埋点规范检查
 *
 */
public class CheckEventUtil {

    /**
     * The holder class is loaded, and the single instance built, only when getInstance first reads
     * this field.
     */
    private static class HelperHolder {
        public static final CheckEventUtil helper = new CheckEventUtil();
    }

    public static CheckEventUtil getInstance() {
        return HelperHolder.helper;
    }

    /**
     * The event must be non-null. The login checks are skipped entirely when no user info is
     * stored.
     */
    public boolean isValidEvent(Activity activity, TrackerEvent trackerEvent) {
        // A logged-out event must carry user id zero, compared in its string form "0".
        int userID = 0;
        if (UserInfoUtils.getInstance().getUserInfo() != null) {
            if (!AbStringUtils.isNull(UserInfoUtils.getInstance().getUserInfo().getAccess_token())) {
                // 已登陆状态
                if (trackerEvent.getUid().equals("" + userID)) {
                    // A non-empty access token means logged in, so a uid of "0" fails here.
                    AbToast.show("已登录，userId为空");
                    return false;
                }
            } else {
                // 未登陆状态
                if (!trackerEvent.getUid().equals("" + userID)) {
                    // An empty access token means logged out, so any uid other than "0" fails
                    // here.
                    AbToast.show("未登录，userId非空");
                    return false;
                }
            }
        }

        //进行定位和非定位等参数校验
        final boolean[] isLocationPermission = {false};
        // The one-element array lets the anonymous callback write the flag. The flag stays false
        // unless onOk has run before it is read below.
        AbRxPermission.checkLocationPermission(activity, new RxCallBack() {
            @Override
            public void onCancel() {
                isLocationPermission[0] = false;
            }

            @Override
            public void onNeverAsk(Activity activity, String neverAskPermissionName) {
                isLocationPermission[0] = false;
            }

            @Override
            public void onOk() {
                isLocationPermission[0] = true;
            }
        });

        // With permission, the city must be present and both coordinates must be non-empty and not
        // "0", so a latitude of "0" fails. Without permission, the city must be empty and each
        // coordinate must be empty or "0".
        if (isLocationPermission[0]) {
            if (AbStringUtils.isNull(trackerEvent.getVisitCityName())) {
                AbToast.show("有定位权限，visitCityName为空");
                return false;
            }
            if (AbStringUtils.isNull(trackerEvent.getLatitude()) || trackerEvent.getLatitude().equals("0")) {
                AbToast.show("有定位权限，纬度为0");
                return false;
            }
            if (AbStringUtils.isNull(trackerEvent.getLongitude()) || trackerEvent.getLongitude().equals("0")) {
                AbToast.show("有定位权限，经度为0");
                return false;
            }
        } else {
            if (!AbStringUtils.isNull(trackerEvent.getVisitCityName())) {
                AbToast.show("无定位权限，visitCityName非空");
                return false;
            }
            // For example, a latitude of "31.2" without permission fails, while "" or "0" passes.
            if (!AbStringUtils.isNull(trackerEvent.getLatitude()) && !trackerEvent.getLatitude().equals("0")) {
                AbToast.show("无定位权限，纬度非0");
                return false;
            }
            if (!AbStringUtils.isNull(trackerEvent.getLongitude()) && !trackerEvent.getLongitude().equals("0")) {
                AbToast.show("无定位权限，经度非0");
                return false;
            }
        }

        // These five fields are required for every event, whatever its type.
        if (AbStringUtils.isNull(trackerEvent.getViewId())) {
            AbToast.show("viewId为空");
            return false;
        }
        if (AbStringUtils.isNull(trackerEvent.getPageId())) {
            AbToast.show("pageId为空");
            return false;
        }
        if (AbStringUtils.isNull(trackerEvent.getPageName())) {
            AbToast.show("pageName为空");
            return false;
        }
        if (AbStringUtils.isNull(trackerEvent.getActionId())) {
            AbToast.show("actionId为空");
            return false;
        }
        if (AbStringUtils.isNull(trackerEvent.getActionTime())) {
            AbToast.show("actionTime为空");
            return false;
        }
        // An empty actionType marks a page log, which needs actionName, plus actionValue when the
        // name is app_start or app_active. Any other actionType is a click event, which needs
        // actionPath.
        if (AbStringUtils.isNull(trackerEvent.getActionType())) {
            // 页面日志
            if (AbStringUtils.isNull(trackerEvent.getActionName())) {
                AbToast.show("页面日志，actionName为空");
                return false;
            }
            if (trackerEvent.getActionName().equals("app_start") || trackerEvent.getActionName().equals("app_active")) {
                if (AbStringUtils.isNull(trackerEvent.getActionValue())) {
                    AbToast.show("启动来源actionValue为空");
                    return false;
                }
            }
        } else {
            // 点击事件
            if (AbStringUtils.isNull(trackerEvent.getActionPath())) {
                AbToast.show("点击事件的view路径为空");
                return false;
            }
        }
        // This is reached only after every check that applies has passed.
        return true;
    }


}
