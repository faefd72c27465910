/*
 * Wires RegistNextActivity's fields and click handling to its inflated layout. The constructor
 * looks up each required view, stores it in the activity, and routes clicks on the agreement text
 * and the submit button to the activity's onClick; unbind undoes all of this. A lookup fails with
 * an error naming the field when a view is missing or has another type.
 */
package com.selnerel.yingbasha.component.mine.login_regist.registnext;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.widget.ClearEditText;

public class RegistNextActivity_ViewBinding<T extends RegistNextActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listeners after the activity's own fields are
     * cleared.
     */
    private View mineRegistReadView;
    private View mineRubmitView;

    @UiThread
    public RegistNextActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mine_regist_read, "field 'mine_regist_read' and method 'onClick'");
        target.mine_regist_read = Utils.castView(view, R.id.mine_regist_read, "field 'mine_regist_read'", TextView.class);
        mineRegistReadView = view;
        // DebouncingOnClickListener drops a rapid second click, so a double tap does not fire
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_rubmit, "field 'mine_rubmit' and method 'onClick'");
        target.mine_rubmit = Utils.castView(view, R.id.mine_rubmit, "field 'mine_rubmit'", TextView.class);
        mineRubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ClearEditText.class);
        target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", ClearEditText.class);
        target.pwd2 = Utils.findRequiredViewAsType(source, R.id.pwd2, "field 'pwd2'", ClearEditText.class);
        target.mine_regist_checkbox = Utils.findRequiredViewAsType(source, R.id.mine_regist_checkbox, "field 'mine_regist_checkbox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mine_regist_read = null;
        target.mine_rubmit = null;
        target.name = null;
        target.pwd = null;
        target.pwd2 = null;
        target.mine_regist_checkbox = null;

        // Removing the listeners breaks the views' references back to the activity held by the
        // anonymous listeners.
        mineRegistReadView.setOnClickListener(null);
        mineRegistReadView = null;
        mineRubmitView.setOnClickListener(null);
        mineRubmitView = null;

        this.target = null;
    }
}
