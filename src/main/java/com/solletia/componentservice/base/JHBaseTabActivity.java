/*
 * Base activity for a tab screen that keeps one fragment per tab key, tagged through
 * FragmentUtil.makeFragmentTag, inside the container given by getFragmentId(). Switching tabs
 * hides the previous fragment and shows the target one, creating it with makeFragment on first
 * use. The previous and current tab keys live in mHideItem and mShowItem. They survive recreation
 * through the saved state, and the "mShowItem" intent extra can preset the current one. Subclasses
 * supply the fragment factory, the container id and the tab-image update, and may hook back
 * presses and clicks on the tab already selected. Without a listener that consumes it, exiting
 * takes two back presses within two seconds.
 */
package com.solletia.componentservice.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.helper.ActivityManager;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.FragmentUtil;
import com.solletia.tracker.lifecycle.ITrackerIgnore;
import com.solletia.tracker.lifecycle.ITrackerPage;
import com.solletia.tracker.lifecycle.PageName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class JHBaseTabActivity extends BaseActivity implements ITrackerIgnore, ITrackerPage {

    /**
     * The tab keys. Each one is both the source of a fragment tag and the value a tab view carries
     * in its tag for selectItemFromTagByClick.
     */
    public static final String TAB_INDEX = "index";
    public static final String TAB_CASH = "cash";
    public static final String TAB_BBS = "tongshang";
    public static final String TAB_EXPO = "expo";
    public static final String TAB_MY = "my";
    public static final String TAB_NURTURE = "kidcontent";

    @StringDef({TAB_BBS, TAB_CASH, TAB_INDEX, TAB_MY, TAB_NURTURE, TAB_EXPO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Tab {
    }

    //隐藏的Item
    public String mHideItem = TAB_CASH;
    //显示的Item
    public String mShowItem = TAB_INDEX;
    //退出时间
    private long mExitTime;
    /**
     * Assigned in initViews; performSelectItem depends on it, so tabs cannot be switched before
     * initViews runs.
     */
    private FragmentManager mFragmentManager;
    /**
     * The fragment shown by the last performSelectItem. It is null before any selection, or when
     * makeFragment returned null.
     */
    private Fragment mCurrentFragment;
    private OnBackPressedListener mOnBackPressedListener;
    private OnItemReClickListener mOnItemReClickListener;

    private String mPageName;
    private String mChildPageName;

    @Override
    public void setChildPageName(String pageName) {
        mChildPageName = pageName;
    }

    @Nullable
    @Override
    public String getChildPageName() {
        return mChildPageName;
    }

    @Override
    public String getPageName() {
        if (mPageName == null) {
            PageName pageName = this.getClass().getAnnotation(PageName.class);
            if (pageName != null) {
                mPageName = pageName.value();
            }
        }
        return mPageName;
    }

    @Override
    public void getIntentData(Intent intent) {
        // Reads from getIntent() rather than the parameter. When AbStringUtils.isNull reports the
        // extra missing, the index tab is used.
        String showItem = getIntent().getStringExtra("mShowItem");
        mShowItem = AbStringUtils.isNull(showItem) ? TAB_INDEX : showItem;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        getPageName();
        mFragmentManager = getSupportFragmentManager();
        // After recreation the saved keys override the intent extra; the fallback values match the
        // field initialisers.
        if (savedInstanceState != null) {
            mHideItem = savedInstanceState.getString("mHideItem", TAB_CASH);
            mShowItem = savedInstanceState.getString("mShowItem", TAB_INDEX);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys are read back in initViews when the activity is recreated.
        outState.putString("mHideItem", mHideItem);
        outState.putString("mShowItem", mShowItem);
        super.onSaveInstanceState(outState);
    }

    /**
     * Hides either every fragment the manager holds (isRemove true) or only the one tagged for
     * hide, then shows the fragment tagged for show, adding it with that tag on first use.
     * Example: performSelectItem(TAB_INDEX, TAB_MY, false) hides the index fragment, adds
     * makeFragment(TAB_MY) to getFragmentId() if none exists, and leaves mHideItem "index" and
     * mShowItem "my".
     */
    public void performSelectItem(String hide, String show, boolean isRemove) {
        String hiddenTag = FragmentUtil.makeFragmentTag(hide);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // With isRemove true, fragments are only hidden; nothing is removed from the manager.
        if (isRemove && mFragmentManager.getFragments() != null) {
            List<Fragment> fragments = mFragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                transaction.hide(fragment);
            }
        } else {
            Fragment hiddenFragment = mFragmentManager.findFragmentByTag(hiddenTag);
            if (hiddenFragment != null) {
                transaction.hide(hiddenFragment);
            }
        }
        String mShowTag = FragmentUtil.makeFragmentTag(show);

        mCurrentFragment = mFragmentManager.findFragmentByTag(mShowTag);
        if (mCurrentFragment != null) {
            transaction.show(mCurrentFragment);
        } else {
            mCurrentFragment = makeFragment(show);
            // When makeFragment returns null nothing is added, but the tab image and keys still
            // switch.
            if (mCurrentFragment != null) {
                transaction.add(getFragmentId(), mCurrentFragment, mShowTag);
            }
        }
        setSelectImage(show);
        mHideItem = hide;
        mShowItem = show;
        // Committing with state loss allowed lets a switch happen after onSaveInstanceState
        // without throwing; such a change may not survive recreation.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Only the view at index selected is marked selected. An index outside the list clears them
     * all.
     */
    public void handleSelect(@NonNull List<ViewGroup> views, int selected) {
        int viewsSize = views.size();
        for (int i = 0; i < viewsSize; i++) {
            if (selected == i) {
                views.get(i).setSelected(true);
            } else {
                views.get(i).setSelected(false);
            }
        }
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    /**
     * 通过Tag 来绑定Item对应的Fragment
     */
    public void selectItemFromTagByClick(View view) {
        // The clicked view's tag must hold one of the tab keys.
        String show = view.getTag().toString();
        // Clicking the current tab does not switch; it notifies the reclick listener instead, if
        // one is set.
        if (!mShowItem.equals(show)) {
            performSelectItem(mShowItem, show, false);
        } else if (mOnItemReClickListener != null) {
            mOnItemReClickListener.OnItemReClick(show);
        }
    }

    /**
     * 当父类的tab item被点击后，需要处理的一些操作
     */
    public abstract void setSelectImage(@Tab String itemTag);

    public abstract Fragment makeFragment(@Tab String itemTag);

    public abstract int getFragmentId();

    @Override
    public boolean isIgnored() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The listener receives the current fragment and returns true when it has consumed the
        // back press; false falls through to exit().
        if (mOnBackPressedListener != null) {
            if (!mOnBackPressedListener.onBackPressedHandler(getCurrentFragment())) {
                exit();
            }
        } else {
            exit();
        }
    }

    protected void exit() {
        // A press more than 2000 ms after the last recorded one, including the first press since
        // mExitTime starts at 0, only records the time and shows a toast. A press within 2000 ms
        // finishes all activities through ActivityManager. Example: presses at 0 ms and 1500 ms
        // exit; at 0 ms and 2500 ms the second press only shows the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            mExitTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出程序！", Toast.LENGTH_SHORT).show();
        } else {
            ActivityManager.create().finishAllActivity();
        }
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        mOnBackPressedListener = onBackPressedListener;
    }

    public void setOnItemReClickListener(OnItemReClickListener onItemReClickListener) {
        mOnItemReClickListener = onItemReClickListener;
    }

    /**
     * Lets a fragment or subclass take back presses before the double-press exit applies.
     */
    public interface OnBackPressedListener {
        boolean onBackPressedHandler(Fragment fragment);
    }

    /**
     * Called with the tab key when the already selected tab is clicked again.
     */
    public interface OnItemReClickListener {
        void OnItemReClick(String currentItem);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReceive(BaseResponse baseResponse) {
        super.onReceive(baseResponse);
    }
}
