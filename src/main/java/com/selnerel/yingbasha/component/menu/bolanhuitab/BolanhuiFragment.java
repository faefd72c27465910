/*
 * Shows a web page in a pull-to-refresh web view whose address comes from a presenter request, and
 * swaps in an error panel when the request or the page load fails. onCreateFragmentView binds the
 * views and builds the presenter, and onActivityCreated starts the first request. The presenter
 * answers through the BolanhuiFragmentView callbacks, each of which ends any running refresh and
 * then either loads a URL or shows the error panel. After that, the web view's own callbacks drive
 * the error panel, the refresh indicator and the title-bar back button, and mOriginLink marks
 * where back navigation stops.
 */
package com.selnerel.yingbasha.component.menu.bolanhuitab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.bean.EventBean;
import com.selnerel.yingbasha.utils.LoginUtil;
import com.selnerel.yingbasha.widget.JsBridgeWebview;
import com.obrirex.hunbasha.common.ErrType;
import com.obrirex.hunbasha.fragment.BaseFragment;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.logger;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BolanhuiFragment extends BaseFragment implements BolanhuiFragmentView {

	@BindView(R.id.jswebview)
	JsBridgeWebview jsBridgeWebview;
	@BindView(R.id.ptr_frame)
	MyPtrFramLayout myPtrFramLayout;
	@BindView(R.id.err_layout)
	View err_layout;
	View iv_back;
	TextView err_btn;
	private BolanhuiFragmentPresenter presenter;
	/**
	 * Set by the request callbacks just before they load a URL, and null until then; isCanGoBack
	 * treats it as the bottom of the page history.
	 */
	private String mOriginLink=null;

	@Override
	public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// ButterKnife.bind fills the three @BindView fields after inflation, while the back and
		// retry buttons are looked up by hand.
		View view = inflater.inflate( R.layout.tab_expo_layout, null );
		ButterKnife.bind(this,view);
		iv_back = view.findViewById( R.id.title_bar_left_btn );
		 err_btn = (TextView) view.findViewById( R.id.base_err_btn );
		// The presenter must exist before addLisentener wires the retry button and before
		// onActivityCreated calls doRequest.
		presenter=new BolanhuiFragmentPresenter(this);
		addLisentener();
		return view;
	}



	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated( savedInstanceState );
		setMyTitle( R.string.tab_expo_title );
		setLeftBtnVisible( View.GONE );
		setRightBtnVisible( View.GONE );
		// The first request waits until the activity exists, because the presenter's HTTP call is
		// built from getActivity().
		presenter.doRequest();
	}



	/**
	 * Hides the web content and shows the error panel. DATA_ERR gets the data-error image and
	 * text, and every other type, such as NET_ERR, gets the network one.
	 */
	private void loadFaild(ErrType type){
		err_layout.setVisibility( View.VISIBLE );
		myPtrFramLayout.setVisibility( View.GONE );
		if (type==ErrType.DATA_ERR){
			showDataErrView();
		}else{
			showNetErrView();
		}

	}
	private void loadSuccess(){
		myPtrFramLayout.setVisibility( View.VISIBLE );
		err_layout.setVisibility( View.GONE );
	}

	/**
	 * True only when the web view has history and is not on mOriginLink, so Back never goes past
	 * the page the request produced. A null current URL counts as not able to go back.
	 */
	private boolean isCanGoBack(){
		final String url = jsBridgeWebview.getUrl();
		if (url==null){
			return false;
		}
		return jsBridgeWebview.canGoBack() && !url.equals( mOriginLink );
	}
	private void addLisentener() {
		iv_back.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isCanGoBack()){
					jsBridgeWebview.goBack();
				}
			}
		} );
	    // A pull reloads whatever URL the web view shows now, which may be a later page rather
	    // than mOriginLink.
	    myPtrFramLayout.setPtrHandler( new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				jsBridgeWebview.doLoad(jsBridgeWebview.getUrl());
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// The pull check runs on the view returned by getView() instead of the wrapper, so
				// refresh follows the scroll position of the inner content.
				if (content instanceof JsBridgeWebview){
					return super.checkCanDoRefresh( frame, ((JsBridgeWebview) content).getView(), header );
				}
				return super.checkCanDoRefresh( frame, content, header );
			}
		} );
		jsBridgeWebview.setWebCallBack( new JsBridgeWebview.WebCallBack() {
			@Override
			public void loadingFailedCallBack() {
				myPtrFramLayout.refreshComplete();
				loadFaild(ErrType.NET_ERR);
			}

			@Override
			public void setJsTitle(String str) {

			}

			@Override
			public void setWebTitle(String str) {

			}

			// Every progress update, not only the final one, ends the refresh, shows the content
			// and decides again whether the back button should show.
			@Override
			public void loadingNewProgress(int progress) {
				myPtrFramLayout.refreshComplete();
				loadSuccess();
				if (isCanGoBack()){
					setLeftBtnVisible( View.VISIBLE );
				}else{
					setLeftBtnVisible( View.GONE );
				}
			}

			@Override
			public void jstoBack(String url, String msg) {

			}
		} );
		// Retry runs the whole presenter request again instead of reloading the current page.
		err_btn.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.doRequest();
			}
		} );
	}
	@Override
	public void doRequestSucees(String url) {
		// Stored before loading so that isCanGoBack measures history from this URL.
		this.mOriginLink=url;
		myPtrFramLayout.refreshComplete();
		jsBridgeWebview.doLoad(url);
	}

	@Override
	public void doRequestFailed() {
		myPtrFramLayout.refreshComplete();
		loadFaild(ErrType.NET_ERR);
	}

	@Override
	public void needLogin(String url) {
		myPtrFramLayout.refreshComplete();
		// The page loads only when LoginUtil reports a logged-in user; otherwise the data-error
		// panel is shown.
		if (LoginUtil.isLogin( getActivity() )){
			this.mOriginLink=url;
			jsBridgeWebview.doLoad(url);
		}else{
			loadFaild(ErrType.DATA_ERR);
		}

	}

	@Override
	public void needParams(String url) {
		myPtrFramLayout.refreshComplete();
		// A null URL has nothing to load, so it is reported as a data error.
		if (url==null){
			loadFaild(ErrType.DATA_ERR);
			return;
		}
		if (!url.contains( "?" )){
			url=url+"?m="+ UserInfoPreference.getIntence().getUserPhone()
					+"&uid="+ UserInfoPreference.getIntence().getString( "uid" )
					+"&client_id="+UserInfoPreference.getIntence().getClientId();
		}else if (!url.contains( "m=" )){
			url=url+"&m="+ UserInfoPreference.getIntence().getUserPhone()
					+"&uid="+ UserInfoPreference.getIntence().getString( "uid" )
					+"&client_id="+UserInfoPreference.getIntence().getClientId();
		}
		this.mOriginLink=url;
		jsBridgeWebview.doLoad(url);
	}

	/**
	 * Both error views look up their widgets through view and skip any the layout lacks. The
	 * data-error view hides the tip line, while the network view shows it.
	 */
	private void showDataErrView() {
		TextView err_txt = (TextView) view.findViewById( R.id.base_err_txt );
		TextView err_tip = (TextView) view.findViewById( R.id.base_err_tip );
		ImageView err_img = (ImageView) view.findViewById( R.id.base_err_img );
		TextView err_btn = (TextView) view.findViewById( R.id.base_err_btn );
		if (err_img != null) {
			err_img.setImageDrawable( getResources().getDrawable( R.drawable.data_err ) );
		}
		if (err_txt != null) {
			err_txt.setText( getResources().getString( R.string.data_err_txt ) );
		}
		if (err_tip != null) {
			err_tip.setVisibility( View.GONE );
		}
		if (err_btn != null) {
			err_btn.setText( getResources().getString( R.string.data_err_refresh_btn ) );
		}

	}

	private void showNetErrView() {
		TextView err_txt = (TextView) view.findViewById( R.id.base_err_txt );
		TextView err_tip = (TextView) view.findViewById( R.id.base_err_tip );
		ImageView err_img = (ImageView) view.findViewById( R.id.base_err_img );
		TextView err_btn = (TextView) view.findViewById( R.id.base_err_btn );
		if (err_img != null) {
			err_img.setImageDrawable( getResources().getDrawable( R.drawable.net_err ) );
		}
		if (err_txt != null) {
			err_txt.setText( getResources().getString( R.string.net_err_txt ) );
		}
		if (err_tip != null) {
			err_tip.setVisibility( View.VISIBLE );
		}
		if (err_btn != null) {
			err_btn.setText( getResources().getString( R.string.net_err_refresh_btn ) );
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Registration lasts only while the fragment is resumed and is paired with unregister in
		// onPause, so events posted while it is paused are not delivered here.
		EventBus.getDefault().register(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EventBean bean) {
		if (bean == null) {
			return;
		}
		// An event of type 1 reruns the presenter request. Null events and other types are
		// ignored.
		if (bean.getType() == 1) {
			presenter.doRequest();
		}
	}

	/**
	 * A back_url is loaded if present. Independently, when a callback name is given, that
	 * JavaScript function is called with the escaped scan content, so both steps can happen.
	 */
	private void doScanSuccess(EventBean bean) {
		if (bean.getBack_url()!=null){
			jsBridgeWebview.doLoad(bean.getBack_url());
		}
		if (bean.getCallback()!=null){
			String url="javascript:"+bean.getCallback()+"('"+escapeJsString(bean.getScanContent())+"')";
			jsBridgeWebview.returnToJs(url);
		}
	}

	// Escapes a value for use inside a single-quoted JavaScript string literal
	private static String escapeJsString(String value) {
		// String.valueOf turns null into the text null. Backslashes are replaced first, so the
		// backslashes added by the later replacements are not doubled again.
		return String.valueOf( value )
				.replace( "\\", "\\\\" )
				.replace( "'", "\\'" )
				.replace( "\n", "\\n" )
				.replace( "\r", "\\r" )
				.replace( "\u2028", "\\u2028" )
				.replace( "\u2029", "\\u2029" );
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult( requestCode, resultCode, data );
		logger.e("onactivityresult");
		// For request code 55, a successful result with data loads its backurl extra. Without
		// backurl, it calls the callback function named in the extras with the escaped content. A
		// cancelled result or null data does nothing, and every other request code goes to the web
		// view.
		if (requestCode == 55) {
			if (resultCode == Activity.RESULT_OK && data !=null) {
				String url = data.getStringExtra( "backurl" );
				if (url!=null){
					jsBridgeWebview.doLoad( url );
				}else{
					String callBack = data.getStringExtra( "callback" );
					String result = data.getStringExtra( "content" );
					if (callBack!=null){
						url="javascript:"+callBack+"('"+escapeJsString(result)+"')";
						jsBridgeWebview.returnToJs( url );
					}
				}
			}
		}else{
			jsBridgeWebview.onActivityResult( requestCode, resultCode, data );
		}


	}
}
