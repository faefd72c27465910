/*
 * Binds NurtureChildFragment's view fields to views found under the source view, and wires seven
 * of them to target.onViewClicked through debouncing click listeners. The bound views fall into a
 * title bar, a default block, a pregnancy block, a baby block and a recommendation list. The
 * constructor looks up and assigns every view in one pass, keeping each clickable view in a
 * private field. unbind must follow it exactly once: it nulls each fragment field, then clears and
 * forgets the seven listeners.
 */
package com.solletia.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;

public class NurtureChildFragment_ViewBinding implements Unbinder {
  /**
   * Reference to the bound fragment; unbind reads it, then sets it to null, so that null state
   * means the bindings are gone and a further unbind throws.
   */
  private NurtureChildFragment target;

  /**
   * Each clickable view is stored here, apart from the fragment's typed field, so unbind can
   * detach its listener even though it has already nulled that field on the fragment.
   */
  private View rlDefaultView;
  private View tvNextView;
  private View tvPregnantEditView;
  private View ivPregnantEditView;
  private View sdvBabyView;
  private View tvBabyEditView;
  private View ivBabyEditView;

  @UiThread
  public NurtureChildFragment_ViewBinding(final NurtureChildFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the looked-up view while it is cast, stored and
    // given a listener.
    View view;
    // findRequiredViewAsType fails with an exception if the id is missing or the view is not of
    // the given class, so a layout change surfaces at bind time rather than later.
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    // Clickable views use the two-step findRequiredView plus castView so the uncast View can also
    // be saved for unbind.
    view = Utils.findRequiredView(source, R.id.rl_default, "field 'mRlDefault' and method 'onViewClicked'");
    target.mRlDefault = Utils.castView(view, R.id.rl_default, "field 'mRlDefault'", RelativeLayout.class);
    rlDefaultView = view;
    // All seven listeners call the same onViewClicked, so the fragment must tell them apart by the
    // view passed in, typically by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mIvPregnant and the other plain lookups below get no listener and so have no stored view.
    target.mIvPregnant = Utils.findRequiredViewAsType(source, R.id.iv_pregnant, "field 'mIvPregnant'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlPregnant = Utils.findRequiredViewAsType(source, R.id.rl_pregnant, "field 'mRlPregnant'", RelativeLayout.class);
    target.mTvPregnantName = Utils.findRequiredViewAsType(source, R.id.tv_pregnant_name, "field 'mTvPregnantName'", TextView.class);
    target.mTvPregnantTime = Utils.findRequiredViewAsType(source, R.id.tv_pregnant_time, "field 'mTvPregnantTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pregnant_edit, "field 'mTvPregnantEdit' and method 'onViewClicked'");
    target.mTvPregnantEdit = Utils.castView(view, R.id.tv_pregnant_edit, "field 'mTvPregnantEdit'", TextView.class);
    tvPregnantEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pregnant_edit, "field 'mIvPregnantEdit' and method 'onViewClicked'");
    target.mIvPregnantEdit = Utils.castView(view, R.id.iv_pregnant_edit, "field 'mIvPregnantEdit'", ImageView.class);
    ivPregnantEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The baby image itself is clickable as well as the two baby edit controls.
    view = Utils.findRequiredView(source, R.id.sdv_baby, "field 'mSdvBaby' and method 'onViewClicked'");
    target.mSdvBaby = Utils.castView(view, R.id.sdv_baby, "field 'mSdvBaby'", SimpleDraweeView.class);
    sdvBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mTvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'mTvBabyName'", TextView.class);
    target.mTvBabyAge = Utils.findRequiredViewAsType(source, R.id.tv_baby_age, "field 'mTvBabyAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_baby_edit, "field 'mTvBabyEdit' and method 'onViewClicked'");
    target.mTvBabyEdit = Utils.castView(view, R.id.tv_baby_edit, "field 'mTvBabyEdit'", TextView.class);
    tvBabyEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_baby_edit, "field 'mIvBabyEdit' and method 'onViewClicked'");
    target.mIvBabyEdit = Utils.castView(view, R.id.iv_baby_edit, "field 'mIvBabyEdit'", ImageView.class);
    ivBabyEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable fields can be bound in any order; only each listener's view must be stored
    // before unbind runs.
    target.mRlBaby = Utils.findRequiredViewAsType(source, R.id.rl_baby, "field 'mRlBaby'", RelativeLayout.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment can still be reached after this.target is cleared on the
    // next lines.
    NurtureChildFragment target = this.target;
    // Calling unbind twice throws here, before any stored view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment must not use these views after
    // unbind.
    target.mLlLayout = null;
    target.mLlTitle = null;
    target.mTvTitle = null;
    target.mIvTitle = null;
    target.mRlDefault = null;
    target.mIvPregnant = null;
    target.mTvNext = null;
    target.mRlPregnant = null;
    target.mTvPregnantName = null;
    target.mTvPregnantTime = null;
    target.mTvPregnantEdit = null;
    target.mIvPregnantEdit = null;
    target.mSdvBaby = null;
    target.mIvGender = null;
    target.mTvBabyName = null;
    target.mTvBabyAge = null;
    target.mTvBabyEdit = null;
    target.mIvBabyEdit = null;
    target.mRlBaby = null;
    target.mRvRecommend = null;

    // Each listener is removed and its stored view dropped, so the views no longer reach the
    // fragment through the captured target.
    rlDefaultView.setOnClickListener(null);
    rlDefaultView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvPregnantEditView.setOnClickListener(null);
    tvPregnantEditView = null;
    ivPregnantEditView.setOnClickListener(null);
    ivPregnantEditView = null;
    sdvBabyView.setOnClickListener(null);
    sdvBabyView = null;
    tvBabyEditView.setOnClickListener(null);
    tvBabyEditView = null;
    ivBabyEditView.setOnClickListener(null);
    ivBabyEditView = null;
  }
}
