/*
 * Application-wide activity callbacks that turn lifecycle events into tracker logs: app_start,
 * app_active, app_back and app_close for the session, and page_appear and page_disappear for
 * BaseActivity pages. The static started and stopped counts are equal whenever no activity is
 * started, which tells foreground from background. The created and destroyed counts tell when the
 * session ends. Each FragmentActivity gets the shared TrackerFragmentLifeCycle registered on
 * creation, and onActivityStarted tells it through setActive whether the start came from the
 * background.
 */
package com.solletia.tracker.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.tracker.Tracker;
import com.solletia.tracker.api.ApiManager;
import com.solletia.tracker.layout.LayoutManager;
import com.solletia.tracker.utils.DetectionShowUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class TrackerActivityLifeCycle implements Application.ActivityLifecycleCallbacks {
    /**
     * Start and stop calls since the last session reset; equal counts mean no activity is between
     * start and stop.
     */
    private static int started;
    private static int stopped;
    /**
     * Activities created and destroyed this session; equal counts at a destroy end the session.
     */
    private int mCreated;
    private int mDestroyed;
    private TrackerFragmentLifeCycle mFmLifeCycle = new TrackerFragmentLifeCycle();
    /**
     * Started activities, oldest first; a restarted activity is moved to the end, so the newest
     * live entry is last.
     */
    private ArrayList<WeakReference<Activity>> mRefs = new ArrayList<>();

    private static void setStarted(int started) {
        TrackerActivityLifeCycle.started = started;
    }

    private static void setStopped(int stopped) {
        TrackerActivityLifeCycle.stopped = stopped;
    }

    public TrackerFragmentLifeCycle getFragmentLifeCycle() {
        return mFmLifeCycle;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity != null) {
            LayoutManager.wrap(activity);
        }
        mCreated++;

        if (activity instanceof BaseActivity) {
            Tracker.getInstance().setCurrentPageId(((BaseActivity) activity).pageId);
        }

        // Registered recursively, so nested child fragments also reach the callbacks; it is
        // unregistered again in onActivityDestroyed.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(getFragmentLifeCycle(), true);
        }
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        if (activity instanceof BaseActivity) {

            // Equal counts mean the app is launching or returning from the background, so resumed
            // fragments keep the current pvId; otherwise this is a move between activities, so
            // this page and its fragments get fresh pvIds.
            if (started == stopped) {
                mFmLifeCycle.setActive(true);
            } else {
                ((BaseActivity) activity).pvId = UUID.randomUUID().toString();
                mFmLifeCycle.setActive(false);
            }

            // app_start is logged only on the first start since the last reset, while exactly one
            // activity has been created; its returns from the background log app_active only.
            if (mCreated == 1 && started == 0) {
                // On first launch both counts are 0, so this start logs app_start and then
                // app_active below.
                Tracker.getInstance()
                        .trackActivityPageLog(activity, "app_start", AbStringUtils.isNull(Tracker.getInstance().getStartFrom()) ? "normal" : Tracker.getInstance().getStartFrom());
            }

            Tracker.getInstance().setCurrentPageId(((BaseActivity) activity).pageId);

            if (started == stopped) {
                Tracker.getInstance()
                        .trackActivityPageLog(activity, "app_active", AbStringUtils.isNull(Tracker.getInstance().getActiveType()) ? "normal" : Tracker.getInstance().getActiveType());
                // Cleared so a later return logs "normal" unless a new active type is set first.
                Tracker.getInstance().setActiveType(null);
                verifyShow();
            }
            Tracker.getInstance().setCurrentPageId(((BaseActivity) activity).pageId);
            track(activity, "page_appear");
        }

        // 缓存当前activity
        if (activity != null) {
            // Walks backwards so removals do not shift unvisited entries; removing then appending
            // moves a restarted activity to the end.
            for (int i = mRefs.size() - 1; i >= 0; i--) {
                if (mRefs.get(i).get() == activity) {
                    mRefs.remove(i);
                }
            }
            mRefs.add(new WeakReference<Activity>(activity));
        }
        // Counted last, so the checks above see the count from before this start.
        setStarted(started + 1);

    }

    /**
     * Sends an empty parameter map and hands the response data to DetectionShowUtil; a null result
     * is ignored.
     */
    private void verifyShow(){
        HashMap<String, String> map = new HashMap<>();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getVerifyShow(map), new NetSubscriber<Boolean>(){
            @Override
            public void onNext(HttpResult<Boolean> result) {
                if(result!=null){
                    DetectionShowUtil.getInstance().doCallDetectionShow(result.getData());
                }
            }
        });
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Tracker.getInstance().addAlivePage(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Tracker.getInstance().removeAlivePage(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Counted before the check, so equal counts mean this was the last started activity and
        // the app is going to the background.
        setStopped(stopped + 1);
        if (activity instanceof BaseActivity) {
            Tracker.getInstance().setCurrentPageId(((BaseActivity) activity).pageId);
            track(activity, "page_disappear");
        }
        // 切后台行为
        if (started == stopped && !activity.isFinishing()) {
            if (!mRefs.isEmpty()) {
                // Newest first: app_back is logged once, on the latest still-referenced
                // BaseActivity.
                for (int i = mRefs.size() - 1; i >= 0; i--) {
                    Activity act = mRefs.get(i).get();
                    if (act instanceof BaseActivity) {
                        Tracker.getInstance().trackActivityPageLog(act, "app_back", "");
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mDestroyed++;
        if (activity != null) {
            // remove当前退出activity
            for (WeakReference<Activity> ref : mRefs) {
                if (ref.get() == activity) {
                    mRefs.remove(ref);
                    break;
                }
            }
        }

        if (activity instanceof BaseActivity) {
            Tracker.getInstance().setCurrentPageId(((BaseActivity) activity).pageId);
        }

        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .unregisterFragmentLifecycleCallbacks(getFragmentLifeCycle());
        }

        // Every created activity has been destroyed and none is being recreated, so the session is
        // over. Counts and the start source are reset so the next launch logs app_start again.
        if (mDestroyed == mCreated && (activity == null || !activity.isChangingConfigurations())) {

            // Rotation example: created is 1 and the first destroy makes destroyed 1, but it is
            // skipped as a configuration change; the new instance makes created 2, and its final
            // destroy makes both 2, ending the session.
            if (activity instanceof BaseActivity) {
                Tracker.getInstance().trackActivityPageLog(activity, "app_close", "");
            }
            mDestroyed = 0;
            mCreated = 0;
            setStarted(0);
            setStopped(0);
            Tracker.getInstance().setStartFrom(null);
        }
    }


    /**
     * Logs the event unless the activity is null or an ITrackerIgnore whose isIgnored returns
     * true.
     */
    private void track(Activity activity, String event) {
        if (activity == null)
            return;
        if (activity instanceof ITrackerIgnore) {
            ITrackerIgnore trackerIgnoreActivity = (ITrackerIgnore) activity;
            if (!trackerIgnoreActivity.isIgnored())
                Tracker.getInstance().trackActivityPageLog(activity, event, "");
        } else {
            Tracker.getInstance().trackActivityPageLog(activity, event, "");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
