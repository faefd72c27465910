/*
 * Connects CollectionListFragment's two view fields to views found by id under the given root
 * view, and clears them again on unbind.
 */
package com.solletia.collection.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;

public class CollectionListFragment_ViewBinding implements Unbinder {
    private CollectionListFragment target;

    @UiThread
    public CollectionListFragment_ViewBinding(CollectionListFragment target, View source) {
        this.target = target;

        // Each lookup fails right away, quoting the field name, if the id is absent or the view
        // has another type.
        target.mRvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'mRvCollection'", RecyclerView.class);
        target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionListFragment target = this.target;
        // A second unbind throws, because the first call nulls target and cleared fields cannot be
        // bound again here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCollection = null;
        target.mRfLayout = null;
    }
}
