/*
 * Butter Knife binding that fills NewFilterWindow's two layout fields from the source view, then
 * clears them when unbind is called.
 */
package com.solletia.mall.filter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class NewFilterWindow_ViewBinding implements Unbinder {
    private NewFilterWindow target;

    @UiThread
    public NewFilterWindow_ViewBinding(NewFilterWindow target, View source) {
        this.target = target;

        // This throws if the id is missing or the view is not a RelativeLayout, and the quoted
        // text names the field in that error.
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewFilterWindow target = this.target;
        // A binding can be unbound only once, and a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlContent = null;
        target.mRlRoot = null;
    }
}
