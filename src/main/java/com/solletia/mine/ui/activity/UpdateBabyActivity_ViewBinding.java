/*
 * Binds UpdateBabyActivity's view fields to the views with matching ids and routes clicks on the
 * birthday row and the save button to onViewClicked. The one-argument constructor binds against
 * the window's decor view. Each lookup is required, so a missing view or a view of the wrong type
 * fails at bind time. unbind clears every field and both click listeners, and it may run only
 * once.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

public class UpdateBabyActivity_ViewBinding implements Unbinder {
  private UpdateBabyActivity target;

  private View rlBabyBirthdayView;

  private View tvSaveView;

  @UiThread
  public UpdateBabyActivity_ViewBinding(UpdateBabyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateBabyActivity_ViewBinding(final UpdateBabyActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    // The birthday row is also kept in rlBabyBirthdayView so unbind can remove its listener;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.rl_baby_birthday, "field 'mRlBabyBirthday' and method 'onViewClicked'");
    target.mRlBabyBirthday = Utils.castView(view, R.id.rl_baby_birthday, "field 'mRlBabyBirthday'", RelativeLayout.class);
    rlBabyBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'mRgGender'", RadioGroup.class);
    // Kept in tvSaveView for the same reason, and it shares onViewClicked, which tells the two
    // views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'mRbMale'", RadioButton.class);
    target.mRbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'mRbFemale'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateBabyActivity target = this.target;
    // A second call throws, because target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mLine1 = null;
    target.mTvBirthday = null;
    target.mRlBabyBirthday = null;
    target.mRgGender = null;
    target.mTvSave = null;
    target.mRbMale = null;
    target.mRbFemale = null;

    // Removing the listeners drops the click paths that lead back to the activity.
    rlBabyBirthdayView.setOnClickListener(null);
    rlBabyBirthdayView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
