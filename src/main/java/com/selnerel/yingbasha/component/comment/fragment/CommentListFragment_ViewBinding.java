/*
 * Binds the comment list fragment's views from its inflated layout and clears them again. The
 * constructor looks up eight views by id and stores each in a field of the target fragment.
 * ButterKnife's required lookup throws if an id is missing or the view has the wrong type.
 * unbind() nulls the same eight fields and then drops the target, so it may run only once per
 * binding.
 */
package com.selnerel.yingbasha.component.comment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

public class CommentListFragment_ViewBinding<T extends CommentListFragment> implements Unbinder {
	protected T target;

	@UiThread
	public CommentListFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mLvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'mLvComment'", ListView.class);
		target.mMypfComment = Utils.findRequiredViewAsType(source, R.id.mypf_comment, "field 'mMypfComment'", MyPtrFramLayout.class);
		target.mBaseErrImg = Utils.findRequiredViewAsType(source, R.id.base_err_img, "field 'mBaseErrImg'", ImageView.class);
		target.mBaseErrTxt = Utils.findRequiredViewAsType(source, R.id.base_err_txt, "field 'mBaseErrTxt'", TextView.class);
		target.mBaseErrTip = Utils.findRequiredViewAsType(source, R.id.base_err_tip, "field 'mBaseErrTip'", TextView.class);
		target.mBaseErrBtn = Utils.findRequiredViewAsType(source, R.id.base_err_btn, "field 'mBaseErrBtn'", TextView.class);
		target.mErrorpage = Utils.findRequiredViewAsType(source, R.id.errorpage_comment_fragment, "field 'mErrorpage'", RelativeLayout.class);
		target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind() already ran, so a second call fails fast instead of passing
		// silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mLvComment = null;
		target.mMypfComment = null;
		target.mBaseErrImg = null;
		target.mBaseErrTxt = null;
		target.mBaseErrTip = null;
		target.mBaseErrBtn = null;
		target.mErrorpage = null;
		target.mLlNoData = null;

		this.target = null;
	}
}
