/*
 * Connects the dialog's layout views to its fields and routes taps on the cancel, minus, add and
 * confirm views to onViewClicked, each through a DebouncingOnClickListener. The constructor needs
 * the dialog's content to exist already. unbind undoes the wiring exactly once: it nulls every
 * field and detaches the four listeners.
 */
package com.solletia.mall.goods.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.mall.R;

/**
 * Keeps the target and the four clickable views so that unbind can undo exactly what the
 * constructor set up.
 */
public class SelectSkuDialog_ViewBinding implements Unbinder {
  private SelectSkuDialog target;

  private View ivCancelView;
  private View tvMinusView;
  private View tvAddView;
  private View tvBuyNowView;

  @UiThread
  public SelectSkuDialog_ViewBinding(SelectSkuDialog target) {
    // Looks views up from the window's decor view, which holds the dialog's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSkuDialog_ViewBinding(final SelectSkuDialog target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout and the fields must stay in step.
    target.mRlProperty = Utils.findRequiredViewAsType(source, R.id.rl_property, "field 'mRlProperty'", RelativeLayout.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", SimpleDraweeView.class);
    target.mTvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'mTvPriceUnit'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    View view;
    // Clickable views are cast for their field and also kept as plain views, so their listeners
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onViewClicked'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    ivCancelView = view;
    // The debouncing listener ignores taps until it re-enables itself, so a rapid double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHasSelected = Utils.findRequiredViewAsType(source, R.id.tv_has_selected, "field 'mTvHasSelected'", TextView.class);
    target.mTvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'mTvStockNum'", TextView.class);
    target.mRvSku = Utils.findRequiredViewAsType(source, R.id.rv_sku, "field 'mRvSku'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_minus, "field 'mTvMinus' and method 'onViewClicked'");
    target.mTvMinus = Utils.castView(view, R.id.tv_minus, "field 'mTvMinus'", TextView.class);
    tvMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'mTvBuyNow' and method 'onViewClicked'");
    target.mTvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'mTvBuyNow'", TextView.class);
    tvBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSkuDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer references the dialog.
    this.target = null;

    target.mRlProperty = null;
    target.mIvImage = null;
    target.mTvPriceUnit = null;
    target.mTvPrice = null;
    target.mIvCancel = null;
    target.mTvHasSelected = null;
    target.mTvStockNum = null;
    target.mRvSku = null;
    target.mTvMinus = null;
    target.mTvGoodsNum = null;
    target.mTvAdd = null;
    target.mTvBuyNow = null;

    // Removing the listeners drops the anonymous classes' hold on target.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvMinusView.setOnClickListener(null);
    tvMinusView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvBuyNowView.setOnClickListener(null);
    tvBuyNowView = null;
  }
}
