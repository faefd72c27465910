/*
 * Connects GoodsEarnestTipDialog to its layout for ButterKnife. The constructor looks up the two
 * TextViews by id, stores them in the dialog's fields, and puts a debounced click listener on the
 * close icon that forwards to onViewClicked(). unbind() reverses this by clearing the fields and
 * the listener. It may run only once, and a second call throws IllegalStateException.
 */
package com.solletia.mall.goods.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class GoodsEarnestTipDialog_ViewBinding implements Unbinder {
  private GoodsEarnestTipDialog target;

  private View ivCloseView;

  @UiThread
  public GoodsEarnestTipDialog_ViewBinding(GoodsEarnestTipDialog target) {
    // Searches the whole dialog window, using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsEarnestTipDialog_ViewBinding(final GoodsEarnestTipDialog target, View view) {
    this.target = target;

    target.mTvGoodsEarnestTitle = Utils.findRequiredViewAsType(view, R.id.tv_goods_earnest_title, "field 'mTvGoodsEarnestTitle'", TextView.class);
    target.mTvEarnestTip = Utils.findRequiredViewAsType(view, R.id.tv_earnest_tip, "field 'mTvEarnestTip'", TextView.class);
    // findRequiredView throws if the id is absent, and its message names the handler method.
    view = Utils.findRequiredView(view, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEarnestTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGoodsEarnestTitle = null;
    target.mTvEarnestTip = null;

    // The view reference is kept so the listener can be removed here, after which it no longer
    // holds the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
