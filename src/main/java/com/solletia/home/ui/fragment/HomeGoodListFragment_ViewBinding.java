/*
 * Assigns HomeGoodListFragment's grid RecyclerView by id and clears it on unbind. A second unbind
 * throws IllegalStateException, because target is already null.
 */
package com.solletia.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

public class HomeGoodListFragment_ViewBinding implements Unbinder {
  private HomeGoodListFragment target;

  @UiThread
  public HomeGoodListFragment_ViewBinding(HomeGoodListFragment target, View source) {
    this.target = target;

    // Throws if rv_guess is absent or is not a RecyclerView.
    target.mRvGuess = Utils.findRequiredViewAsType(source, R.id.rv_guess, "field 'mRvGuess'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGuess = null;
  }
}
