/*
 * Looks up each view of the channel home screen by resource id and stores it in the matching field
 * of a ChannelHomeActivity, then clears those fields again in unbind. The one-argument constructor
 * searches the activity window's decor view, and the two-argument constructor searches any given
 * root. Each lookup goes through findRequiredViewAsType, so the layout must already hold every id
 * with the stated class. Each binding can be unbound only once.
 */
package com.solletia.mall.channel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.component.widgets.scrollablelayout.ScrollableLayout;
import com.solletia.mall.R;
import com.solletia.mall.channel.ui.view.CircleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ChannelHomeActivity_ViewBinding implements Unbinder {
  private ChannelHomeActivity target;

  @UiThread
  public ChannelHomeActivity_ViewBinding(ChannelHomeActivity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelHomeActivity_ViewBinding(ChannelHomeActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is absent or its view
    // has a different class.
    target.mCircleView = Utils.findRequiredViewAsType(source, R.id.iv_top_bag, "field 'mCircleView'", CircleView.class);
    // The sticky counterpart is bound as a plain ImageView, not a CircleView, so CircleView
    // methods are unavailable on it.
    target.mCircleViewSticky = Utils.findRequiredViewAsType(source, R.id.iv_top_bag_sticky, "field 'mCircleViewSticky'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    // Two separate MagicIndicator strips are bound, magic_tab here and magic_tab_title below, each
    // to its own field.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.magic_tab, "field 'mTabs'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'mViewPager'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.magicTabTitle = Utils.findRequiredViewAsType(source, R.id.magic_tab_title, "field 'magicTabTitle'", MagicIndicator.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivMapFindStore = Utils.findRequiredViewAsType(source, R.id.iv_map_find_store, "field 'ivMapFindStore'", ImageView.class);
    target.mIvIm = Utils.findRequiredViewAsType(source, R.id.iv_im, "field 'mIvIm'", ImageView.class);
    target.mLlImEntrance = Utils.findRequiredViewAsType(source, R.id.ll_im_entrance, "field 'mLlImEntrance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelHomeActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeat call hits the check
    // above even if clearing were interrupted.
    this.target = null;

    // After this point the activity must not use any of these fields; each now holds null.
    target.mCircleView = null;
    target.mCircleViewSticky = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvSearch = null;
    target.llHead = null;
    target.llAll = null;
    target.mTabs = null;
    target.mViewPager = null;
    target.scrollableLayout = null;
    target.magicTabTitle = null;
    target.llTop = null;
    target.ivMapFindStore = null;
    target.mIvIm = null;
    target.mLlImEntrance = null;
  }
}
