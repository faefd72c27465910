/*
 * Looks up the fragment's list and pull layout in the inflated view and assigns them to its bound
 * fields, then sets them back to null on unbind.
 */
package com.solletia.veigar.pta.myprobation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.veigar.pta.R;

public class MyProbationFragment_ViewBinding implements Unbinder {
    private MyProbationFragment target;

    @UiThread
    public MyProbationFragment_ViewBinding(MyProbationFragment target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or has the wrong view type, so a layout
        // change surfaces at bind time.
        target.mRvProbation = Utils.findRequiredViewAsType(source, R.id.rv_probation, "field 'mRvProbation'", RecyclerView.class);
        target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyProbationFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvProbation = null;
        target.mRfLayout = null;
    }
}
