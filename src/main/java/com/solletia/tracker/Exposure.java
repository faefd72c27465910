/*
 * Stores exposure data in tags on views, then turns a list of exposed views into tracker events
 * and sends them as one batch. Callers tag views through setReportData or the single setters.
 * Later, statEvent (or reportExposureData) reads those tags and skips views already reported under
 * the current page view id. It stamps each new event with the top activity's page ids. The mode
 * held by the Tracker singleton decides whether a batch is dropped, logged, sent to the server, or
 * both.
 */
package com.solletia.tracker;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.base.BaseFragment;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.helper.ActivityManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbLazyLogger;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.tracker.api.ApiManager;
import com.solletia.tracker.lifecycle.ITrackerIgnore;
import com.solletia.tracker.vo.TrackerEvent;
import com.solletia.tracker.vo.TrackerMode;
import com.solletia.tracker.vo.TrackerReportData;
import com.wh.stat.HBHStatistical;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class Exposure {
    /**
     * The holder defers creating the single instance until getInstance first runs, and class
     * loading makes that creation happen once.
     */
    private static class HelperHolder{
        public static final Exposure utils=new Exposure();
    }
    public static Exposure getInstance(){
        return HelperHolder.utils;
    }

    /**
     * 有序上报数据
     *
     * @param viewLinkedHashSet
     */
    public void statEvent(List<View> viewLinkedHashSet) {
        // Builds one event per view not yet reported for the current page view and sends them all
        // in one report call. It returns without effect on a null or empty list, in DISABLE mode,
        // or when no activity is current.
        String pageName;
        String pvId = "";
        String pageId = "";

        if (!AbPreconditions.checkNotEmptyList(viewLinkedHashSet)) {
            return;
        }

        if (isDisable()) {
            return;
        }

        Activity topActivity = ActivityManager.create().getCurrentActivity();
        if (topActivity == null) {
            return;
        }
        // The page name comes from the first view only, so every event in the batch shares it.
        pageName = Tracker.getInstance().getPageName(viewLinkedHashSet.get(0));
        // pageId and pvId stay empty strings when the top activity is not a BaseActivity, and the
        // duplicate check below then compares against the empty string.
        if (topActivity instanceof BaseActivity) {
            pageId = ((BaseActivity) topActivity).pageId;
            pvId = ((BaseActivity) topActivity).pvId;

        }
        // A non-empty "current_env" preference takes precedence over BaseLibConfig.buildType; only
        // the value "beta" changes behavior below.
        String current_env = AbStringUtils.isEmpty(AbSharedPreferencesUtil.getString("current_env",""))?BaseLibConfig.buildType:AbSharedPreferencesUtil.getString("current_env","");
        List<TrackerEvent> trackerEvents = new ArrayList<>();
        // The timestamp is taken once before the loop, so every event in the batch carries the
        // same action time.
        String currentTime = System.currentTimeMillis() + "";
        for (int i = 0; i < viewLinkedHashSet.size(); i++) {
            TrackerEvent trackerEvent = new TrackerEvent().getTrackerEvent(Tracker.getInstance().getViewId(), pageId, pageName, pvId);
            // A view whose stored pv id equals the current one was already reported for this page
            // view and is skipped. Storing the pv id right after marks the view, so a repeat call
            // with the same view yields no event until pvId changes.
            if (TextUtils.equals(getPvIdData(viewLinkedHashSet.get(i)), pvId)) {
                continue;
            }
            setPvIdData(viewLinkedHashSet.get(i), pvId);
            trackerEvent.setActionId(UUID.randomUUID().toString());
            trackerEvent.setActionTime(currentTime);
            // Each optional field is copied only when its tag holds a non-empty string; otherwise
            // it is not set here.
            if (!TextUtils.isEmpty(getActionTypeData(viewLinkedHashSet.get(i)))) {
                trackerEvent.setActionType(getActionTypeData(viewLinkedHashSet.get(i)));
            }
            if (!TextUtils.isEmpty(getActionNameData(viewLinkedHashSet.get(i)))) {
                trackerEvent.setActionName(getActionNameData(viewLinkedHashSet.get(i)));
            }

            if (!TextUtils.isEmpty(getActionParmData(viewLinkedHashSet.get(i)))) {
                trackerEvent.setActionParm(getActionParmData(viewLinkedHashSet.get(i)));
            }
            if (!TextUtils.isEmpty(getActionSPMData(viewLinkedHashSet.get(i)))) {
                trackerEvent.setActionSPM(getActionSPMData(viewLinkedHashSet.get(i)));
            }
            //仅在测试环境进字段
            if (current_env.equals("beta")) {
                // The shared counter numbers events across batches. With the counter at 5, the
                // event gets "5" and the counter becomes 6. An "app_close" event still gets its
                // number but resets the counter to 1 for the next event.
                trackerEvent.setActionIndex(Tracker.getInstance().getActionIndex() + "");
                Tracker.getInstance().setActionIndex(Tracker.getInstance().getActionIndex() + 1);
                if(trackerEvent.getActionName()!=null&&trackerEvent.getActionName().equals("app_close")){
                    Tracker.getInstance().setActionIndex(1);
                }
            }
            trackerEvents.add(trackerEvent);
        }
        // Every view may be skipped as already reported, so an empty list is not sent.
        if (AbPreconditions.checkNotEmptyList(trackerEvents)) {
            //上报数据
            report(trackerEvents);
        }
    }


    /**
     * 是否禁用
     *
     * @return 是
     */
    private boolean isDisable() {
        return Tracker.getInstance().getTrackerMode() == TrackerMode.DISABLE;
    }

    private void report(List<TrackerEvent> trackerEvents) {
        // DEBUG_TRACK and DEBUG_ONLY log each event as JSON, and RELEASE and DEBUG_TRACK send the
        // batch. So DEBUG_ONLY only logs, and any other mode does neither.
        if (Tracker.getInstance().getTrackerMode() == TrackerMode.DEBUG_TRACK || Tracker.getInstance().getTrackerMode() == TrackerMode.DEBUG_ONLY) {
            for (int i = 0; i < trackerEvents.size(); i++) {
                //只在调试模式下输出
                AbLazyLogger.d(AbJsonParseUtils.getJsonString(trackerEvents.get(i)));
            }
        }
        if (Tracker.getInstance().getTrackerMode() == TrackerMode.RELEASE) {
            report2ServerOnce(trackerEvents, 1);
        } else if (Tracker.getInstance().getTrackerMode() == TrackerMode.DEBUG_TRACK) {
            //调试模式，上报服务器
            report2ServerOnce(trackerEvents, 1);
        }
    }

    /**
     * 上报数据 一次
     *
     * @param trackerEvents
     */
    private void report2ServerOnce(List<TrackerEvent> trackerEvents, final int tryTimes) {
        // Records the page id of the first event on the Tracker before sending. The list must be
        // non-empty, which statEvent checks before calling report.
        Tracker.getInstance().setCurrentPageId(trackerEvents.get(0).getPageId());

        TrackerReportData trackerReportData = new TrackerReportData();
        trackerReportData.setData(trackerEvents);
        // The request runs through AbRxJavaUtils with no result handling here; errors go to the
        // NetSubscriber base methods.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().reportData(trackerReportData), new NetSubscriber<Object>() {
            @Override
            public void onNext(HttpResult<Object> objectHttpResult) {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
            }
        });
    }

    /**
     * 数据携带 id
     *
     * @param activity
     */
    private void setPvIdValue(Activity activity) {
        if (activity instanceof BaseActivity) {
            BaseActivity topActivity = (BaseActivity) activity;
            List<Fragment> fragmentList = topActivity.getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    if (fragment.isVisible()) {
                        if (fragment instanceof ITrackerIgnore && fragment instanceof BaseFragment) {
                            ITrackerIgnore iTrackerIgnore = (ITrackerIgnore) fragment;
                            if (!iTrackerIgnore.isIgnored()) {
                                BaseFragment curFrag = (BaseFragment) fragment;
                                topActivity.pvId = curFrag.pvId;
                            }
                        }
                    }
                }
            }
        }
    }
    //=============================================

    public int getExposureTag() {
        // This tag key marks a view as carrying exposure data, and the other tag getters give one
        // key per stored field.
        return R.id.exposure_tag;
    }

    public void setExposureTag(View view) {
        // The marker is set only when absent, so an existing value is never overwritten.
        if (view.getTag(getExposureTag()) == null) {
            view.setTag(getExposureTag(), "msg");
        }
    }

    //=============================================================
    public int getPvIdTag() {
        return R.id.exposure_pv_id;
    }

    public void setPvIdData(View view, String message) {
        setExposureTag(view);
        view.setTag(getPvIdTag(), message);
    }

    public String getPvIdData(View view) {
        // Returns the tag's toString() or null when it was never set; statEvent treats null as a
        // missing field or, for the pv id, as not yet reported.
        return view.getTag(getPvIdTag()) != null ? view.getTag(getPvIdTag()).toString() : null;
    }

    //=============================================
    public int getActionParmTag() {
        return R.id.exposure_action_parm;
    }

    public void setActionParmData(View view, HashMap<String, Object> actionParms) {
        setExposureTag(view);
        // The map is stored as its JSON string, so getActionParmData returns JSON text rather than
        // the map.
        view.setTag(getActionParmTag(), AbJsonParseUtils.getJsonString(actionParms));
    }

    public String getActionParmData(View view) {
        return view.getTag(getActionParmTag()) != null ? view.getTag(getActionParmTag()).toString() : null;
    }
    //=============================================

    public int getActionNameTag() {
        return R.id.exposure_action_name;
    }

    public void setActionNameData(View view, String message) {
        setExposureTag(view);
        view.setTag(getActionNameTag(), message);
    }

    public String getActionNameData(View view) {
        return view.getTag(getActionNameTag()) != null ? view.getTag(getActionNameTag()).toString() : null;
    }
    //=============================================

    public int getActionTypeTag() {
        return R.id.exposure_action_type;
    }

    public void setActionTypeData(View view, String message) {
        setExposureTag(view);
        view.setTag(getActionTypeTag(), message);
    }

    public String getActionTypeData(View view) {
        return view.getTag(getActionTypeTag()) != null ? view.getTag(getActionTypeTag()).toString() : null;
    }

    //=============================================
    public int getActionSPMTag() {
        return R.id.exposure_action_spm;
    }

    public void setActionSPMData(View view, String message) {
        setExposureTag(view);
        view.setTag(getActionSPMTag(), message);
    }

    public String getActionSPMData(View view) {
        return view.getTag(getActionSPMTag()) != null ? view.getTag(getActionSPMTag()).toString() : null;
    }

    /**
     * 设置上报所需要的所有数据
     *
     * @param view          view
     * @param actionParms   参数信息
     * @param actionName    行为名称
     * @param actionType    行为类型
     * @param spmActionType spm上报参数
     */
    public void setReportData(View view, HashMap<String, Object> actionParms, String actionName, String actionType, String spmActionType) {
        // Every field is overwritten, and a null argument clears the earlier tag. The pv id tag is
        // left alone, so a view already reported for this page view is not reported again after
        // new data is set.
        setExposureTag(view);
        setActionParmData(view, actionParms);
        setActionNameData(view, actionName);
        setActionTypeData(view, actionType);
        setActionSPMData(view, spmActionType);
        HBHStatistical.getInstance().scrollDelayed();
    }

    public void reportExposureData(List<View> viewLinkedList){
        statEvent(viewLinkedList);
    }

}
