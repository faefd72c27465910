/*
 * Drops any click that comes less than CLICK_INTERVAL (400 ms) after the last accepted one, and
 * passes each accepted click to the subclass's onCanClick.
 */
package com.solletia.componentservice.listener;

import android.os.SystemClock;
import android.view.View;

public abstract class OnMyClickListener implements View.OnClickListener {
  public final static long CLICK_INTERVAL = 400L;
  private long mLastClickTime;

  public abstract void onCanClick(View view);

  @Override
  public void onClick(View view) {
    if (clickEnable()) {
      onCanClick(view);
    }
  }

  protected boolean clickEnable() {
    final long elapsedRealtime = SystemClock.elapsedRealtime();
    // Only accepted clicks reset mLastClickTime, so rapid taps are measured from the first
    // accepted tap.
    if (elapsedRealtime - mLastClickTime < CLICK_INTERVAL) {
      return false;
    }
    mLastClickTime = SystemClock.elapsedRealtime();
    return true;
  }
}
