/*
 * Looks up the activity's tab indicator and pager by id and stores them in its fields. unbind
 * later clears them again.
 */
package com.solletia.channel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MultipleCateGoodsListActivity_ViewBinding implements Unbinder {
  private MultipleCateGoodsListActivity target;

  @UiThread
  public MultipleCateGoodsListActivity_ViewBinding(MultipleCateGoodsListActivity target) {
    // With no explicit source view, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultipleCateGoodsListActivity_ViewBinding(MultipleCateGoodsListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of the wrong type, so a layout
    // without these ids fails at bind time.
    target.mIndicatorGoods = Utils.findRequiredViewAsType(source, R.id.indicator_goods, "field 'mIndicatorGoods'", MagicIndicator.class);
    target.mVpGoods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'mVpGoods'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleCateGoodsListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicatorGoods = null;
    target.mVpGoods = null;
  }
}
