/*
 * Links the activity's annotated view fields to views inside a given root view, and clears them
 * again. The constructor finds each of the seven ids and casts the view to the field's type; it
 * fails if a view is missing or has another type. unbind sets those fields and the stored target
 * to null, and a second call throws.
 */
package com.selnerel.yingbasha.component.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.customview.TabPageIndicator;

public class CommentListActivity_ViewBinding<T extends CommentListActivity> implements Unbinder {
	protected T target;

	@UiThread
	public CommentListActivity_ViewBinding(T target, View source) {
		this.target = target;

		// The description string names the field in the error raised when the view is missing or
		// of the wrong type.
		target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tpindicator_commentlist, "field 'mIndicator'", TabPageIndicator.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_commentlist, "field 'mViewPager'", ViewPager.class);
		target.mBaseErrImg = Utils.findRequiredViewAsType(source, R.id.base_err_img, "field 'mBaseErrImg'", ImageView.class);
		target.mBaseErrTxt = Utils.findRequiredViewAsType(source, R.id.base_err_txt, "field 'mBaseErrTxt'", TextView.class);
		target.mBaseErrTip = Utils.findRequiredViewAsType(source, R.id.base_err_tip, "field 'mBaseErrTip'", TextView.class);
		target.mBaseErrBtn = Utils.findRequiredViewAsType(source, R.id.base_err_btn, "field 'mBaseErrBtn'", TextView.class);
		target.mErrorpage = Utils.findRequiredViewAsType(source, R.id.errorpage_comment_activity, "field 'mErrorpage'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds the target already null and throws, rather than silently doing
		// nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mIndicator = null;
		target.mViewPager = null;
		target.mBaseErrImg = null;
		target.mBaseErrTxt = null;
		target.mBaseErrTip = null;
		target.mBaseErrBtn = null;
		target.mErrorpage = null;

		// Dropping the target is what marks the bindings as cleared for the check above.
		this.target = null;
	}
}
