/*
 * Links PrePregnantActivity's save button to its mTvSave field and to onViewClicked, and removes
 * both links on unbind.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

public class PrePregnantActivity_ViewBinding implements Unbinder {
    private PrePregnantActivity target;

    private View view2131298203;

    @UiThread
    public PrePregnantActivity_ViewBinding(PrePregnantActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrePregnantActivity_ViewBinding(final PrePregnantActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field and the method, if the layout has no tv_save view.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        view2131298203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrePregnantActivity target = this.target;
        // Clearing target just below makes any second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mTvSave = null;
        // Dropping the listener removes the path from the button back into the released activity.
        view2131298203.setOnClickListener(null);
        view2131298203 = null;

    }
}
