/*
 * Attaches the activity's view fields by resource id and detaches them again. Each field is looked
 * up from a source view with a type check, and the one-argument constructor uses the window's
 * decor view as that source. unbind clears the link and every field, so each binding object can be
 * released only once.
 */
package com.solletia.channel.travelphotography.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.solletia.R;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.home.ui.view.HorizontalScrollViewNav;

public class TravelPhotographyActivity_ViewBinding implements Unbinder {
	private TravelPhotographyActivity target;

	@UiThread
	public TravelPhotographyActivity_ViewBinding(TravelPhotographyActivity target) {
		// The decor view holds the whole window, so the lookups can find any view in the
		// activity's content layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TravelPhotographyActivity_ViewBinding(TravelPhotographyActivity target, View source) {
		this.target = target;
		// These are required lookups: a missing id or a view of the wrong class fails here with
		// the quoted field name, instead of leaving the field null.
		target.rvTravel = Utils.findRequiredViewAsType(source, R.id.rv_travel, "field 'rvTravel'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", JHSmartRefreshLayout.class);
		target.headerView = Utils.findRequiredViewAsType(source, R.id.ll_head_view, "field 'headerView'", LinearLayout.class);
		// Kept as a plain View, so no type check is needed.
		target.viewStatusBarBg = Utils.findRequiredView(source, R.id.view_status_bar_bg, "field 'viewStatusBarBg'");
		target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
		target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
		target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
		target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
		target.tvNomore = Utils.findRequiredViewAsType(source, R.id.tv_nomore, "field 'tvNomore'", TextView.class);
		target.obScrollView = Utils.findRequiredViewAsType(source, R.id.ob_scroll_view, "field 'obScrollView'", ObservableScrollView.class);
		target.llTopLabel = Utils.findRequiredViewAsType(source, R.id.ll_top_label, "field 'llTopLabel'", LinearLayout.class);
		target.hsvTopLabel = Utils.findRequiredViewAsType(source, R.id.hsv_top_label, "field 'hsvTopLabel'", HorizontalScrollViewNav.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TravelPhotographyActivity target = this.target;
		// A second unbind call throws, since the first one set the target to null.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Dropping the target first and then nulling each field lets the activity's views be
		// collected after unbind.
		this.target = null;

		target.rvTravel = null;
		target.refreshLayout = null;
		target.headerView = null;
		target.viewStatusBarBg = null;
		target.rlBack = null;
		target.rlSearch = null;
		target.rlTitle = null;
		target.ivBg = null;
		target.tvNomore = null;
		target.obScrollView = null;
		target.llTopLabel = null;
		target.hsvTopLabel = null;
	}
}
