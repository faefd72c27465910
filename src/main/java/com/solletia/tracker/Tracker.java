/*
 * Collects analytics events for an Android app and hands each one, as a TrackerEvent, to
 * TrackerUtils.trackEvent. Three entry styles share one path: explicit calls (trackEvent,
 * directBuryingPoint), view clicks (trackView), and page logs (trackPageLog) each resolve a page
 * name, page id and pv id from the current Activity, Fragment or Dialog, then fill and send the
 * event. trackView depends on getPageName(View) running first, because that call sets the shared
 * currentFragment. initialize must run before the fragment visibility callbacks, since it creates
 * the lifecycle object they use. activityStartTime pairs page_appear with page_disappear by pv id
 * to compute time on page.
 */
package com.solletia.tracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.base.BaseDialog;
import com.solletia.component.base.BaseDialogFragment;
import com.solletia.component.base.BaseFragment;
import com.solletia.component.helper.ActivityManager;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStorageManager;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.tracker.lifecycle.ITrackerContext;
import com.solletia.tracker.lifecycle.ITrackerIgnore;
import com.solletia.tracker.lifecycle.TrackerActivityLifeCycle;
import com.solletia.tracker.service.TrackerService;
import com.solletia.tracker.utils.TrackerUtils;
import com.solletia.tracker.vo.TrackerEvent;
import com.solletia.tracker.vo.TrackerMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field;
 * collectPageData reads viewId through the generated getViewId.
 */
@Data
public class Tracker {
    private int actionIndex;
    /**
     * Copied into every TrackerEvent built here as its view id.
     */
    private String viewId;
    private String currentPageId;
    private String appName;
    private String baseUrl;
    private HashMap<String, Object> additionalProperties;
    /**
     * Keyed weakly by View, so an entry disappears once its view is garbage collected and no
     * manual removal is needed.
     */
    private WeakHashMap<View, Map<String, Object>> elementsProperties = new WeakHashMap<>();
    /**
     * Only DISABLE turns tracking off; a null mode leaves isDisable false, so tracking stays
     * active.
     */
    private TrackerMode trackerMode;
    private boolean isInitialized = false;
    private TrackerActivityLifeCycle mTrackerActivityLifeCycle = null;
    private Map<String, String> pageMap;
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
    /**
     * Static and shared by all instances: it maps a page object's hashCode to the hashCode of its
     * root view plus the page's simple class name.
     */
    public static HashMap<Integer, Pair<Integer, String>> alivePageMap = new HashMap<>();
    private String startFrom;
    private String activeType;
    /**
     * Set as a side effect of getPageName(View) to the fragment a click was attributed to, and
     * reset to null at the start of each such call.
     */
    private Fragment currentFragment = null;

    /**
     * Returns the single instance created lazily by HelperHolder.
     */
    public static Tracker getInstance() {
        return Tracker.HelperHolder.helper;
    }

    /**
     * Registers the activity lifecycle callbacks and chains the crash handler; onHiddenChanged and
     * setUserVisibleHint depend on mTrackerActivityLifeCycle, which stays null until this runs.
     */
    public void initialize(ITrackerContext context) {
        if (isDisable()) return;
        this.mTrackerActivityLifeCycle = new TrackerActivityLifeCycle();
        context.registerActivityLifecycleCallbacks(this.mTrackerActivityLifeCycle);
        this.isInitialized = true;
        uncaughtException();
    }

