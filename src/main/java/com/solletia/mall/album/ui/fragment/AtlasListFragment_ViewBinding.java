package com.solletia.mall.album.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.component.widgets.emptyview.StateLayout;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.mall.R;

/**
 * ButterKnife binding for AtlasListFragment. The constructor finds four views in the given root by
 * id and assigns them to the fragment's fields; unbind nulls those fields and drops the target.
 */
public class AtlasListFragment_ViewBinding implements Unbinder {
  private AtlasListFragment target;

  @UiThread
  public AtlasListFragment_ViewBinding(AtlasListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws naming the field when the id is missing or the view has the
    // wrong type, so a layout lacking any of these four ids fails at bind time.
    target.mRvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRvFilter'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", JHSmartRefreshLayout.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtlasListFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFilter = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mStateLayout = null;
  }
}
