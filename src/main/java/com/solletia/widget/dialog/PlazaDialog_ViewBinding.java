/*
 * Binds the PlazaDialog view fields with Butter Knife and routes clicks on other_ll and dialog_ll
 * to the dialog's OnClick. The two click views are kept in fields so unbind can detach their
 * listeners, and unbind may run only once.
 */
package com.solletia.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

public class PlazaDialog_ViewBinding implements Unbinder {
  private PlazaDialog target;
  /**
   * Held only so unbind can clear its listener.
   */
  private View otherLlView;
  private View dialogLlView;

  @UiThread
  public PlazaDialog_ViewBinding(PlazaDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlazaDialog_ViewBinding(final PlazaDialog target, View source) {
    this.target = target;

    View view;
    target.backIv = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backIv'", ImageView.class);
    target.startLocationLl = Utils.findRequiredViewAsType(source, R.id.ll_start_location, "field 'startLocationLl'", LinearLayout.class);
    target.loginSuccessLl = Utils.findRequiredViewAsType(source, R.id.ll_login_success, "field 'loginSuccessLl'", LinearLayout.class);
    // Unlike the field lookups, this one only checks that the view exists, since no field type is
    // needed.
    view = Utils.findRequiredView(source, R.id.other_ll, "method 'OnClick'");
    otherLlView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled. It passes the clicked view to target.OnClick, where the id
    // check decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ll, "method 'OnClick'");
    dialogLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlazaDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.startLocationLl = null;
    target.loginSuccessLl = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the dialog.
    otherLlView.setOnClickListener(null);
    otherLlView = null;
    dialogLlView.setOnClickListener(null);
    dialogLlView = null;
  }
}
