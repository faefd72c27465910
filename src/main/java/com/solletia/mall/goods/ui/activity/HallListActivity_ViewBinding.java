/*
 * Finds the hall list's container, its MagicIndicator tab strip and its ViewPager by id under a
 * root view, and assigns them to HallListActivity's fields. unbind nulls all three fields along
 * with the stored target. Each lookup throws if the id is missing from the layout or the view has
 * another type.
 */
package com.solletia.mall.goods.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HallListActivity_ViewBinding implements Unbinder {
  private HallListActivity target;

  @UiThread
  public HallListActivity_ViewBinding(HallListActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HallListActivity_ViewBinding(HallListActivity target, View source) {
    this.target = target;

    target.mRlHallList = Utils.findRequiredViewAsType(source, R.id.rl_hall_list, "field 'mRlHallList'", RelativeLayout.class);
    target.tabHall = Utils.findRequiredViewAsType(source, R.id.tab_hall, "field 'tabHall'", MagicIndicator.class);
    target.vpHallList = Utils.findRequiredViewAsType(source, R.id.vp_hall_list, "field 'vpHallList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HallListActivity target = this.target;
    // Throws on a repeated unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlHallList = null;
    target.tabHall = null;
    target.vpHallList = null;
  }
}
