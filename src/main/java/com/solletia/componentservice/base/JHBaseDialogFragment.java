/*
 * Base dialog fragment that builds a JHTrackBaseDialog with no title and the dim_dialog theme,
 * makes it non-cancelable, and stretches its window to full size and centers it once the activity
 * is created. It reports itself to the tracker as ignored.
 */
package com.solletia.componentservice.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.ViewGroup;

import com.solletia.component.base.BaseDialogFragment;
import com.solletia.componentservice.R;
import com.solletia.componentservice.analysis.ITracker;
import com.solletia.componentservice.base.dialog.JHTrackBaseDialog;
import com.solletia.tracker.lifecycle.ITrackerIgnore;

/**
 * 统计相关
 */

public abstract class JHBaseDialogFragment extends BaseDialogFragment implements ITracker, ITrackerIgnore {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before onCreateDialog reads getTheme(), so the dialog is built with
        // this style.
        setStyle(STYLE_NO_TITLE, R.style.dim_dialog);
        // Back presses and outside touches do not cancel the dialog, so subclasses must close it
        // themselves.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new JHTrackBaseDialog(getActivity(), getTheme());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() or its window can be null, for example when the fragment is not shown as a
        // dialog; the window sizing is then skipped.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        setWindowParams(getDialog().getWindow(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }

    @Override
    public boolean isIgnored() {
        // Returning true marks this dialog as ignored by the tracker.
        return true;
    }
}
