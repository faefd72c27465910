/*
 * Shows the HTML passed in the "UserDesc" extra in a WebView, under a fixed title with the right
 * title button hidden.
 */
package com.selnerel.yingbasha.component.mine.mineitem.mycash;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.activity.TitleBaseActivity;

/**
 * 关于用户使用规则
 * 
 */
public class CashUseDescActivity extends TitleBaseActivity {
	
	private WebView  webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_cash_use_desc);
		setMyTitle(R.string.cash_user_desc);
		setRightBtnVisible(View.INVISIBLE);
		
		String  s=getIntent().getStringExtra("UserDesc");
		webView=(WebView) findViewById(R.id.webView);
		// The charset travels in the MIME type, and a null encoding means the string is not
		// treated as base64.
		webView.loadData(s, "text/html; charset=UTF-8", null);//这种写法可以正确解码
	
	}
	
	

}
