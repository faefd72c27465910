/*
 * Binds views in a BabyMineFragment layout to the fragment's fields and attaches click handling to
 * seven of them. The constructor looks up each required view under the given root, casts it,
 * stores it on the fragment and, for clickable views, attaches a debounced listener that forwards
 * to the fragment's single onClick method. The seven clickable views are also kept in this
 * object's own fields. unbind can then clear the fragment's fields first and detach those
 * listeners afterwards. unbind may run only once per binding.
 */
package com.solletia.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;

public class BabyMineFragment_ViewBinding implements Unbinder {
  private BabyMineFragment target;

  /**
   * Each view field here keeps one clicked view only so that unbind can remove its listener after
   * the fragment's own fields have already been cleared.
   */
  private View view2131758896;

  private View view2131757657;

  private View view2131757659;

  private View view2131757661;

  private View view2131757663;

  private View view2131757890;

  private View view2131757892;

  @UiThread
  public BabyMineFragment_ViewBinding(final BabyMineFragment target, View source) {
    // target is stored first because unbind treats a non-null target as the sign that the bindings
    // are still live.
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing under source or the
    // view is not of the given class. The quoted text names the field in that message.
    target.mParallax = Utils.findRequiredViewAsType(source, R.id.parallax, "field 'mParallax'", ImageView.class);
    target.mFlToolbarRoot = Utils.findRequiredViewAsType(source, R.id.fl_toolbar_root, "field 'mFlToolbarRoot'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", JHSmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    // Views needing both a field and a click handler are looked up once as plain Views and then
    // cast. The same instance therefore gets the listener, goes into the fragment field and is
    // saved for unbind.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'mIvHeader' and method 'onClick'");
    target.mIvHeader = Utils.castView(view, R.id.iv_header, "field 'mIvHeader'", SimpleDraweeView.class);
    view2131758896 = view;
    // Every listener forwards the clicked view to target.onClick, so that one shared handler has
    // to tell the seven sources apart by the view it receives. DebouncingOnClickListener
    // suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlHeaderWrap = Utils.findRequiredViewAsType(source, R.id.rl_header_wrap, "field 'mRlHeaderWrap'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    view2131757657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'mTvVip' and method 'onClick'");
    target.mTvVip = Utils.castView(view, R.id.tv_vip, "field 'mTvVip'", TextView.class);
    view2131757659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlHeaderMenu = Utils.findRequiredViewAsType(source, R.id.ll_header_menu, "field 'mLlHeaderMenu'", LinearLayoutCompat.class);
    target.mLlMenu1 = Utils.findRequiredViewAsType(source, R.id.ll_menu1, "field 'mLlMenu1'", LinearLayout.class);
    target.mLlMenu2 = Utils.findRequiredViewAsType(source, R.id.ll_menu2, "field 'mLlMenu2'", LinearLayout.class);
    // The four toolbar icons get no field of their own at this point; they are bound here only for
    // clicks and are looked up again as typed ImageViews for mIvWhite below.
    view = Utils.findRequiredView(source, R.id.iv_scanning, "method 'onClick'");
    view2131757661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "method 'onClick'");
    view2131757663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    view2131757890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    view2131757892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mIvWhite holds the same four clickable icons in the order scanning, QR code, message,
    // setting. Looking up each id a second time returns the view that already has a listener.
    target.mIvWhite = Utils.listOf(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_scanning, "field 'mIvWhite'", ImageView.class),
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvWhite'", ImageView.class),
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_message, "field 'mIvWhite'", ImageView.class),
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvWhite'", ImageView.class));
    // mIvBlack holds the four icons whose ids end in 1, in the same order as mIvWhite, so index i
    // of one list matches index i of the other. None of these views gets a click listener.
    target.mIvBlack = Utils.listOf(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_scanning1, "field 'mIvBlack'", ImageView.class),
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_qr_code1, "field 'mIvBlack'", ImageView.class),
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_message1, "field 'mIvBlack'", ImageView.class),
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_setting1, "field 'mIvBlack'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyMineFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment with no references to the views of this layout.
    target.mParallax = null;
    target.mFlToolbarRoot = null;
    target.mRefreshLayout = null;
    target.mScrollView = null;
    target.mIvHeader = null;
    target.mRlHeaderWrap = null;
    target.mTvName = null;
    target.mTvVip = null;
    target.mLlHeaderMenu = null;
    target.mLlMenu1 = null;
    target.mLlMenu2 = null;
    target.mIvWhite = null;
    target.mIvBlack = null;

    // Removing each listener also drops that anonymous listener's captured reference to the
    // fragment, so the views no longer point back to it.
    view2131758896.setOnClickListener(null);
    view2131758896 = null;
    view2131757657.setOnClickListener(null);
    view2131757657 = null;
    view2131757659.setOnClickListener(null);
    view2131757659 = null;
    view2131757661.setOnClickListener(null);
    view2131757661 = null;
    view2131757663.setOnClickListener(null);
    view2131757663 = null;
    view2131757890.setOnClickListener(null);
    view2131757890 = null;
    view2131757892.setOnClickListener(null);
    view2131757892 = null;
  }
}
