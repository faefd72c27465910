/*
 * Connects the annotated fields and the onClick handler of MyCashDetailActivity to its inflated
 * layout. The constructor looks up each view by ID, checks its type and assigns it to the
 * activity, and unbind undoes those assignments. Three views, the rule header, the contact header
 * and the bottom button, get a DebouncingOnClickListener that forwards to target.onClick. They are
 * also kept in fields of this class so that unbind can remove their listeners. The constructor
 * runs once and unbind at most once, because a second unbind throws.
 */
package com.selnerel.yingbasha.component.mine.mineitem.mycash.mycashdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;

public class MyCashDetailActivity_ViewBinding<T extends MyCashDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the three clickable views. unbind clears the activity fields before it removes the
   * listeners, so it uses these fields for that step.
   */
  private View view2131166147;

  private View view2131165917;

  private View view2131165269;

  /**
   * Runs on the UI thread, and source is the view tree that is searched for each ID.
   */
  @UiThread
  public MyCashDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View so the listener can be attached,
    // then cast to the field's type.
    View view;
    // The string names the field so that a failed lookup, such as a missing ID or a wrong type,
    // reports which binding failed.
    target.img_store_logo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'img_store_logo'", SimpleDraweeView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'tv_store_name'", TextView.class);
    target.tv_use_condition = Utils.findRequiredViewAsType(source, R.id.use_condition, "field 'tv_use_condition'", TextView.class);
    target.tv_ren_min_bi_icon = Utils.findRequiredViewAsType(source, R.id.ren_min_bi_icon, "field 'tv_ren_min_bi_icon'", TextView.class);
    target.tv_Amount_of_money = Utils.findRequiredViewAsType(source, R.id.Amount_of_money, "field 'tv_Amount_of_money'", TextView.class);
    target.tv_dotted_line = Utils.findRequiredViewAsType(source, R.id.xu_xian, "field 'tv_dotted_line'", TextView.class);
    target.tv_cash_type = Utils.findRequiredViewAsType(source, R.id.cash_type, "field 'tv_cash_type'", TextView.class);
    target.tv_cash_expiry_date = Utils.findRequiredViewAsType(source, R.id.cash_expiry_date, "field 'tv_cash_expiry_date'", TextView.class);
    target.iv_cash_expired_icon = Utils.findRequiredViewAsType(source, R.id.cash_expired_icon, "field 'iv_cash_expired_icon'", ImageView.class);
    target.iv_cash_used_icon = Utils.findRequiredViewAsType(source, R.id.cash_used_icon, "field 'iv_cash_used_icon'", ImageView.class);
    target.sdv_qr_code = Utils.findRequiredViewAsType(source, R.id.cash_qr_code, "field 'sdv_qr_code'", SimpleDraweeView.class);
    target.tv_cash_code = Utils.findRequiredViewAsType(source, R.id.cash_code, "field 'tv_cash_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.use_rule_btn, "field 'll_use_rule_btn' and method 'onClick'");
    target.ll_use_rule_btn = Utils.castView(view, R.id.use_rule_btn, "field 'll_use_rule_btn'", LinearLayout.class);
    view2131166147 = view;
    // The debouncing listener filters rapid repeated clicks before doClick passes the clicked view
    // to the activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_use_rule__layout = Utils.findRequiredViewAsType(source, R.id.use_rule_layout, "field 'll_use_rule__layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.store_contact_method_btn, "field 'll_store_contact_method_btn' and method 'onClick'");
    target.ll_store_contact_method_btn = Utils.castView(view, R.id.store_contact_method_btn, "field 'll_store_contact_method_btn'", LinearLayout.class);
    view2131165917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_store_address = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'tv_store_address'", TextView.class);
    target.ll_store_address_layout = Utils.findRequiredViewAsType(source, R.id.store_address_layout, "field 'll_store_address_layout'", LinearLayout.class);
    target.tv_store_phone = Utils.findRequiredViewAsType(source, R.id.store_phone, "field 'tv_store_phone'", TextView.class);
    target.ll_store_phone_layout = Utils.findRequiredViewAsType(source, R.id.store_phone_layout, "field 'll_store_phone_layout'", LinearLayout.class);
    target.ll_store_contact_method_layout = Utils.findRequiredViewAsType(source, R.id.store_contact_method_layout, "field 'll_store_contact_method_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'tv_bottom_btn' and method 'onClick'");
    target.tv_bottom_btn = Utils.castView(view, R.id.bottom_btn, "field 'tv_bottom_btn'", TextView.class);
    view2131165269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ruleContent = Utils.findRequiredViewAsType(source, R.id.rule_content, "field 'ruleContent'", LinearLayout.class);
    target.getCouponBtn = Utils.findRequiredViewAsType(source, R.id.get_coupon_btn, "field 'getCouponBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the view tree.
    target.img_store_logo = null;
    target.tv_store_name = null;
    target.tv_use_condition = null;
    target.tv_ren_min_bi_icon = null;
    target.tv_Amount_of_money = null;
    target.tv_dotted_line = null;
    target.tv_cash_type = null;
    target.tv_cash_expiry_date = null;
    target.iv_cash_expired_icon = null;
    target.iv_cash_used_icon = null;
    target.sdv_qr_code = null;
    target.tv_cash_code = null;
    target.ll_use_rule_btn = null;
    target.ll_use_rule__layout = null;
    target.ll_store_contact_method_btn = null;
    target.tv_store_address = null;
    target.ll_store_address_layout = null;
    target.tv_store_phone = null;
    target.ll_store_phone_layout = null;
    target.ll_store_contact_method_layout = null;
    target.tv_bottom_btn = null;
    target.ruleContent = null;
    target.getCouponBtn = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds target.
    view2131166147.setOnClickListener(null);
    view2131166147 = null;
    view2131165917.setOnClickListener(null);
    view2131165917 = null;
    view2131165269.setOnClickListener(null);
    view2131165269 = null;

    this.target = null;
  }
}
