/*
 * Fetches one product's detail and passes the outcome to a GoodsDetailView. The constructor builds
 * one GsonHttp callback: a response with data goes to showData, a failed execution to
 * showDataError and a network failure to showNetError. getInfoTask posts the product id and hands
 * that callback to an HttpTask.
 */
package com.selnerel.yingbasha.component.goodsdetails;

import com.selnerel.yingbasha.api.Api;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailPersenter {
	 private BaseActivity context;
	 private GoodsDetailView view;
	 private GsonHttp<GoodDetailResult> gsonHttp;
	 private String goodDetailTag = "goodDetailTag";
	/**
	 * The view must also be a BaseActivity, since it is cast to one below; any other
	 * implementation throws ClassCastException.
	 */
	public GoodsDetailPersenter(GoodsDetailView view) {
		gsonHttp = new GsonHttp<GoodDetailResult>(context, GoodDetailResult.class) {

			@Override
			protected void doExecuteSuccess(GoodDetailResult t) {
				// A successful response whose data is null calls no view method at all.
				if (t != null && t.getData() != null) {
					GoodsDetailPersenter.this.view.showData(t);
				}
				
			}

			@Override
			protected void doExecuteFailed(GoodDetailResult t) {
				GoodsDetailPersenter.this.view.showDataError();
				
			}

			@Override
			protected void doNetFailed() {
				GoodsDetailPersenter.this.view.showNetError();
				
			}

			@Override
			protected void doExecuteBackground(GoodDetailResult t) {
			}
		};
		this.view = view;
		context = (BaseActivity) view;
	}
	
	public void getInfoTask(String id) {
		HttpBean bean = new HttpBean();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("product_id", id);
		bean.setmPostData(map);
		bean.setBaseUrl(Api.YBS_MALL_PRODUCT_DETAIL);
		bean.setHttp_tag(goodDetailTag);
		new HttpTask(bean, gsonHttp, context, true,
				false);
	}
	
}