    /**
     * Wraps the current default handler: a crash is first logged as an app_exception event
     * carrying the throwable text from AbStorageManager, then passed to the saved handler so
     * normal crash handling still follows.
     */
    private void uncaughtException() {
        uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                trackEvent("app_exception", "page", AbStorageManager.getInstance().getThrowable(e));
                uncaughtExceptionHandler.uncaughtException(t, e);
            }
        });
    }

    /**
     * A null map is ignored, so an existing entry for the view is kept rather than cleared.
     */
    public void addTrackView(View view, Map<String, Object> elementObject) {
        if (isDisable()) return;

        if (elementObject != null) {
            elementsProperties.put(view, elementObject);
        }
    }

    /**
     * Replaces any properties already stored for the view with a new map holding only ignore_click
     * = true.
     */
    public void ignoreView(View view) {
        if (isDisable()) return;
        Map<String, Object> elementObject = new HashMap<>();
        elementObject.put("ignore_click", true);
        elementsProperties.put(view, elementObject);
    }

    /**
     * Builds a custom event for the current activity; if there is no current activity, nothing is
     * sent.
     */
    public void trackEvent(String name, String type, String value) {
        if (isDisable()) return;
        Activity activity = ActivityManager.create().getCurrentActivity();
        if (activity == null) return;
        // getCanonicalName is null for anonymous and local classes, so getName is the fallback.
        String pagename = AbStringUtils.isNull(activity.getClass().getCanonicalName()) ?
                activity.getClass().getName() : activity.getClass().getCanonicalName();

        pagename = getPageName(pagename, activity);

        // Page id and pv id stay empty unless the activity is a BaseActivity.
        String pageId = "";
        String pvId = "";

        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            pageId = baseActivity.pageId;
            pvId = baseActivity.pvId;
        }
        TrackerEvent trackerEvent = new TrackerEvent().getTrackerEvent(viewId, pageId, pagename, pvId);
        trackerEvent.setActionId(UUID.randomUUID().toString());
        trackerEvent.setActionName(name);
        trackerEvent.setActionType(type);
        trackerEvent.setActionValue(value);
        // Action time is the send time in epoch milliseconds, as a string.
        trackerEvent.setActionTime("" + System.currentTimeMillis());
        TrackerUtils.trackEvent(trackerEvent);
    }

    /**
     * For the three container activities, matched by substring of the class name, the page name
     * becomes the canonical name of a visible fragment whose user-visible hint is set. The loop
     * does not break, so the last match in the manager's list wins. For example, with fragments [A
     * visible, B visible], the result is B. If no fragment matches, the activity name is kept.
     */
    private String getPageName(String pageName, Activity activity) {
        if ((pageName.contains("MarryInvitationActivity") || pageName.contains("MainTabActivity") || pageName.contains("WeddingDayActivity")) && activity instanceof FragmentActivity) {
            //请柬列表和首页的特殊处理 取当前可见的 fragment 作为页面名
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            if (fragmentManager != null) {
                List<Fragment> fragments = fragmentManager.getFragments();
                if (AbPreconditions.checkNotEmptyList(fragments)) {
                    for (int i = 0; i < fragments.size(); i++) {
                        Fragment fragment = fragments.get(i);
                        if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()) {
                            pageName = fragment.getClass().getCanonicalName();
                        }
                    }
                }
            }
        }
        return pageName;
    }

    private void setPvId(Activity activity) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            List<Fragment> listFragment = baseActivity.getSupportFragmentManager().getFragments();
            if ((listFragment.get(listFragment.size() - 1) instanceof ITrackerIgnore) && !((ITrackerIgnore) listFragment.get(listFragment.size() - 1)).isIgnored()) {
                if (listFragment.size() > 0) {
                    baseActivity.pvId = ((BaseFragment) listFragment.get(listFragment.size() - 1)).pvId;
                }
            }
        }
    }

    /**
     * Walks visible fragments that are both ITrackerIgnore and BaseFragment and not ignored,
     * copying each one's pvId to the activity; the last such fragment in the list decides the
     * value.
     */
    private void setPvIdValue(Activity activity) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            List<Fragment> listFragment = baseActivity.getSupportFragmentManager().getFragments();
            for (Fragment childFragment : listFragment) {
                if (childFragment != null && childFragment.isVisible()) {
                    if (!(childFragment instanceof ITrackerIgnore) || !(childFragment instanceof BaseFragment))
                        continue;
                    if (!((ITrackerIgnore) childFragment).isIgnored()) {
                        baseActivity.pvId = ((BaseFragment) childFragment).pvId;
                    }
                }
            }
        }
    }

    /**
     * Unlike the three-argument trackEvent, this does not apply the container-fragment lookup, so
     * the page name is always the activity class.
     */
    public void trackEvent(String viewName, String actionName, String type, String value, String position, String label, String appData) {
        if (isDisable()) return;
        Activity activity = ActivityManager.create().getCurrentActivity();
        if (activity == null) return;
        String pagename = AbStringUtils.isNull(activity.getClass().getCanonicalName()) ?
                activity.getClass().getName() : activity.getClass().getCanonicalName();

        String pageId = "";
        String pvId = "";

        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            pageId = baseActivity.pageId;
            pvId = baseActivity.pvId;
        }

        TrackerEvent trackerEvent = new TrackerEvent().getTrackerEvent(viewId, pageId, pagename, pvId);
        trackerEvent.setActionId(UUID.randomUUID().toString());
        trackerEvent.setActionName(viewName);
        trackerEvent.setActionViewName(actionName);
        trackerEvent.setActionType(type);
        trackerEvent.setActionValue(value);
        trackerEvent.setActionPosition(position);
        trackerEvent.setActionLabel(label);
        trackerEvent.setActionAppData(appData);
        trackerEvent.setActionTime("" + System.currentTimeMillis());
        TrackerUtils.trackEvent(trackerEvent);
    }

    /**
     * cmsPosition is stored as the action parameter.
     */
    public void directBuryingPoint(String actionName, String cmsPosition, String label, String actionType, String actionPosition, String spm) {
        if (isDisable()) return;
        Activity activity = ActivityManager.create().getCurrentActivity();
        if (activity == null) return;
        String pagename = AbStringUtils.isNull(activity.getClass().getCanonicalName()) ?
                activity.getClass().getName() : activity.getClass().getCanonicalName();

        // For these four tab action names, the page name stays the container activity instead of
        // being resolved to its visible fragment.
        if (!AbStringUtils.isNullOrEmpty(actionName) && (actionName.equals("invitations_home_tab") || actionName.equals("invitations_my_tab") || actionName.equals("mv_home_tab") || actionName.equals("my_works_tab"))) {

        } else {
            pagename = getPageName(pagename, activity);
        }

        String pageId = "";
        String pvId = "";

        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            pageId = baseActivity.pageId;
            pvId = baseActivity.pvId;
        }

        TrackerEvent trackerEvent = new TrackerEvent().getTrackerEvent(viewId, pageId, pagename, pvId);
        trackerEvent.setActionId(UUID.randomUUID().toString());
        trackerEvent.setActionName(actionName);
        trackerEvent.setActionType(actionType);
        trackerEvent.setActionPosition(actionPosition);
        trackerEvent.setActionLabel(label);
        trackerEvent.setActionSPM(spm);
        trackerEvent.setActionParm(cmsPosition);
        trackerEvent.setActionTime("" + System.currentTimeMillis());
        TrackerUtils.trackEvent(trackerEvent);
    }

    /**
     * The flag is treated as a hidden flag: false reports the fragment as visible, and true
     * reports it as not visible.
     */
    public void onHiddenChanged(Fragment fragment, boolean isVisable) {
        if (!isVisable) {
            mTrackerActivityLifeCycle.getFragmentLifeCycle().onFragmentVisibilityChanged(true, fragment);
        } else {
            mTrackerActivityLifeCycle.getFragmentLifeCycle().onFragmentVisibilityChanged(false, fragment);
        }
    }

    /**
     * Forwards the hint unchanged; initialize must have run first.
     */
    public void setUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
        mTrackerActivityLifeCycle.getFragmentLifeCycle().onFragmentVisibilityChanged(isVisibleToUser, fragment);
    }

    /**
     * Builds a click event, stamped with the given startTime rather than the send time.
     */
    public void trackView(View v, MotionEvent event, long startTime) {
        String pageName;
        String pageId = "";
        String pvId;
        // Views clicked inside tagged dialogs carry their page name, page id and pv id in view
        // tags, so no fragment lookup is done.
        if ("dialog_on_click".equals(v.getTag(R.id.dialog_on_click))) {
            pageName = (String) v.getTag(R.id.dialog_page_name);
            pageId = (String) v.getTag(R.id.dialog_page_id);
            pvId = (String) v.getTag(R.id.dialog_pv_id);
        } else {
            // Must run before the currentFragment check below, because it sets currentFragment for
            // this click.
            pageName = getPageName(v);
            Context context = getTrueContext(v);
            if (context instanceof Activity) {
                if (v.getTag(R.id.tracker_action_name) != null) {
                    String tag = v.getTag(R.id.tracker_action_name).toString();
                    // For the five bottom-tab tags, the container lookup is skipped, so the page
                    // name from getPageName(v) is kept.
                    if (!tag.equals("tab_home") && !tag.equals("tab_cash") && !tag.equals("tab_ticket") && !tag.equals("tab_gonglve") && !tag.equals("tab_mine")) {
                        pageName = getPageName(pageName, (Activity) context);
                    }
                } else {
                    pageName = getPageName(pageName, (Activity) context);
                }
            }
            // No fragment matched: the page id comes from the activity. Non-BaseActivity contexts
            // send nothing.
            if (currentFragment == null) {
                if (!(context instanceof BaseActivity)) return;
                BaseActivity mActivity = (BaseActivity) context;
                pageId = mActivity.pageId;
                pvId = mActivity.pvId;
            } else {
                if (!(context instanceof BaseActivity)) return;
                pvId = ((BaseActivity) context).pvId;
                if (currentFragment instanceof BaseFragment) {
                    pageId = ((BaseFragment) currentFragment).pageId;
                }
                if (currentFragment instanceof BaseDialogFragment) {
                    pageId = ((BaseDialogFragment) currentFragment).pageId;
                }
                if (AbStringUtils.isNullOrEmpty(pageId)) {
                    return;
                }
            }
        }
        TrackerEvent trackerEvent = new TrackerEvent().getTrackerEvent(viewId, pageId, pageName, pvId);
        trackerEvent.setActionId(UUID.randomUUID().toString());
        // Defaults to tap. EditText, RadioButton and CheckBox are TextView subclasses, so they are
        // tested before the plain TextView branch.
        trackerEvent.setActionType("tap");

        if (v instanceof EditText) {
            trackerEvent.setActionType("input");
        } else if ((v instanceof RadioButton) || (v instanceof CheckBox)) {
            trackerEvent.setActionType("choose");
            trackerEvent.setActionLabel(((TextView) v).getText().toString());
        } else if (v instanceof TextView) {
            trackerEvent.setActionLabel(((TextView) v).getText().toString());
        } else if (v instanceof Button) {
            trackerEvent.setActionLabel(((Button) v).getText().toString());
        }

        // Tag values override the derived fields, and later tags override earlier ones:
        // tracker_action_position replaces tracker_cms_position, tracker_action_spm replaces
        // tracker_spm, tracker_action_label replaces the text label, and tracker_action_type
        // replaces the derived type.
        if ((v.getTag(R.id.tracker_action_name)) != null) {
            trackerEvent.setActionName(v.getTag(R.id.tracker_action_name).toString());
        }
        if ((v.getTag(R.id.tracker_action_value)) != null) {
            trackerEvent.setActionValue(v.getTag(R.id.tracker_action_value).toString());
        }
        if ((v.getTag(R.id.tracker_cms_position)) != null) {
            trackerEvent.setActionPosition(v.getTag(R.id.tracker_cms_position).toString());
        }
        if ((v.getTag(R.id.tracker_action_view_name)) != null) {
            trackerEvent.setActionViewName(v.getTag(R.id.tracker_action_view_name).toString());
        }
        if ((v.getTag(R.id.tracker_action_app_data)) != null) {
            trackerEvent.setActionAppData(v.getTag(R.id.tracker_action_app_data).toString());
        }


        if ((v.getTag(R.id.tracker_spm)) != null) {
            trackerEvent.setActionSPM(v.getTag(R.id.tracker_spm).toString());
        }

        if ((v.getTag(R.id.tracker_action_parm)) != null) {
            trackerEvent.setActionParm(v.getTag(R.id.tracker_action_parm).toString());
        }

        if ((v.getTag(R.id.tracker_action_label)) != null) {
            trackerEvent.setActionLabel(v.getTag(R.id.tracker_action_label).toString());
        }

        if ((v.getTag(R.id.tracker_action_type)) != null) {
            trackerEvent.setActionType(v.getTag(R.id.tracker_action_type).toString());
        }

        if ((v.getTag(R.id.tracker_action_position)) != null) {
            trackerEvent.setActionPosition(v.getTag(R.id.tracker_action_position).toString());
        }

        if ((v.getTag(R.id.tracker_action_spm)) != null) {
            trackerEvent.setActionSPM(v.getTag(R.id.tracker_action_spm).toString());
        }
        trackerEvent.setActionTime("" + startTime);
        TrackerUtils.trackEvent(trackerEvent);
    }

    /**
     * Delegates with the item view, so the event is built exactly as for a click on that view.
     */
    public void trackAdapterView(AdapterView parent, View view, int position, long id, MotionEvent event, long startTime) {
        trackView(view, event, startTime);
    }

    private boolean isDisable() {
        return trackerMode == TrackerMode.DISABLE;
    }

    public void setReportDataNum(int DataNum) {
        TrackerService.getInstance().setMReportDataNum(DataNum);
    }

    /**
     * Records the page's root view: for support or platform fragments, the fragment view; for an
     * activity, the first child of the content frame. Nothing is stored when that view is null,
     * such as a fragment before its view exists.
     */
    public void addAlivePage(Object page) {

        View decorView = null;

        if (page instanceof Fragment) {
            Fragment mFragment = (Fragment) page;
            decorView = mFragment.getView();
        } else if (page instanceof android.app.Fragment) {
            android.app.Fragment mFragment = (android.app.Fragment) page;
            decorView = mFragment.getView();
        } else if (page instanceof Activity) {
            Activity mActivity = (Activity) page;
            ViewGroup contentView = (ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            decorView = contentView.getChildAt(0);
        }

        if (decorView != null) {
            alivePageMap.put(page.hashCode(), new Pair<>(decorView.hashCode(), page.getClass().getSimpleName()));
        }
    }

    /**
     * Removes by the same hashCode key used in addAlivePage, so the object must return the same
     * hash code it had when added.
     */
    public void removeAlivePage(Object object) {
        if (object != null) {
            alivePageMap.remove(object.hashCode());
        }
    }

    /**
     * Unwraps one layer of android.view.ContextThemeWrapper to reach its base context. A nested
     * wrapper returns the inner wrapper, not the activity.
     */
    private Context getTrueContext(View view) {
        Context trueContext;

        Context viewContext = view.getContext();

        if (viewContext instanceof Activity) {
            trueContext = view.getContext();
        } else if (viewContext instanceof ContextThemeWrapper) {
            ContextThemeWrapper contextThemeWrapper = (ContextThemeWrapper) viewContext;
            trueContext = contextThemeWrapper.getBaseContext();
        } else {
            trueContext = view.getContext();
        }

        return trueContext;
    }

    /**
     * Attributes the clicked view to a fragment by screen position. It takes the first visible
     * fragment with a user-visible hint and its first visible child, then checks whether the
     * view's global visible rectangle lies inside the child's rectangle, and otherwise inside the
     * parent's. For example, a view at (0,900)-(1080,1000) with a child covering (0,0)-(1080,800)
     * fails the child test, so the parent is tried next.
     */
    public String getPageName(View v) {
        // Cleared first so a fragment from an earlier click never carries over to this one.
        currentFragment = null;
        Fragment visibleFragment = null;
        Context context = getTrueContext(v);

        String contextName = AbStringUtils.isNull(context.getClass().getCanonicalName()) ? context.getClass().getName() : context.getClass().getCanonicalName();
        if (context instanceof FragmentActivity) {
            List<Fragment> listFragment = ((FragmentActivity) context).getSupportFragmentManager().getFragments();
            for (Fragment fragment : listFragment) {
                if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()) {
                    visibleFragment = fragment;
                    // The loop breaks here, so the first matching fragment is used, unlike in
                    // getPageName(String, Activity).
                    break;
                }
            }

            if (visibleFragment != null) {
                Rect dispatchRect = new Rect();
                v.getGlobalVisibleRect(dispatchRect);

                Rect visibleRect = new Rect();

                try {
                    visibleFragment.getView().getGlobalVisibleRect(visibleRect);
                } catch (NullPointerException e) {
                    // A fragment without a view falls back to the activity name and leaves
                    // currentFragment null.
                    return contextName;
                }

                Fragment visibleChildFragment = findVisibleChildren(visibleFragment);

                if (visibleChildFragment != null) {
                    Rect childVisibleRect = new Rect();
                    try {
                        visibleChildFragment.getView().getGlobalVisibleRect(childVisibleRect);
                    } catch (NullPointerException e) {
                        return contextName;
                    }
                    // An ignored fragment is never chosen, even if it contains the view.
                    if (childVisibleRect.contains(dispatchRect) && (!(visibleChildFragment instanceof ITrackerIgnore) || !((ITrackerIgnore) visibleChildFragment).isIgnored())) {
                        contextName = AbStringUtils.isNull(visibleChildFragment.getClass().getCanonicalName()) ? visibleChildFragment.getClass().getName() : visibleChildFragment.getClass().getCanonicalName();
                        currentFragment = visibleChildFragment;
                    } else if (visibleRect.contains(dispatchRect) && (!(visibleFragment instanceof ITrackerIgnore) || !((ITrackerIgnore) visibleFragment).isIgnored())) {
                        contextName = AbStringUtils.isNull(visibleFragment.getClass().getCanonicalName()) ? visibleFragment.getClass().getName() : visibleFragment.getClass().getCanonicalName();
                        currentFragment = visibleFragment;
                    }
                } else if (visibleRect.contains(dispatchRect) && (!(visibleFragment instanceof ITrackerIgnore) || !((ITrackerIgnore) visibleFragment).isIgnored())) {
                    contextName = AbStringUtils.isNull(visibleFragment.getClass().getCanonicalName()) ? visibleFragment.getClass().getName() : visibleFragment.getClass().getCanonicalName();
                    currentFragment = visibleFragment;
                }
            }
        }
        //只查找一级子 fragment

        return contextName;
    }

    /**
     * Returns the first non-null child that is not hidden and has a user-visible hint. isHidden
     * does not ensure a view exists, so the caller handles a missing view by falling back.
     */
    private Fragment findVisibleChildren(Fragment fragment) {
        FragmentManager childFragment = fragment.getChildFragmentManager();
        List<Fragment> listChildFragment = childFragment.getFragments();
        for (Fragment children : listChildFragment) {
            if (children != null) {
                if (!children.isHidden() && children.getUserVisibleHint()) {
                    return children;
                }
            }
        }
        return null;
    }

    /**
     * Only activity page logs pass a value; fragment and dialog logs pass null.
     */
    public void trackActivityPageLog(Activity activity, String type, String value) {
        trackPageLog(activity, type, value);
    }

    public void trackFragmentPageLog(Fragment fragment, String type) {
        trackPageLog(fragment, type, null);
    }

    public void trackDialogPageLog(Dialog dialog, String type) {
        trackPageLog(dialog, type, null);
    }

    /**
     * Objects rejected by filterPage produce no event.
     */
    private void trackPageLog(Object object, String type, String value) {
        if (filterPage(object)) {
            TrackerEvent mTracker = collectPageData(object, type, value);
            commonData(mTracker, type);
            TrackerUtils.trackEvent(mTracker);
        }
    }

    /**
     * The page log type (for example page_appear) becomes the action name, and the action type is
     * always page.
     */
    private void commonData(TrackerEvent mTracker, String type) {
        mTracker.setActionName(type);
        mTracker.setActionType("page");
        mTracker.setActionId(UUID.randomUUID().toString());
    }

    /**
     * Holds page_appear times keyed by pv id until the matching page_disappear. The getter exposes
     * the live map.
     */
    private HashMap<String, Long> activityStartTime = new HashMap<>();

    public HashMap<String, Long> getActivityStartTime() {
        return activityStartTime;
    }

    /**
     * businessJson takes precedence over value. When both are empty, only actionParm is set, to
     * "{}".
     */
    private TrackerEvent specialParam(String type, String value, String pvId, String businessJson, TrackerEvent mTracker) {
        if (AbStringUtils.isNullOrEmpty(businessJson)) {
            if (AbStringUtils.isNullOrEmpty(value)) {
                mTracker.setActionParm("{}");
            } else {
                mTracker.setActionValue(value);
                mTracker.setActionParm(value);
            }
        } else {
            mTracker.setActionValue(businessJson);
            mTracker.setActionParm(businessJson);
        }

        // One timestamp serves both the duration and the action time. For example, appear at 1000
        // and disappear at 4500 give timeOnPage "3500". A disappear with no recorded appear gets
        // no timeOnPage, and a repeated appear for the same pv id overwrites the earlier start.
        long actionTime = System.currentTimeMillis();
        if ("page_appear".equals(type)) {
            activityStartTime.put(pvId, actionTime);
        } else if ("page_disappear".equals(type)) {
            if (activityStartTime.containsKey(pvId)) {
                mTracker.setTimeOnPage(actionTime - activityStartTime.get(pvId) + "");
                activityStartTime.remove(pvId);
            }
        }

        mTracker.setActionTime("" + actionTime);
        return mTracker;
    }

    /**
     * Fills the page name, page id, pv id and business JSON by page kind; any other object leaves
     * all four empty.
     */
    private TrackerEvent collectPageData(Object object, String type, String value) {
        String pageName = "", pageId = "", businessJson = "", pvId = "";
        if (object instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) object;
            pageName = AbStringUtils.isNull(activity.getClass().getCanonicalName()) ?
                    activity.getClass().getName() : activity.getClass().getCanonicalName();

            // Only activities go through the container-fragment lookup here.
            pageName = getPageName(pageName, activity);

            pageId = activity.pageId;
            pvId = activity.pvId;
            businessJson = activity.businessJson;
        } else if (object instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) object;
            pageName = AbStringUtils.isNull(fragment.getClass().getCanonicalName()) ? fragment.getClass().getName() : fragment.getClass().getCanonicalName();
            pageId = fragment.pageId;
            businessJson = fragment.businessJson;

            // A fragment takes its pv id from its host BaseActivity; with any other host, it stays
            // empty.
            pvId = fragment.getActivity() instanceof BaseActivity ? ((BaseActivity) fragment.getActivity()).pvId : pvId;
        } else if (object instanceof BaseDialogFragment) {
            BaseDialogFragment dialogFragment = (BaseDialogFragment) object;
            pageName = AbStringUtils.isNull(dialogFragment.getClass().getCanonicalName()) ?
                    dialogFragment.getClass().getName() : dialogFragment.getClass().getCanonicalName();
            pageId = dialogFragment.pageId;
            pvId = dialogFragment.getActivity() instanceof BaseActivity ? ((BaseActivity) dialogFragment.getActivity()).pvId : pvId;
            businessJson = "";
        } else if (object instanceof BaseDialog) {
            BaseDialog dialog = (BaseDialog) object;
            // Dialogs supply their own page name and pv id instead of deriving them from a class
            // or host.
            pageName = dialog.getPageName();
            pageId = dialog.pageId;
            pvId = dialog.pvId;
        }
        TrackerEvent mTracker = new TrackerEvent().getTrackerEvent(getInstance().getViewId(), pageId, pageName, pvId);
        //特殊情况处理业务参数统一处理
        return specialParam(type, value, pvId, businessJson, mTracker);
    }

    /**
     * Accepts activities, support fragments and BaseDialog; every other type, including platform
     * fragments, is rejected. Activities whose canonical name contains ResponseActivity, or that
     * match one fixed third-party class name, are skipped. Fragments that are ignored, or whose
     * name contains SupportRequestManagerFragment, are skipped as well.
     */
    private boolean filterPage(Object object) {
        if (object instanceof Activity) {
            Activity activity = (Activity) object;
            if (activity.getClass().getCanonicalName() != null && activity.getClass().getCanonicalName().contains("ResponseActivity")) {
                return false;
            }
            String pageName = AbStringUtils.isNull(activity.getClass().getCanonicalName()) ?
                    activity.getClass().getName() : activity.getClass().getCanonicalName();
            if (pageName.equals("com.igexin.sdk.GActivity")) {
                return false;
            }
        } else if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            if ((fragment instanceof ITrackerIgnore) && (((ITrackerIgnore) fragment).isIgnored())) {
                return false;
            } else {
                String pageName = fragment.getClass().getCanonicalName();
                if (pageName.contains("SupportRequestManagerFragment")) {
                    return false;
                }
            }
        } else if (object instanceof BaseDialog) {
            return true;
        } else {
            return false;
        }
        return true;
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, which makes creation
     * lazy and thread-safe without locking.
     */
    private static class HelperHolder {
        public static final Tracker helper = new Tracker();
    }
}
