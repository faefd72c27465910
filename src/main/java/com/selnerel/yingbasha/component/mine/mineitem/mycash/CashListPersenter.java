/*
 * Drives a paged cash-coupon list screen. Each request posts the status filter and a page number
 * to the cash-list path, and the shared success callback puts each page's items into one list,
 * which the MyCashListAdapter bound in initData displays. Pull-down resets the page to 0 and
 * reloads, reaching the bottom increments the page and fetches the next one, and a network failure
 * rolls that increment back. The CashListView is told when refresh starts and stops and whether a
 * load succeeded or failed. initData must run before setRefresh and before any response arrives,
 * since both use the manager, list, adapter and ListView it sets.
 */
package com.selnerel.yingbasha.component.mine.mineitem.mycash;

import android.content.Context;
import android.content.Intent;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.mine.mineitem.mycash.mycashdetail.MyCashDetailActivity;
import com.selnerel.yingbasha.component.mine.mineitem.mycash.vo.MineCashResult;
import com.selnerel.yingbasha.component.mine.mineitem.mycash.vo.MineCashResult.CashList;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataListener;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataManager;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;
import com.obrirex.hunbasha.utils.ParseUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关于红包页面处理的类
 */
public class CashListPersenter {
	
	/**
	 * Tag attached to every list request made here through HttpBean.
	 */
	private String HttP_tag = "getMineCashInfo";
	
	/**
	 * Sent as "status" with every request and fixed at construction, so one presenter serves one
	 * status filter.
	 */
	private String   status;
	
	private List<CashList>    list;
	/**上下拉接口*/
	private BottomUpdataManager bottomUpdataManager;
	
	private MineAllCashAdapter  myAdapter;
	
	private ListView           listView;
	
	/**
	 * Zero-based page number sent as "_pn": reset to 0 on pull-down, incremented on load-more and
	 * decremented on network failure.
	 */
	private int            page =0;
	
	private Context        context;
	
	private CashListView   view;
	
	/**
	 * Row the ListView is scrolled to after each successful load; set by initPos and 0 by default.
	 */
	private int pos        =0;
	
	private MyCashListAdapter  cashListAdapter;
	
	public CashListPersenter(CashListView  view,Context context,String  status){
		this.view =view;
		this.context   =context;
		this.status     =status;
		// One response handler is built here and reused for every request, so all pages arrive in
		// the same callbacks.
		this.gsonHttp   =createGsonHttp();
	}
	
	/**
	 *  初始化数据
	 */
	public void  initData(ListView listView){
		// The new list is shared by reference with the adapter and the success callback, which
		// fills it in place.
		bottomUpdataManager =new BottomUpdataManager();
		list =new ArrayList<>();
		cashListAdapter=new MyCashListAdapter(context, list);
		listView.setAdapter(cashListAdapter);
		this.listView =listView;
	}
	
	public void  initPos(int pos){
		this.pos =pos;
	}
	
	
	
	/**
	 * Builds a POST of status and the current page and starts it at once; load-more passes true
	 * and pull-down false, which only chooses the HttpTask constructor. context must be a
	 * BaseActivity or the cast throws.
	 */
	public void getInfoTask(boolean  is){
		HttpBean  bean=new HttpBean();
		Map<String ,Object> map =new HashMap<>();
		map.put("status", status);
		map.put("_pn", page);
		bean.setmPostData(map);
		bean.setBaseUrl("/ybs/my/cash/lists");
		bean.setHttp_tag(HttP_tag);
		if (is) {
			new HttpTask(bean, gsonHttp,((BaseActivity)context),true);
		}else{
			new HttpTask(bean, gsonHttp,((BaseActivity)context));
		}
		
	}
	
	/**上拉刷新和下啦刷新数据*/
	public void   setRefresh(MyPtrFramLayout  ptr,ListView  lv){
		bottomUpdataManager.setLoadListener(lv, new BottomUpdataListener() {
			@Override
			public void showTop(boolean showtop) {
			}
			//上拉刷新
			@Override
			public void loadMore() {
				// Advances before requesting, so with page 2 shown the request asks for page 3.
				page++;
				getInfoTask(true);
			}
			@Override
			public void onScroll() {
			}
		});
		
		ptr.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				view.startRefresh();
				// Resetting to 0 makes the success callback clear the list instead of appending.
				page =0;
				getInfoTask(false);
			}
		});
	}
	
	/**跳转到详情*/
	public void   gotoDetails(int  position){
		Intent    intent =new Intent(context, MyCashDetailActivity.class);
		// position indexes the shared list, so it must be below list.size().
		intent.putExtra("cash_code", list.get(position).getCoupon_code());
		intent.putExtra("select_position", position);
		context.startActivity(intent);
	}

	/**删除选中item*/
	public void removeSelectItem(int radio_pos){
		// An index at or past the end is ignored; otherwise the row is dropped from the shared
		// list and the adapter redraws.
		if(radio_pos<list.size()){
			list.remove(radio_pos);
			cashListAdapter.notifyDataSetChanged();
		}
	}

	/**网络请求结果回调*/
	private GsonHttp<MineCashResult> gsonHttp;

	private GsonHttp<MineCashResult> createGsonHttp(){
		return new GsonHttp<MineCashResult>(context, MineCashResult.class) {
		protected void doExecuteSuccess(MineCashResult result) {
			view.stopRefresh();
			if(result.getData()!=null){
				
				view.getInfoSuccess(result);
				
	           // Page 0 replaces the contents; any later page is appended.
	           if(page==0){
	        	   list.clear();
	           }
	           if(result.getData().getList()!=null){
	        	   list.addAll(result.getData().getList());
	           }
	           
	            // The string total is parsed to an int; with total "25", holding 25 items passes
	            // true and holding 20 passes false.
	            if(list.size()>=ParseUtil.parseInt(result.getData().getTotal())){
	            	bottomUpdataManager.setLoading(true);
	            }else {
	            	bottomUpdataManager.setLoading(false);
				}
	            cashListAdapter.notifyDataSetChanged();
				//设置item 的动画
				listView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(context, R.anim.list_view_anim));
				
				// Scrolls back to the saved row after the data refresh.
				listView.setSelection(pos);     //防止滑动掉
			}
			
		};

		protected void doNetFailed() {
			view.stopRefresh();
			// Undoes load-more's increment so the same page is asked for next time; at page 0
			// there is nothing to undo.
			if(page>0){
				page--;
			}
		};

		protected void doExecuteBackground(MineCashResult result) {
			
		};
		
		// Only reports to the view; list and page stay unchanged.
		protected void doExecuteFailed(MineCashResult result) {
			view.getInfoFailed(result);
		};
	};
	}
}
