/*
 * Fetches channel data and filtered store lists through the ApiManager singleton. Each request
 * goes to AbRxJavaUtils.toSubscribe together with the owning activity's bindToLifecycle result,
 * and the caller's NetSubscriber receives the outcome.
 */
package com.solletia.channel.model.impl;

import com.solletia.api.ApiManager;
import com.solletia.channel.model.ChannelModel;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;

import java.util.HashMap;

public class ChannelModelImpl implements ChannelModel {

	private BaseActivity mBaseActivity;

	public ChannelModelImpl(BaseActivity baseActivity) {this.mBaseActivity = baseActivity;}

	@Override
	public void loadModel(HashMap<String, Object> param, NetSubscriber netSubscriber) {
		// Request parameters pass unchanged into the API call, and results and errors reach only
		// the supplied subscriber.
		AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getChannelData(param), mBaseActivity
				.bindToLifecycle(), netSubscriber);
	}




	@Override
	public void storeListData(HashMap<String, Object> map, NetSubscriber netSubscriber) {
		AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getStoreFilterList(map), mBaseActivity.bindToLifecycle(), netSubscriber);

	}


}
