/*
 * Shows a paged list of orders to choose from, requested with the reward id and button name taken
 * from the launching intent, plus a button that opens an upload link returned with the data.
 * `initViews` wires pull-to-refresh, the empty/error helper and the adapter with a hidden no-data
 * footer. `initData` then loads the first page behind a progress dialog. Every request goes
 * through `getProgramaListData`. Its success path, `loadData`, replaces or appends rows depending
 * on whether the requested page is the initial one; its failure paths offer a retry that reloads
 * the first page.
 */
package com.solletia.order.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.order.R;
import com.solletia.order.R2;
import com.solletia.order.api.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *@desc 订单选择
 */
@Route(path = "/order/orderlist/OrderChoiceActivity")
public class OrderChoiceActivity extends JHBaseTitleActivity implements IPullRefreshLister {
	@BindView(R2.id.order_but)
	TextView order_but;
	@BindView(R2.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R2.id.rf_layout)
	JHPullLayout mRfLayout;
	@BindView(R2.id.root_view)
	RelativeLayout mRootView;

	/**
	 * Sent as the `reward_id` parameter on every page request.
	 */
	private String reward_id;
	private String button_name;
	private OrderChoiceAdapter mAdapter;
	private PullRefreshHelper mPullRefreshHelper;
	
	private View mFootNoData;

	/**
	 * Overwritten by each successful response and read by the upload button.
	 */
	private String upload_link;
	
	/**
	 * Collects rows received since the last first-page load; it is only used to decide whether the
	 * list is empty.
	 */
	List<OrderChoiceResult.ItemResult> mListsDataAll = new ArrayList<>();
	private AbEmptyViewHelper abEmptyViewHelper;

