/*
 * Looks up twelve views by id inside a source view and stores each one in a field of
 * BabyChannelActivity, then clears those fields again in unbind. Binding happens once, in a
 * constructor. Unbind can succeed only once, because it drops the target reference before nulling
 * the fields. No click listeners are set here, so unbinding only releases view references.
 */
package com.solletia.channel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;
import com.solletia.channel.ui.view.CircleView;
import com.solletia.component.widgets.scrollablelayout.ScrollableLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BabyChannelActivity_ViewBinding implements Unbinder {
  private BabyChannelActivity target;

  @UiThread
  public BabyChannelActivity_ViewBinding(BabyChannelActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity layout; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyChannelActivity_ViewBinding(BabyChannelActivity target, View source) {
    this.target = target;

    // Throws when the id is not found or the view is not of the requested class; the quoted field
    // description goes into the error message.
    target.mCircleView = Utils.findRequiredViewAsType(source, R.id.iv_top_bag, "field 'mCircleView'", CircleView.class);
    target.mCircleViewSticky = Utils.findRequiredViewAsType(source, R.id.iv_top_bag_sticky, "field 'mCircleViewSticky'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mMagicTabTitle = Utils.findRequiredViewAsType(source, R.id.magic_tab_title, "field 'mMagicTabTitle'", MagicIndicator.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    target.mMagicTab = Utils.findRequiredViewAsType(source, R.id.magic_tab, "field 'mMagicTab'", MagicIndicator.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mVpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'mVpList'", ViewPager.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'mScrollableLayout'", ScrollableLayout.class);
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    target.mRlDefault = Utils.findRequiredViewAsType(source, R.id.rl_default, "field 'mRlDefault'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyChannelActivity target = this.target;
    // The target is read and then nulled before any field is touched, so a second call fails here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views; code that runs after
    // unbind sees null for each of them.
    target.mCircleView = null;
    target.mCircleViewSticky = null;
    target.mTvTitle = null;
    target.mMagicTabTitle = null;
    target.mTvBack = null;
    target.mLlHead = null;
    target.mMagicTab = null;
    target.mLlTop = null;
    target.mVpList = null;
    target.mScrollableLayout = null;
    target.mLlAll = null;
    target.mRlDefault = null;
  }
}
