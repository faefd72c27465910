/*
 * Fragment callbacks, shared across activities, that log page_appear and page_disappear for
 * fragments and also receive show and hide changes through ITrackerFragmentVisible. Resumed
 * fragments are kept as weak references in mRefs until paused, so when a root is shown its visible
 * descendants can be found and logged in its place. A fragment counts as visible only when it is
 * not hidden, its user-visible hint is true and each ancestor passes the same test; fragments
 * ignored via ITrackerIgnore are skipped. mIsActive, set by the activity callbacks, decides
 * whether a resume makes a new pvId.
 */
package com.solletia.tracker.lifecycle;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.base.BaseFragment;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.tracker.Tracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class TrackerFragmentLifeCycle extends FragmentManager.FragmentLifecycleCallbacks
        implements ITrackerFragmentVisible {
    /**
     * True when the current activity start came from the background; false makes each logged
     * resume create a new pvId.
     */
    private boolean mIsActive = true;
    private ArrayList<WeakReference<Fragment>> mRefs = new ArrayList<>();
    /**
     * Matched by substring against canonical class names; such fragments set no page id on
     * creation and make no pvId on resume.
     */
    private static final String SRMF = "SupportRequestManagerFragment";

    void setActive(boolean mIsActive) {
        this.mIsActive = mIsActive;
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
        super.onFragmentCreated(fm, f, savedInstanceState);
        // getCanonicalName returns null for anonymous and local classes, hence the null check.
        if (isParentFragment(f) || ((f.getClass().getCanonicalName() != null && f.getClass().getCanonicalName().contains(SRMF))))
            return;
        if (f instanceof BaseFragment) {
            Tracker.getInstance().setCurrentPageId(((BaseFragment) f).pageId);
        }
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentResumed(fm, f);
        // Added before the visibility checks, so a hidden fragment is still found by
        // findVisibleChildren when an ancestor is later shown.
        mRefs.add(new WeakReference<Fragment>(f));
        if (!isAncestorVisible(f))
            return;
        if (isParentFragment(f) || !isVisible(f))
            return;
        if (f instanceof BaseFragment) {
            Tracker.getInstance().setCurrentPageId(((BaseFragment) f).pageId);
        }

        // page_appear on resume is logged only for fragments of a BaseActivity.
        if (!(f.getActivity() instanceof BaseActivity))
            return;
        // 非前台恢复时为新页面生成pvId
        if (!mIsActive
                && !(f.getClass().getCanonicalName() != null && f.getClass().getCanonicalName()
                .contains(SRMF))
                && !isParentFragment(f))
            ((BaseActivity) f.getActivity()).pvId = UUID.randomUUID().toString();
        Tracker.getInstance().trackFragmentPageLog(f, "page_appear");
    }

    /**
     * @param isVisible          Fragment 是否可见
     * @param sourceFragmentRoot 发生显示/隐藏切换的根 Fragment
     */
    @Override
    public void onFragmentVisibilityChanged(boolean isVisible, Fragment sourceFragmentRoot) {
        if (isVisible)
            pageAppear(sourceFragmentRoot);
        else {
            // Hiding logs page_disappear only when the activity has a non-empty pvId, yet always
            // removes the root from the alive pages.
            if ((sourceFragmentRoot.getActivity() instanceof BaseActivity && !AbStringUtils.isNullOrEmpty(((BaseActivity) sourceFragmentRoot.getActivity()).pvId)))
                Tracker.getInstance().trackFragmentPageLog(sourceFragmentRoot, "page_disappear");
            Tracker.getInstance().removeAlivePage(sourceFragmentRoot);
        }
    }

    private void pageAppear(Fragment sourceFragmentRoot) {
        if (sourceFragmentRoot == null)
            return;
        Tracker.getInstance().addAlivePage(sourceFragmentRoot);
        List<Fragment> fragments = findVisibleChildren(sourceFragmentRoot);
        for (Object fra : fragments) {
            // A BaseFragment whose pageId AbStringUtils.isNull flags ends the loop, so it and
            // every later entry log nothing.
            if (fra instanceof BaseFragment && AbStringUtils.isNull(((BaseFragment) fra).pageId))
                return;
            if (fra instanceof BaseFragment)
                Tracker.getInstance().setCurrentPageId(((BaseFragment) fra).pageId);
            // Each logged fragment gets its own pvId: with visible children A and B, A is logged
            // under one new pvId, then B under another.
            if (sourceFragmentRoot.getActivity() instanceof BaseActivity)
                ((BaseActivity) sourceFragmentRoot.getActivity()).pvId = UUID.randomUUID().toString();
            Tracker.getInstance().trackFragmentPageLog((Fragment) fra, "page_appear");
        }
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentPaused(fm, f);
        Iterator<WeakReference<Fragment>> it = mRefs.iterator();
        if (f instanceof BaseFragment) {
            Tracker.getInstance().setCurrentPageId(((BaseFragment) f).pageId);
        }

        // A fragment that is hidden, ignored or under a hidden ancestor when paused logs no page_disappear.
        if (isVisible(f) && isAncestorVisible(f) && !isParentFragment(f))
            Tracker.getInstance().trackFragmentPageLog(f, "page_disappear");
        // Removes the first matching reference and stops, since iterating after list.remove would
        // throw ConcurrentModificationException.
        while (it.hasNext()) {
            WeakReference<Fragment> ref = it.next();
            if (ref.get() == f) {
                mRefs.remove(ref);
                break;
            }
        }
    }

    /**
     * 查找f下所有可见的子Fragment，没有时返回f本身（被忽略的除外）
     */
    private List<Fragment> findVisibleChildren(Fragment f) {
        List<Fragment> fragments = new ArrayList<>();
        for (WeakReference<Fragment> ref : mRefs) {
            Fragment fragment = ref.get();
            if (fragment instanceof ITrackerIgnore && ((ITrackerIgnore) fragment).isIgnored())
                continue;
            // 只保留f的后代
            if (!checkParent(fragment, f))
                continue;
            if (!fragment.isHidden()
                    && fragment.getUserVisibleHint()
                    && isAncestorVisible(fragment))
                fragments.add(fragment);
        }

        // With no visible descendant the root itself is logged, unless it is ignored, in which
        // case the list is empty and nothing is logged.
        if (fragments.isEmpty()
                && !isParentFragment(f))
            fragments.add(f);
        return fragments;
    }

    /**
     * Fragment自身是否可见
     */
    private boolean isVisible(Fragment f) {
        return !f.isHidden() && f.getUserVisibleHint();
    }

    /**
     * Fragment的所有祖先是否都可见
     */
    private boolean isAncestorVisible(Fragment f) {
        // Example: if A contains B, which contains C, and A is hidden, C's check passes B, reaches
        // A and returns false.
        Fragment pre = f.getParentFragment();
        if (pre == null) {
            return true;
        } else if (!pre.isHidden() && pre.getUserVisibleHint()) {
            return isAncestorVisible(pre);
        } else {
            return false;
        }
    }

    /**
     * Fragment是否被标记为忽略
     */
    private boolean isParentFragment(Fragment f) {
        return (f instanceof ITrackerIgnore && ((ITrackerIgnore) f).isIgnored());
    }

    /**
     * parent是否为child的祖先
     */
    private boolean checkParent(Fragment child, Fragment parent) {
        // Strict ancestry: a fragment is not its own parent, so the root never comes back from the
        // mRefs scan and is only added by the fallback.
        Fragment pre = child.getParentFragment();
        if (pre != null) {
            if (pre == parent) {
                return true;
            } else {
                return checkParent(pre, parent);
            }
        } else {
            return false;
        }
    }

}
