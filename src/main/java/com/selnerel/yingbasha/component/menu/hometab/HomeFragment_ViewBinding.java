/*
 * Butter Knife binding for HomeFragment. The constructor finds the list, pull-to-refresh layout,
 * address text and title bar views in the fragment's layout, assigns them to the fragment's
 * fields, and routes address clicks to onClick; unbind clears those fields and the listener.
 */
package com.selnerel.yingbasha.component.menu.hometab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the address view so unbind can remove its click listener.
   */
  private View view2131165991;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw, naming the field, when the id is missing from the layout.
    target.mLvHome = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'mLvHome'", ListView.class);
    target.mMyptrHome = Utils.findRequiredViewAsType(source, R.id.myptr_home, "field 'mMyptrHome'", MyPtrFramLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onClick'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view2131165991 = view;
    // The debouncing listener ignores repeat taps that arrive before the current click is handled,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
    target.title_bar_line = Utils.findRequiredView(source, R.id.title_bar_line, "field 'title_bar_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvHome = null;
    target.mMyptrHome = null;
    target.mTvAddress = null;
    target.title_bar = null;
    target.title_bar_line = null;

    view2131165991.setOnClickListener(null);
    view2131165991 = null;

    this.target = null;
  }
}
