/*
 * Binds AddBabyActivity's annotated fields to views found under a source view, and routes clicks
 * on five of them to the activity's single onClick. The constructor looks up every view, casts it
 * to the field's type and attaches a debouncing listener, which drops rapid repeat clicks. The
 * clickable views are also kept in this object so that unbind can detach their listeners and then
 * null every field.
 */
package com.selnerel.yingbasha.component.setting.personaldata.addbaby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;

public class AddBabyActivity_ViewBinding<T extends AddBabyActivity> implements Unbinder {
  protected T target;

  private View brithdayClickView;
  private View updateClickView;
  private View imageLayoutClickView;
  private View nameClickView;
  private View sexLayoutClickView;

  @UiThread
  public AddBabyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type, and names the field in the
    // message.
    target.tv_baby_age = Utils.findRequiredViewAsType(source, R.id.tv_baby_age, "field 'tv_baby_age'", TextView.class);
    View view;
    // Views that also take clicks are found untyped first and then cast, so the same instance gets
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.baby_brithday, "field 'babyBrithday' and method 'onClick'");
    target.babyBrithday = Utils.castView(view, R.id.baby_brithday, "field 'babyBrithday'", LinearLayout.class);
    brithdayClickView = view;
    // Each listener forwards to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.updata_baby_info, "field 'updataBabyInfo' and method 'onClick'");
    target.updataBabyInfo = Utils.castView(view, R.id.updata_baby_info, "field 'updataBabyInfo'", TextView.class);
    updateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.brithdayData = Utils.findRequiredViewAsType(source, R.id.brithday_data, "field 'brithdayData'", TextView.class);
    target.babyImage = Utils.findRequiredViewAsType(source, R.id.baby_image, "field 'babyImage'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.baby_image_layout, "field 'babyImageLayout' and method 'onClick'");
    target.babyImageLayout = Utils.castView(view, R.id.baby_image_layout, "field 'babyImageLayout'", RelativeLayout.class);
    imageLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_name, "field 'babyName' and method 'onClick'");
    target.babyName = Utils.castView(view, R.id.baby_name, "field 'babyName'", EditText.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.babySex = Utils.findRequiredViewAsType(source, R.id.baby_sex, "field 'babySex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.baby_sex_layout, "field 'babySexLayout' and method 'onClick'");
    target.babySexLayout = Utils.castView(view, R.id.baby_sex_layout, "field 'babySexLayout'", LinearLayout.class);
    sexLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_baby_age = null;
    target.babyBrithday = null;
    target.updataBabyInfo = null;
    target.brithdayData = null;
    target.babyImage = null;
    target.babyImageLayout = null;
    target.babyName = null;
    target.babySex = null;
    target.babySexLayout = null;

    // Removing the listeners stops these views from keeping the activity reachable through target.
    brithdayClickView.setOnClickListener(null);
    brithdayClickView = null;
    updateClickView.setOnClickListener(null);
    updateClickView = null;
    imageLayoutClickView.setOnClickListener(null);
    imageLayoutClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    sexLayoutClickView.setOnClickListener(null);
    sexLayoutClickView = null;

    // Clearing target is what makes a second unbind throw.
    this.target = null;
  }
}