	@Override
	public void getIntentData(Intent intent) {
		super.getIntentData(intent);
		// ybs://my/dporder/get-lists 把 remark_id 作为这一项传来
		reward_id =intent.getStringExtra("remark_id");
		button_name=intent.getStringExtra("button_name");
	}
	@Override
	public int layoutId() {
		return R.layout.order_activity_choice_list;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		mTitleBar.setTitle("选择订单");
		order_but.setBackground( SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 50, null));
		// The 20 here matches the `pageSize` sent in `param` and the page arithmetic in
		// `loadData`.
		mPullRefreshHelper = new PullRefreshHelper(20, 1,this);
		mPullRefreshHelper.initRefreshView(mRfLayout);
		mRfLayout.setHoldFootView(true);
		// The footer is inflated once, attached to the recycler below, and afterwards only toggled
		// by visibility.
		mFootNoData = LayoutInflater.from(this).inflate(R.layout.order_no_data,  null);
		abEmptyViewHelper =new AbEmptyViewHelper(mRfLayout, this);
		abEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getProgramaListData(param(true),mPullRefreshHelper.getInitPageNum(), true);
			}
		});
		mAdapter = new OrderChoiceAdapter(mBaseActivity);
		new RecyclerBuild(mRecyclerView).bindAdapter(mAdapter, true).addFootView(mFootNoData).setLinerLayout(true);
		mFootNoData.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		getProgramaListData(param(true),mPullRefreshHelper.getInitPageNum(), true);
	}

	@OnClick({R2.id.order_but})
	public void OnClick(View v){
		int id = v.getId();
		if (id == R.id.order_but) {
			// Compares against the empty string; otherwise the click is logged for analytics with
			// the link and the link is launched.
			if(!"".equals(upload_link)){
				ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
				actionAppDataVo.setLink(upload_link);
				AnalysisUtils.getInstance().setPreAnalysisData(v, "order_uploading", null, actionAppDataVo);
				CiwHelper.startActivity(mBaseActivity, upload_link);
			}
		}
	}

	/**
	 * `isFrist` chooses the initial page number for refreshes and the next page number for
	 * load-more; `pageSize` is always 20.
	 */
	private HashMap<String, Object> param(boolean isFrist) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("reward_id", reward_id);
		map.put("button_name", button_name);
		if(isFrist){
			map.put("pageNum", mPullRefreshHelper.getInitPageNum());
		}else{
			map.put("pageNum", mPullRefreshHelper.getLoadMorePageNum());
		}

		map.put("pageSize", 20);
		return map;
	}

	/** 订单列表数据请求 */
	private void getProgramaListData(HashMap<String, Object> map, final int pageNum, boolean isShowDialog) {
		// Only the first load and the retry handlers pass true; pull-refresh and load-more pass
		// false.
		if (isShowDialog) {
			showRequestDialog();
		}
		// The subscription is bound to the activity's destroy lifecycle. Both failure callbacks
		// set up the same retry, which reloads page one with a dialog.
		AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getOrderChoiceList(map)
			,mBaseActivity.getLifecycleDestroy()
				, new NetSubscriber<OrderChoiceResult>() {
					@Override
					public void onNext(HttpResult<OrderChoiceResult> data) {
						// The `pageNum` captured when the request was made decides in `loadData`
						// whether rows replace or append.
						loadData(data.getData(), pageNum);
						dismissRequestDialog();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						abEmptyViewHelper.endRefreshNotList(e, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								getProgramaListData(param(true),mPullRefreshHelper.getInitPageNum(), true);
							}
						});
						dismissRequestDialog();
					}

					@Override
					public void commonCall(Throwable e) {
						super.commonCall(e);
						abEmptyViewHelper.endRefreshNotList(e, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								getProgramaListData(param(true),mPullRefreshHelper.getInitPageNum(), true);
							}
						});
						dismissRequestDialog();
					}
		});
	}

	private void loadData(OrderChoiceResult orderChoiceResult, final int pageNum){
		List<OrderChoiceResult.ItemResult> result = orderChoiceResult.getLists();
		upload_link=orderChoiceResult.getUpload_link();
		mRecyclerView.setBackgroundColor(getResources().getColor(R.color.service_cl_F5F8FA));
		mFootNoData.setVisibility(View.GONE);
		// 集合初始化
		List<Integer> initList = new ArrayList<Integer>();
		// When more rows remain by the total, a list of exactly 20 entries (the page size) goes to
		// the refresh helper; otherwise the real page does. E.g. page 2 with total 55: 40 < 55, so
		// the 20-entry list is used; on page 3, 60 ≥ 55, so the actual 15 rows are passed.
		for (int i = 0; i < 20; i++) {
			initList.add(i);
		}
		if (pageNum == mPullRefreshHelper.getInitPageNum()) {
			mAdapter.replaceAll(result);
			// Cleared only on the first page, so the emptiness check below counts rows from this
			// refresh onward.
			mListsDataAll.clear();
			// The total arrives as text and is converted with `AbStringUtils.toInt` before
			// comparing.
			if (pageNum * 20 < AbStringUtils.toInt(orderChoiceResult.getTotal())) {
				mPullRefreshHelper.listViewNotifyDataSetChanged(true, initList, mRfLayout);
			} else {
				mPullRefreshHelper.listViewNotifyDataSetChanged(true, result, mRfLayout);
			}
		} else {
			mAdapter.addAll(result);
			if (pageNum * 20 < AbStringUtils.toInt(orderChoiceResult.getTotal())) {
				mPullRefreshHelper.listViewNotifyDataSetChanged(false, initList, mRfLayout);
			} else {
				mPullRefreshHelper.listViewNotifyDataSetChanged(false, result, mRfLayout);
			}
		}
		if (result != null) {
			mListsDataAll.addAll(result);
			// The empty footer and white background appear only when no rows have arrived since the first page.
			// Each load first resets them to grey with the footer hidden.
			if (mListsDataAll.size() == 0) {
				mRecyclerView.setBackgroundColor(getResources().getColor(R.color.cl_ffffff));
				mFootNoData.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more requests the next page without a dialog.
		getProgramaListData(param(false),mPullRefreshHelper.getLoadMorePageNum(), false);
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads the first page, relying on the pull layout's own indicator
		// instead of a dialog.
		getProgramaListData(param(true),mPullRefreshHelper.getInitPageNum(), false);
	}
}
