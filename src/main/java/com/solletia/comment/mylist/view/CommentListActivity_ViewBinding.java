/*
 * Butter Knife binding for CommentListActivity. The constructor finds the six bound views under
 * the decor view, or a given root, and assigns them to the activity's fields. unbind nulls those
 * fields and may run only once.
 */
package com.solletia.comment.mylist.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.comment.R;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommentListActivity_ViewBinding implements Unbinder {
    private CommentListActivity target;

    @UiThread
    public CommentListActivity_ViewBinding(CommentListActivity target) {
        // Uses the window's decor view, so the activity's content must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type,
        // naming the field in the message.
        target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mi_tab_layout, "field 'mTabLayout'", MagicIndicator.class);
        target.mUpLoadBtn = Utils.findRequiredViewAsType(source, R.id.ll_upload_btn, "field 'mUpLoadBtn'", LinearLayout.class);
        target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", RelativeLayout.class);
        target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
        target.mTopline = Utils.findRequiredView(source, R.id.v_top_line, "field 'mTopline'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentListActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvComment = null;
        target.mTabLayout = null;
        target.mUpLoadBtn = null;
        target.mLlLayout = null;
        target.mRfLayout = null;
        target.mTopline = null;
    }
}
