/*
 * Base for a bottom-tab screen that keeps one fragment per tab in the FragmentManager, found by a
 * tag from FragmentUtil.makeFragmentTag. Subclasses supply the container id, the fragment for a
 * tab and the tab-bar highlight. performSelectItem hides the previous tab's fragment (or all of
 * them), shows or creates the new one, and records mHideItem/mShowItem, which survive recreation
 * through the saved state. Tab clicks go through selectItemFromTagByClick, and back presses reach
 * an optional listener before a double-press exit. onResume clears user info when the token is
 * within a day of expiry.
 */
package com.solletia.componentservice.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.tracker.lifecycle.ITrackerIgnore;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class BaseTabActivity extends BaseActivity implements ITrackerIgnore {

  public static final String TAB_INDEX = "index";
  public static final String TAB_CASH = "cash";
  public static final String TAB_BBS = "tongshang";
  public static final String TAB_MY = "my";
  public static final String TAB_EXPO = "expo";
  @Retention(RetentionPolicy.SOURCE)
  @StringDef({ TAB_INDEX, TAB_CASH,TAB_BBS ,TAB_MY,TAB_EXPO})
  public @interface Tab {
  }


  /**
   * Keys of the last hidden and currently shown tab; mShowItem is compared with clicked tags to
   * tell a switch from a re-click.
   */
  public String mHideItem = TAB_CASH;
  public String mShowItem = TAB_INDEX;
  /**
   * Time of the last back press that showed the exit toast; it starts at 0, so the first press
   * always toasts.
   */
  private long mExitTime;
  private FragmentManager mFragmentManager;
  /**
   * Fragment of the shown tab, replaced on each performSelectItem and passed to the back-press
   * listener.
   */
  private Fragment mCurrentFragment;

  private OnBackPressedListener mOnBackPressedListener;

  public interface OnBackPressedListener {
    boolean onBackPressedHandler(Fragment childFragment);
  }

  public interface OnItemReClickListener {
    void OnItemReClick(String type);
  }

  private OnItemReClickListener mOnItemReClickListener;

  public abstract int getFragmentId();

  public abstract void setSelectImage(String type);

  public abstract Fragment makeFragment(String type);

  @Override public void getIntentData(Intent intent) {
    String showItem = getIntent().getStringExtra("mShowItem");
    // A missing or empty mShowItem extra falls back to TAB_INDEX.
    mShowItem = AbStringUtils.isNull(showItem) ? TAB_INDEX : showItem;
  }

  @Override public void initViews(Bundle savedInstanceState) {
    // Must be set before performSelectItem runs, since that method uses this manager without a
    // null check.
    mFragmentManager = getSupportFragmentManager();
    // On recreation the saved tab keys override the value taken from the intent in getIntentData.
    if (savedInstanceState != null) {
      mHideItem = savedInstanceState.getString("mHideItem", TAB_CASH);
      mShowItem = savedInstanceState.getString("mShowItem", TAB_INDEX);
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("mHideItem", mHideItem);
    outState.putString("mShowItem", mShowItem);
  }

  /**
   * 执行切换
   * @param hideItem
   * @param showItem
   * @param refresh 是否隐藏全部fragment
   */
  public void performSelectItem(@Tab String hideItem, @Tab String showItem, boolean refresh) {
    String hideTag = FragmentUtil.makeFragmentTag(hideItem);

    FragmentTransaction ft = mFragmentManager.beginTransaction();
    // With refresh set, every fragment the manager holds is hidden, not only the previous tab's;
    // the null check guards getFragments.
    if (refresh && mFragmentManager.getFragments() != null) {
      for (Fragment fragment : mFragmentManager.getFragments()) {
        ft.hide(fragment);
      }
    } else {
      //获取没有被显示的fragment并隐藏
      Fragment hideFragment = mFragmentManager.findFragmentByTag(hideTag);
      if (hideFragment != null) ft.hide(hideFragment);
    }

    String showTag = FragmentUtil.makeFragmentTag(showItem);
    // Reusing a tagged fragment keeps its state; only a tab not yet added gets a new instance from
    // makeFragment.
    mCurrentFragment = mFragmentManager.findFragmentByTag(showTag);
    if (mCurrentFragment != null) ft.show(mCurrentFragment);
    else {
      //初始化显示的fragment 并添加到帧布局
      mCurrentFragment = makeFragment(showItem);
      // If makeFragment returns null, nothing is added and mCurrentFragment stays null, while the
      // tab bar and keys still switch.
      if (mCurrentFragment != null) {
        ft.add(getFragmentId(), mCurrentFragment, showTag);
      }
    }
    //同步底导航的切换
    setSelectImage(showItem);

    mHideItem = hideItem;
    mShowItem = showItem;

    // Commits even after onSaveInstanceState; a change committed then may be lost if the activity
    // is recreated.
    ft.commitAllowingStateLoss();
  }

  /**
   * 选择tab处理
   *
   * @param indexes
   * @param index
   */
  public void handleSelect(@NonNull List<ViewGroup> indexes, int index) {
    // Selects only the view at index; an index outside the list leaves every view unselected.
    int size = indexes.size();
    for (int i = 0; i < size; i++) {
      if (index == i) {
        indexes.get(i).setSelected(true);
      } else {
        indexes.get(i).setSelected(false);
      }
    }
  }

  public Fragment getCurrentFragment() {
    return mCurrentFragment;
  }

  /**
   * 底导航点击切换
   *
   * @param view
   */
  public void selectItemFromTagByClick(View view) {
    // Each tab view's tag must hold its tab key; a null tag throws here.
    String currentItem = view.getTag().toString();
    // A click on the tab already shown does not switch but notifies the re-click listener, when
    // one is set.
    if (!mShowItem.equals(currentItem)) {
      performSelectItem(mShowItem, currentItem,false);
    } else {
      if (mOnItemReClickListener != null) mOnItemReClickListener.OnItemReClick(currentItem);
    }
  }

  @Override public void onBackPressed() {
    if (mOnBackPressedListener != null) {
      // The listener returns true to consume the press; false, or no listener at all, falls
      // through to exit().
      boolean result = mOnBackPressedListener.onBackPressedHandler(getCurrentFragment());
      if (!result) {
        exit();
      }
    } else {
      exit();
    }
  }

  protected void exit() {
    // A second press within 2000 ms finishes every activity. For example, a press 1500 ms after
    // the toast exits, while one 2500 ms after it toasts again and restarts the timer.
    if ((System.currentTimeMillis() - mExitTime) > 2000) {
      mExitTime = System.currentTimeMillis();
      Toast.makeText(this, "再按一次退出程序！", Toast.LENGTH_SHORT).show();
    } else {
      ActivityManager.create().finishAllActivity();
    }
  }

  public void setOnBackPressedListener(
      OnBackPressedListener onBackPressedListener) {
    this.mOnBackPressedListener = onBackPressedListener;
  }

  public void setOnItemReClickListener(
      OnItemReClickListener onItemReClickListener) {
    this.mOnItemReClickListener = onItemReClickListener;
  }

  @Override
  public boolean isIgnored() {
    return false;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override public void onReceive(BaseResponse response) {
    super.onReceive(response);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Expiry is stored in seconds, so it is multiplied by 1000 to compare with currentTimeMillis.
    long tokenTime = UserInfoPreference.getInstance().initUserInfo().getToken_expire_time() * 1000L;
    // token 剩余有效期不足一天时清除用户信息
    if (tokenTime - System.currentTimeMillis() < 86400000) {
      UserInfoPreference.getInstance().clearUserInfo();
      post(102);
    }
  }
}
