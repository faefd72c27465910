/*
 * Finds the required tv_text view for ScanningResultActivity and stores it in mTvText. unbind
 * clears the reference and refuses to run twice.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

public class ScanningResultActivity_ViewBinding implements Unbinder {
    private ScanningResultActivity target;

    @UiThread
    public ScanningResultActivity_ViewBinding(ScanningResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanningResultActivity_ViewBinding(ScanningResultActivity target, View source) {
        this.target = target;

        // Throws if tv_text is missing or is not a TextView.
        target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanningResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only mTvText needs clearing, since no listener was set here.
        target.mTvText = null;

    }
}
