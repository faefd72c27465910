/*
 * Shows the travel photography channel screen: a scrolling header built from optional sections,
 * followed by a list driven by theme labels. initViews sizes the status-bar spacer and builds
 * helpers; initData creates the presenter and requests data with the dialog, and pull-to-refresh
 * and the error view's retry repeat the request. loadData rebuilds the header through ModelHelper
 * and fills the list with the first theme, and picking a label reloads the list for that theme. A
 * scroll callback shows hsvTopLabel once the scroll passes near the list's top.
 */
package com.solletia.channel.travelphotography.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.solletia.R;
import com.solletia.channel.ModelHelper;
import com.solletia.channel.travelphotography.presenter.impl.TravelPhotographyPresenterImpl;
import com.solletia.channel.travelphotography.ui.view.TravelPhotoGraphyView;
import com.solletia.channel.travelphotography.vo.ThemeVo;
import com.solletia.channel.travelphotography.vo.TravelItemVo;
import com.solletia.channel.travelphotography.vo.TravelModelVo;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.MultiItemTypeRecyclerAdapter;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.service.MallService;
import com.solletia.home.ui.view.HorizontalScrollViewNav;
import com.norrorio.lib.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/travelphotography/TravelPhotographyActivity.java")
public class TravelPhotographyActivity extends JHBaseActivity implements TravelPhotoGraphyView {


	@BindView(R.id.rv_travel)
	RecyclerView rvTravel;
	@BindView(R.id.refresh_layout)
	JHSmartRefreshLayout refreshLayout;
	@BindView(R.id.ll_head_view)
	LinearLayout headerView;
	@BindView(R.id.view_status_bar_bg)
	View viewStatusBarBg;
	@BindView(R.id.rl_back)
	RelativeLayout rlBack;
	@BindView(R.id.rl_search)
	RelativeLayout rlSearch;
	@BindView(R.id.rl_title)
	RelativeLayout rlTitle;

	@BindView(R.id.iv_bg)
	ImageView ivBg;

	@BindView(R.id.tv_nomore)
	TextView tvNomore;
	@BindView(R.id.ob_scroll_view)
	ObservableScrollView obScrollView;
	@BindView(R.id.ll_top_label)
	LinearLayout llTopLabel;
	@BindView(R.id.hsv_top_label)
	HorizontalScrollViewNav hsvTopLabel;

	/**
	 * Each theme selection builds a new adapter for that theme's type and binds it to rvTravel.
	 */
	private MultiItemTypeRecyclerAdapter goodsListNewAdapter;
	private AbEmptyViewHelper mAbEmptyViewHelper;
	private RecyclerBuild recyclerBuild;
	/**
	 * Created in initData; the listeners set in addListener skip the request while this is still
	 * null.
	 */
	private TravelPhotographyPresenterImpl presenter;
	/**
	 * Looked up by simple class name from ComponentManager; adapter creation is skipped when it is
	 * null.
	 */
	private MallService mService;
	private MultiItemTypeRecyclerAdapter channelStoreListAdapter;
	/**
	 * Industry id passed to both adapter factories in initListData.
	 */
	private final Long industryId = 2071l;

