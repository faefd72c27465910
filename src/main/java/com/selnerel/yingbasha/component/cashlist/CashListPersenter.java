/*
 * Requests one page of coupon listings for a category and passes the parsed reply to a
 * CashListView. The constructor builds a single GsonHttp callback, and every getInfoTask call
 * reuses it. getInfoTask fills a HttpBean and starts an HttpTask, and the outcome lands in one of
 * the callback's handlers.
 */
package com.selnerel.yingbasha.component.cashlist;

import android.content.Context;

import com.selnerel.yingbasha.api.Api;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

public class CashListPersenter {

	private CashListView view;
	private Context context;
	private String cashListTag = "CashListTag";

	public CashListPersenter(CashListView view, Context context) {
		this.view = view;
		this.context = context;
		this.gsonHttp = createGsonHttp();
	}

	
	public void getInfoTask(String cate_id, int page) {
		HttpBean httpBean = new HttpBean();
		Map<String, Object> postData = new HashMap<String, Object>();
		postData.put("cate_id", cate_id);

		postData.put("_pn", page);
		httpBean.setmPostData(postData);
		httpBean.setBaseUrl(Api.YBS_MALL_COUPON_LISTS);
		// The tag joins the fixed prefix and the category id, so each category gets its own tag;
		// for example, category 5 gives CashListTag5.
		httpBean.setHttp_tag(cashListTag + cate_id);

		// The context is cast to BaseActivity, so the presenter must be built with such an
		// activity.
		new HttpTask(httpBean, gsonHttp, (BaseActivity)context, true, false);
	}


	private GsonHttp<CashListResult> gsonHttp;

	private GsonHttp<CashListResult> createGsonHttp() {
		return new GsonHttp<CashListResult>(context, CashListResult.class) {

		@Override
		protected void doExecuteBackground(CashListResult t) {

		}

		@Override
		protected void doExecuteSuccess(CashListResult result) {
			view.stopRefresh();

			// On a null reply or missing data, the refresh still stops, but neither data nor an
			// error view is shown.
			if(result == null || result.getData()==null){
				return;
			}
			view.showData(result);
		};

		@Override
		protected void doExecuteFailed(CashListResult t) {
			view.showDataError();
		};

		@Override
		protected void doNetFailed() {
			view.showNetError();
		}
	};
	}
}
