/*
 * Uses ButterKnife to bind PersonalDataActivity's profile views. Eighteen views become fields, and
 * thirteen views get a debounced listener that calls the single onClick(View) with the clicked
 * view. Two of those, btn_confirm and btn_cancel, get a listener but no field. The view_ fields
 * keep each view that has a listener, so that unbind, which may run once, can clear all eighteen
 * fields and then detach all thirteen listeners.
 */
package com.selnerel.yingbasha.component.setting.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.widget.wheel.WheelView;

public class PersonalDataActivity_ViewBinding<T extends PersonalDataActivity> implements Unbinder {
  protected T target;

  /**
   * One reference for each view with a listener, thirteen in all. unbind needs them because it has
   * no other way to reach btn_confirm and btn_cancel, which have no target field.
   */
  private View view_my_baby;

  private View view_rl_head;

  private View view_iv_delete;

  private View view_et_user_name;

  private View view_ll_address;

  private View view_ll_sex;

  private View view_address_image;

  private View view_add_baby_btn;

  private View view_tv_baby_status;

  private View view_head_bg_layout;

  private View view_ll_baby_status;

  private View view_btn_confirm;

  private View view_btn_cancel;

  @UiThread
  public PersonalDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable view in turn and stored in its own view_ field before
    // being overwritten.
    View view;
    // findRequiredView throws IllegalStateException with this description if my_baby is missing,
    // so every required id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.my_baby, "field 'myBaby' and method 'onClick'");
    target.myBaby = Utils.castView(view, R.id.my_baby, "field 'myBaby'", LinearLayout.class);
    view_my_baby = view;
    // Each listener here is a DebouncingOnClickListener, and all of them share one enabled flag,
    // so a quick second tap anywhere is dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call the same onClick with the clicked view, so onClick must tell
        // them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'mRlHead' and method 'onClick'");
    target.mRlHead = Utils.castView(view, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    view_rl_head = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    view_iv_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_user_name, "field 'mEtUserName' and method 'onClick'");
    // Cast to TextView, so an EditText in the layout also passes, since EditText is a subclass of
    // TextView.
    target.mEtUserName = Utils.castView(view, R.id.et_user_name, "field 'mEtUserName'", TextView.class);
    view_et_user_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mine_sex is a field only; clicks on the sex row arrive through the listener on ll_sex.
    target.mine_sex = Utils.findRequiredViewAsType(source, R.id.mine_sex, "field 'mine_sex'", TextView.class);
    // Both WheelView fields are bound without listeners, and this binding sets nothing else on
    // them.
    target.mViewProvince = Utils.findRequiredViewAsType(source, R.id.id_province, "field 'mViewProvince'", WheelView.class);
    target.mViewCity = Utils.findRequiredViewAsType(source, R.id.id_city, "field 'mViewCity'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onClick'");
    target.mLlAddress = Utils.castView(view, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    view_ll_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'mLlSex' and method 'onClick'");
    target.mLlSex = Utils.castView(view, R.id.ll_sex, "field 'mLlSex'", LinearLayout.class);
    view_ll_sex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // person_image, address_layout and address_address are fields only. Of the address views, only
    // address_image and ll_address get listeners.
    target.person_image = Utils.findRequiredViewAsType(source, R.id.person_image, "field 'person_image'", SimpleDraweeView.class);
    target.address_layout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'address_layout'", RelativeLayout.class);
    target.address_address = Utils.findRequiredViewAsType(source, R.id.address_address, "field 'address_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_image, "field 'address_image' and method 'onClick'");
    target.address_image = Utils.castView(view, R.id.address_image, "field 'address_image'", ImageView.class);
    view_address_image = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_baby_btn, "field 'addBabyBtn' and method 'onClick'");
    target.addBabyBtn = Utils.castView(view, R.id.add_baby_btn, "field 'addBabyBtn'", TextView.class);
    view_add_baby_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baby_status, "field 'tv_baby_status' and method 'onClick'");
    target.tv_baby_status = Utils.castView(view, R.id.tv_baby_status, "field 'tv_baby_status'", TextView.class);
    view_tv_baby_status = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_bg_layout, "field 'head_bg_layout' and method 'onClick'");
    // Cast to plain View, so any view type in the layout passes this cast.
    target.head_bg_layout = Utils.castView(view, R.id.head_bg_layout, "field 'head_bg_layout'", View.class);
    view_head_bg_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // myBabyStatus is a field only, while tv_baby_status and ll_baby_status both get listeners.
    target.myBabyStatus = Utils.findRequiredViewAsType(source, R.id.my_baby_status, "field 'myBabyStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_baby_status, "field 'll_baby_status' and method 'onClick'");
    target.ll_baby_status = Utils.castView(view, R.id.ll_baby_status, "field 'll_baby_status'", LinearLayout.class);
    view_ll_baby_status = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_confirm and btn_cancel are looked up only for their listeners. Their description names
    // just the method, since the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view_btn_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view_btn_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared before listeners are detached. The listeners hold the final target
    // captured in the constructor, so detaching them is what stops later clicks from reaching the
    // activity.
    target.myBaby = null;
    target.mRlHead = null;
    target.mIvDelete = null;
    target.mEtUserName = null;
    target.mine_sex = null;
    target.mViewProvince = null;
    target.mViewCity = null;
    target.mLlAddress = null;
    target.mLlSex = null;
    target.person_image = null;
    target.address_layout = null;
    target.address_address = null;
    target.address_image = null;
    target.addBabyBtn = null;
    target.tv_baby_status = null;
    target.head_bg_layout = null;
    target.myBabyStatus = null;
    target.ll_baby_status = null;

    view_my_baby.setOnClickListener(null);
    view_my_baby = null;
    view_rl_head.setOnClickListener(null);
    view_rl_head = null;
    view_iv_delete.setOnClickListener(null);
    view_iv_delete = null;
    view_et_user_name.setOnClickListener(null);
    view_et_user_name = null;
    view_ll_address.setOnClickListener(null);
    view_ll_address = null;
    view_ll_sex.setOnClickListener(null);
    view_ll_sex = null;
    view_address_image.setOnClickListener(null);
    view_address_image = null;
    view_add_baby_btn.setOnClickListener(null);
    view_add_baby_btn = null;
    view_tv_baby_status.setOnClickListener(null);
    view_tv_baby_status = null;
    view_head_bg_layout.setOnClickListener(null);
    view_head_bg_layout = null;
    view_ll_baby_status.setOnClickListener(null);
    view_ll_baby_status = null;
    // The two views without fields are reachable here only through their view_ fields.
    view_btn_confirm.setOnClickListener(null);
    view_btn_confirm = null;
    view_btn_cancel.setOnClickListener(null);
    view_btn_cancel = null;

    // Nulling target last marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