	@Override
	public int layoutId() {
		return R.layout.activity_travel_photography;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		// The status bar becomes translucent, so the spacer below is sized to the status bar
		// height to keep content from sliding under it.
		StatusBarCompat.translucentStatusBar(((Activity) mContext).getWindow(), true);
		int statusHeight = AbDisplayUtil.getStatusBarHeight(mContext);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight);
		viewStatusBarBg.setLayoutParams(params);
		mAbEmptyViewHelper = new AbEmptyViewHelper(refreshLayout, this);
		mService = (MallService) ComponentManager.getInstance().getService(MallService.class.getSimpleName());
		recyclerBuild = new RecyclerBuild(rvTravel).setLinerLayout(true).setLinearLayouNoScroll();
		// The listeners use mAbEmptyViewHelper, so it must exist before this call.
		addListener();

	}

	private void addListener() {
		rlBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rlSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JHRoute.start("/app/common/SearchBeforeActivity");
			}
		});
		// Only pull-to-refresh is used, with no load-more paging, and a refresh reloads without
		// the dialog.
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				if (presenter != null) {
					presenter.getTravelPhotoGraphyData(false);
				}
			}
		});
		// Retry from the network error view reloads with the dialog shown.
		mAbEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (presenter != null) {
					presenter.getTravelPhotoGraphyData(true);
				}
			}
		});
		obScrollView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
			@Override
			public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
				Log.e("scrolly", "onScrollChanged: " + scrollY);
				// Example: with rvTravel's top at 1200px, a label bar height of 100px and
				// dip2px(11) of 33px, the bar appears once scrollY exceeds 1133 and hides at 1133
				// or less.
				if (scrollY > (rvTravel.getTop() - hsvTopLabel.getHeight() + AbDisplayUtil.dip2px(11))) {
					hsvTopLabel.setVisibility(View.VISIBLE);
				} else {
					hsvTopLabel.setVisibility(View.GONE);
				}

			}

			@Override
			public void onDownMotionEvent() {

			}

			@Override
			public void onUpOrCancelMotionEvent(ScrollState scrollState) {

			}
		});
	}

	@Override
	public void initData() {
		if (presenter == null) {
			presenter = new TravelPhotographyPresenterImpl(mBaseActivity, this);
		}
		presenter.getTravelPhotoGraphyData(true);
	}


	@Override
	public void loadData(final TravelModelVo data) {
		// Stops any running refresh animation before the views are rebuilt.
		refreshLayout.finishRefresh();
		initHeadData(headerView, data);
		// The list starts with theme index 0; with no themes, the list keeps whatever adapter it
		// already had.
		if (data.getRecommend_theme() != null && data.getRecommend_theme().getTheme() != null && AbPreconditions.checkNotEmptyList(data.getRecommend_theme().getTheme())) {
			initListData(data.getRecommend_theme(), 0);
		}
	}

	/**
	 * Builds an adapter from the JSON of the theme at index i and binds it, so i must be a valid
	 * index. Type "store" gets a store adapter and zero padding, "product" gets a goods adapter
	 * with 20dp side padding, and any other type leaves the list as it was. tvNomore is shown in
	 * every case.
	 */
	private void initListData(TravelItemVo data, int i) {

		List<ThemeVo> theme = data.getTheme();
		if ("store".equals(theme.get(i).getType()) && mService != null) {
			// Store data is turned back into a JSON string, because the service factory takes
			// JSON.
			String json = AbJsonParseUtils.getJsonString(theme.get(i).getStore_data());
			channelStoreListAdapter = mService.getStoreListAdapter(this, 3, industryId, json);
			if (channelStoreListAdapter != null) {
				recyclerBuild.bindAdapter(channelStoreListAdapter, true);
				rvTravel.setPadding(0,0,0,0);
			}
		} else if ("product".equals(theme.get(i).getType()) && mService != null) {
			String json = AbJsonParseUtils.getJsonString(theme.get(i).getProduct_data());
			goodsListNewAdapter = mService.getGoodListAdapter(mContext, false, 7, false, industryId, json);
			if (goodsListNewAdapter != null) {
				recyclerBuild.bindAdapter(goodsListNewAdapter, true);
				rvTravel.setPadding(AbDisplayUtil.dip2px(20),0,AbDisplayUtil.dip2px(20),0);
			}
		}
		tvNomore.setVisibility(View.VISIBLE);
	}

	/**
	 * Clears the label bar and the header, then re-adds each section only when its data is
	 * present. The order is banner, nav, city, adv, address select, strategy, micro film, then
	 * labels. Because refresh calls this again, clearing first keeps sections from doubling.
	 */
	private void initHeadData(LinearLayout headerView, final TravelModelVo data) {
		ModelHelper helper = new ModelHelper(mBaseActivity);
		llTopLabel.removeAllViews();
		headerView.removeAllViews();
		/*banner*/
		if (AbPreconditions.checkNotEmptyList(data.getBanner())) {
			headerView.addView(helper.addTravelBanner(data.getBanner()));
		}
		/*四个楼层*/
		if (AbPreconditions.checkNotEmptyList(data.getNav()) && (data.getNav().size() >= 3 && data.getNav().size() <= 5)) {
			headerView.addView(helper.addNav(data.getNav()));
		}
			/*出发地*/
		if (data.getCity_area() != null && AbPreconditions.checkNotEmptyList(data.getCity_area().getData())) {
			headerView.addView(helper.addTravelCity(data.getCity_area()));
		}
			/*首页广告位*/
		if (data.getExpo_area() != null && !AbStringUtils.isNullOrEmpty(data.getExpo_area().getImg_url())) {
			headerView.addView(helper.addTravelAdv(data.getExpo_area()));
		}
        /*探索目的地*/
		if (data.getRecommend_dest() != null && AbPreconditions.checkNotEmptyList(data.getRecommend_dest().getData())) {
			headerView.addView(helper.addTravelAddressSelect(data.getRecommend_dest()));
		}
		/*第一波推荐*/
		if (data.getRecommend_content() != null && (
				(data.getRecommend_content().getHuati() != null && !AbStringUtils.isNullOrEmpty(data.getRecommend_content().getHuati().getCiw_link())) ||
						AbPreconditions.checkNotEmptyList(data.getRecommend_content().getGonglve()))) {
			headerView.addView(helper.addTravelStrategy(data.getRecommend_content()));
		}

		/*微电影*/
		if (data.getMicrofilm_area() != null && data.getMicrofilm_area().getData() != null) {
			headerView.addView(helper.addMicroFilm(data.getMicrofilm_area()));
		}
        /*热门主题*/
		if (data.getRecommend_theme() != null && data.getRecommend_theme().getTheme() != null && AbPreconditions.checkNotEmptyList(data.getRecommend_theme().getTheme())) {
			helper.addTagItem(llTopLabel, hsvTopLabel, data.getRecommend_theme().getTheme());
			headerView.addView(helper.addTravelLabel(data.getRecommend_theme()));
			helper.setmLabelCallBack(new ModelHelper.LabelCallBack() {
				@Override
				public void setListData(int position, boolean isMoving) {
					if (isMoving) {
						obScrollView.smoothScrollTo(0, rvTravel.getTop() - hsvTopLabel.getHeight());
					}
					initListData(data.getRecommend_theme(), position);

				}
			});
		}
		ivBg.setVisibility(View.VISIBLE);

	}


	@Override
	public void showDialog() {
		mBaseActivity.showRequestDialog();
	}

	@Override
	public void dismissDialog() {
		mBaseActivity.dismissRequestDialog();
	}

	@Override
	public void setOnError(Throwable throwable) {
		refreshLayout.finishRefresh();
	}

	@Override
	public void commonCall(Throwable throwable) {
		// Lets the empty view helper show the error state for this throwable, with a retry that
		// reloads with the dialog.
		mAbEmptyViewHelper.endRefreshNotList(throwable, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (presenter != null) {
					presenter.getTravelPhotoGraphyData(true);
				}
			}
		});

	}

}
