/*
 * Fetches the expo settings from /ybs/expo/index and tells the view which of its four outcomes
 * applies. doRequest wraps an ExpoResult parser in a GsonHttp callback and starts an HttpTask. A
 * successful response goes through initData, while server or network failure goes straight to
 * doRequestFailed.
 */
package com.selnerel.yingbasha.component.menu.bolanhuitab;

import com.selnerel.yingbasha.utils.LoginUtil;
import com.obrirex.hunbasha.fragment.BaseFragment;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

public class BolanhuiFragmentPresenter {
	private BolanhuiFragmentView mView;
	private BaseFragment mBaseFragment;
	private  String Http_tag="http_expo_tag";

	public BolanhuiFragmentPresenter(BolanhuiFragmentView mView) {
		this.mView = mView;
		// The view passed in must also be a BaseFragment, or this cast throws ClassCastException.
		this.mBaseFragment = (BaseFragment) mView;
	}
	public void doRequest(){
		GsonHttp gsonHttp=new GsonHttp<ExpoResult>( mBaseFragment.getActivity(),ExpoResult.class ) {
			@Override
			protected void doExecuteSuccess(ExpoResult result) {
				initData(result);
			}

			@Override
			protected void doExecuteBackground(ExpoResult result) {

			}

			@Override
			protected void doExecuteFailed(ExpoResult result) {
				mView.doRequestFailed();
			}

			@Override
			protected void doNetFailed() {
				mView.doRequestFailed();
			}
		};
		HttpBean bean=new HttpBean();
		bean.setBaseUrl( "/ybs/expo/index" );
		bean.setHttp_tag( Http_tag );
		new HttpTask( bean,gsonHttp,mBaseFragment.getActivity() ,true);
	}

	/**
	 * Logged-in-only users go to needParams when need_params is set, and other users go to
	 * needLogin when need_login is set. Every remaining case succeeds if wap_url is non-null. A
	 * missing wap_url or missing data fails.
	 */
	private void initData(ExpoResult result) {
		if (result.getData()!=null){
			if (result.getData().getSetting()!=null){
				if (LoginUtil.isOnlyLogin()){
					if (result.getData().getSetting().isNeed_params()){
						mView.needParams(result.getData().getWap_url());
						return;
					}
				}else if (result.getData().getSetting().isNeed_login()){
					mView.needLogin(result.getData().getWap_url());
					return;
				}
			}
			if (result.getData().getWap_url()!=null){
				mView.doRequestSucees(result.getData().getWap_url());
			}else{
				mView.doRequestFailed();
			}

		}else{
			mView.doRequestFailed();
		}
	}


}
