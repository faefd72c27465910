/*
 * Connects a MineFragment's view fields to the views inside a root view and sends clicks on five
 * of them to the fragment's onClick. The constructor looks up each view by id and casts it to the
 * field's type. It also keeps each clickable view in a private field so that unbind can later
 * detach its listener. unbind clears every field, and a second call throws, so it must run exactly
 * once after construction.
 */
package com.selnerel.yingbasha.component.menu.minetab;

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

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * These view fields hold the clickable views only so unbind can remove their listeners, which
   * capture target.
   */
  private View view7f0d01a1;

  private View view7f0d01a2;

  private View view7f0d0404;

  private View view7f0d0417;

  private View view7f0d0419;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.title_bar_left_btn, "field 'iv_titleBarLeftBtn' and method 'onClick'");
    // castView fails if the found view is not an ImageView, so the layout type must match the
    // field type.
    target.iv_titleBarLeftBtn = Utils.castView(view, R.id.title_bar_left_btn, "field 'iv_titleBarLeftBtn'", ImageView.class);
    view7f0d01a1 = view;
    // DebouncingOnClickListener ignores a click that comes before the reset posted after the
    // previous click, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_right_btn, "field 'iv_titleBarRightBtn' and method 'onClick'");
    target.iv_titleBarRightBtn = Utils.castView(view, R.id.title_bar_right_btn, "field 'iv_titleBarRightBtn'", ImageView.class);
    view7f0d01a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_qr_code, "field 'myQrCode' and method 'onClick'");
    target.myQrCode = Utils.castView(view, R.id.my_qr_code, "field 'myQrCode'", ImageView.class);
    view7f0d0417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logined_head_img, "field 'sdv_loginedHeadImg' and method 'onClick'");
    target.sdv_loginedHeadImg = Utils.castView(view, R.id.logined_head_img, "field 'sdv_loginedHeadImg'", SimpleDraweeView.class);
    view7f0d0419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one call and are not kept for unbind.
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tv_userName'", TextView.class);
    target.tv_rememberGrade = Utils.findRequiredViewAsType(source, R.id.remember_grade, "field 'tv_rememberGrade'", TextView.class);
    target.rl_loginedLayout = Utils.findRequiredViewAsType(source, R.id.logined_layout, "field 'rl_loginedLayout'", RelativeLayout.class);
    target.sdv_noLoginHeadImg = Utils.findRequiredViewAsType(source, R.id.no_login_head_img, "field 'sdv_noLoginHeadImg'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.no_login_layout, "field 'rl_noLoginLayout' and method 'onClick'");
    target.rl_noLoginLayout = Utils.castView(view, R.id.no_login_layout, "field 'rl_noLoginLayout'", RelativeLayout.class);
    view7f0d0404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_listParentLayout = Utils.findRequiredViewAsType(source, R.id.list_parent_layout, "field 'll_listParentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_titleBarLeftBtn = null;
    target.iv_titleBarRightBtn = null;
    target.myQrCode = null;
    target.sdv_loginedHeadImg = null;
    target.tv_userName = null;
    target.tv_rememberGrade = null;
    target.rl_loginedLayout = null;
    target.sdv_noLoginHeadImg = null;
    target.rl_noLoginLayout = null;
    target.ll_listParentLayout = null;

    // Removing each listener breaks the reference from the view back to the fragment through the
    // anonymous listener.
    view7f0d01a1.setOnClickListener(null);
    view7f0d01a1 = null;
    view7f0d01a2.setOnClickListener(null);
    view7f0d01a2 = null;
    view7f0d0417.setOnClickListener(null);
    view7f0d0417 = null;
    view7f0d0419.setOnClickListener(null);
    view7f0d0419 = null;
    view7f0d0404.setOnClickListener(null);
    view7f0d0404 = null;

    // Nulling target is what makes a later unbind call throw IllegalStateException.
    this.target = null;
  }
}
