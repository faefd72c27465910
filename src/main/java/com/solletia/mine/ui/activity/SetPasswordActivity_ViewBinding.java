/*
 * Binds SetPasswordActivity's code button and its three input fields, and sends taps on the code
 * button to onViewClicked along with the tapped view. unbind clears these links and refuses to run
 * twice.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;
    private View view2131297938;

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
        // Uses the decor view as the lookup root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Throws if tv_get_code is missing. The same view is both the mTvGetCode field and the
        // click target.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        view2131297938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the view along so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        // The order phone, code, new password matches indexes 0, 1 and 2 in the activity. Each
        // lookup throws if the view is missing or is not an EditText.
        target.mEditTexts = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'mEditTexts'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'mEditTexts'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.et_input_new_pwd, "field 'mEditTexts'", EditText.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPasswordActivity target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mTvGetCode = null;
        target.mEditTexts = null;

        // Removes the click listener so the view no longer reaches the released activity.
        view2131297938.setOnClickListener(null);
        view2131297938 = null;

    }
}
