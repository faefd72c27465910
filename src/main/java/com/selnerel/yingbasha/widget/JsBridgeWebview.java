/*
 * Configures an SDK WebView to host hybrid pages for a BaseActivity, and manages page loading,
 * login cookies and a script bridge around it. Load events arrive from JsWebViewClient and
 * JsWebChromeClient as onPageStart, onPageProgress, onPageFinish and onPageFailed. A 15-second
 * timeout posted on start is cancelled by progress above 15, by finish or by failure. Page script
 * calls the InJsObject registered as hapj_hybrid, and answers go back as javascript: URLs through
 * returnToJs. doLoad writes a jhu cookie from the stored access token when logged in, and
 * setCurrentHttpUrl reads that cookie back to log in when not.
 */
package com.selnerel.yingbasha.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.selnerel.yingbasha.MyApplication;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginActivity;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginResult;
import com.selnerel.yingbasha.utils.InJsObject;
import com.selnerel.yingbasha.utils.LoginUtil;
import com.selnerel.yingbasha.utils.WindowUtil;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpConfig;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.PackageMangerUtil;
import com.obrirex.hunbasha.utils.logger;

import java.net.URLEncoder;

import zxing.MipcaActivityCapture;

public class JsBridgeWebview extends WebView implements View.OnLongClickListener {

	private String mUrl;

	private LongClickCallBack mCallBack;
	/**
	 * Milliseconds before the timeout runnable treats a started page as failed: 15 * 1000 gives
	 * 15000.
	 */
	private final int TIME_OUT = 15 * 1000;
	private BaseActivity mContext;
	private WebCallBack mWebCallBack;

	/**
	 * Markers for app-scheme links; shouldOverrideUrlLoading finds them with contains, not
	 * equality.
	 */
	private final String SHARE_URL = "ybs://common/content/share";
	private final String UI_BACK = "ybs://ui_back";
	private final String UI_SCAN = "ybs://common/scan";

	/**
	 * Bridge object exposed to page script as hapj_hybrid. It also supplies the share, back and
	 * offline QR helpers used below, and receives activity results and destroy.
	 */
	private InJsObject oj;
	/**
	 * Token read from the jhu cookie in setCurrentHttpUrl; Login posts this field.
	 */
	private String jhu;

	public JsBridgeWebview(Context context) {
		super(context);
		init(context);
	}

	public JsBridgeWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public JsBridgeWebview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Loading dialogs, runOnUiThread and startActivityForResult all go through mContext. Any
		// other kind of context leaves the view with default settings, no clients and no bridge.
		if (context instanceof BaseActivity) {
			mContext = (BaseActivity) context;
		} else {
			logger.e("jswebview context 不是 BaseActivity");
			return;
		}
		initSetting();
		initWebViewClient();
		initWebChromeClient();
		addJs();
	}

	private void initSetting() {
		setOnLongClickListener(this);
		WebSettings jwebSet = getSettings();
		jwebSet.setJavaScriptCanOpenWindowsAutomatically(true);
		jwebSet.setLoadWithOverviewMode(true);
		jwebSet.setSupportZoom(true);
		jwebSet.setBuiltInZoomControls(true);
		jwebSet.setDisplayZoomControls(false);
		// 支持js
		jwebSet.setJavaScriptEnabled(true);
		jwebSet.setUseWideViewPort(true);
		jwebSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
		jwebSet.setDomStorageEnabled(true);


		// The marker is appended only when the agent string lacks it, so it is never added twice.
		// For app version V with a previous activity named Home, the agent gains
		// "<<a=yingbasha&p=ybs&m=1&v=V&s=Home>>"; without a previous activity it ends "...&v=V>>".
		String userAgentString = jwebSet.getUserAgentString();
		if (!userAgentString
				.contains("a=yingbasha&p=ybs&m=1&v="+PackageMangerUtil.getAppVersionName(mContext))) {
			String lastActivityName = null;
			if (MyApplication.getInstance().activities != null) {
				int size = MyApplication.getInstance().activities.size();
				// Takes the second-to-last tracked activity, the one beneath the top of the list.
				// With zero or one entries, lastActivityName stays null and no s= part is written.
				if (size > 1) {
					lastActivityName = MyApplication.getInstance().activities
							.get(size - 2).getClass().getSimpleName();
				}
			}
			if (lastActivityName == null) {
				jwebSet.setUserAgentString(userAgentString
						+ "<<a=yingbasha&p=ybs&m=1&v="+PackageMangerUtil.getAppVersionName(mContext)+">>");
			} else {
				jwebSet.setUserAgentString(userAgentString
						+ "<<a=yingbasha&p=ybs&m=1&v="+PackageMangerUtil.getAppVersionName(mContext) +"&s="
						+ lastActivityName + ">>");
			}
		}
	}

	private void initWebViewClient() {
		setWebViewClient(getWebViewClient());
	}

	private void initWebChromeClient() {
		setWebChromeClient(getWebChromeClient());
	}

	private JsWebChromeClient getWebChromeClient() {
		return new JsWebChromeClient(this);
	}

	private JsWebViewClient getWebViewClient() {
		return new JsWebViewClient(this);
	}

	public void doLoad(String url) {
		mUrl = url;
		// When offline, nothing is loaded and the failure path runs at once, which may also show
		// the offline QR dialog.
		if (HttpConfig.getIS_CONNECTED()) {
			setCookie(url);
			loadUrl(url);
		} else {
			onPageFailed();
		}
	}

	public void doLoadHtml(String html) {
		// Uses an empty base URL and a null history URL; the html string is rendered as UTF-8
		// text/html.
		loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
	}

	// 设置cookies
	private void setCookie(String url) {
		if (url == null) {
			return;
		}
		// The sync manager has to exist before getInstance().sync() at the end flushes the change.
		CookieSyncManager.createInstance(mContext);
		CookieManager instance = CookieManager.getInstance();
		if (LoginUtil.isOnlyLogin()) {
			StringBuilder sb = new StringBuilder();
			// Builds "jhu=<URL-encoded access token>;Path = /" and sets it for the given url. The
			// one-argument URLEncoder.encode uses the platform default charset.
			sb.append("jhu=")
					.append(URLEncoder.encode(UserInfoPreference.getIntence()
							.getString("access_token")))
					.append(";")
					.append("Path = /");
			instance.setAcceptCookie(true);
			instance.setCookie(url, sb.toString());
		} else {
			// When logged out, every cookie is removed, so no earlier jhu reaches the page.
			instance.removeAllCookie();
		}
		CookieSyncManager.getInstance().sync();
	}

	private void addJs() {
		oj = new InJsObject(mContext);
		oj.setJsCallBack(new InJsObject.JsCallBack() {

			@Override
			public void getImgId(String src, String img_id,String width,String height,
					String callBack) {
				logger.e("javascript:onUploadSuccess('" + src + "','" + img_id +"','" +width+"','"+height
								+ "')");
				String link = "javascript:" + callBack + "('" + escapeJs(src) + "','"
						+ escapeJs(img_id) + "','" + escapeJs(width) + "','" + escapeJs(height) + "')";
				returnToJs(link);
			}

			@Override
			public void shake(String callBack) {
				String link = "javascript:" + callBack + "()";
				returnToJs(link);
			}

			@Override
			public void jsShare(String status, String callback) {
				logger.e("status -- " + status + "callback -- " + callback);
				String link = "javascript:" + callback + "('" + escapeJs(status) + "')";
				returnToJs(link);
			}

			@Override
			public void ciwShare(String link) {
				// String.valueOf turns a null link into "null". A link whose host matches the
				// current page's host, ignoring case, is opened with doLoad and so gets the login
				// cookie. A link with no host, or arriving when there is no current URL, takes the
				// else branch.
				Uri target = Uri.parse(String.valueOf(link));
				Uri current = mUrl == null ? null : Uri.parse(mUrl);
				if (current != null && target.getHost() != null
						&& target.getHost().equalsIgnoreCase(current.getHost())) {
					doLoad(link);
				} else {
					// 非当前站点的地址不携带登录 cookie
					returnToJs(link);
				}
			}

			@Override
			public void jsBack(String status, String callBack) {

				if (mWebCallBack != null) {
					mWebCallBack.jstoBack(status, callBack);
				}
			}

			@Override
			public void jsLight(boolean flag) {
				// true sets brightness level 255; false passes -1 to WindowUtil.
				if (flag) {
					WindowUtil.changeAppBrightness(mContext, 255);
				} else {
					WindowUtil.changeAppBrightness(mContext, -1);
				}
			}

			@Override
			public void jsTitle(String title) {
				if(mWebCallBack!=null){
					mWebCallBack.setJsTitle(title);
				}
			}

			@Override
			public void uploadLonLan(String callback) {

				String longitude = UserInfoPreference.getIntence()
						.getString("longitude");
				String latitude = UserInfoPreference.getIntence().getString(
						"latitude");

				// Stays empty unless both values are stored; otherwise it is "longitude,latitude",
				// e.g. "120.1,30.2".
				String lonlan = "";
				if (longitude != null && latitude != null) {
					lonlan = longitude + "," + latitude;
				}

				String link = "javascript:" + callback + "('" + escapeJs(lonlan) + "')";
				returnToJs(link);
			}
		});
		// Page script reaches the bridge as window.hapj_hybrid, and loadTitle relies on that name.
		addJavascriptInterface(oj, "hapj_hybrid");
	}

	// 将值转义为 js 单引号字符串内容
	private static String escapeJs(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 0x20 || c > 0x7e || c == '\'' || c == '"' || c == '\\'
					|| c == '%' || c == '<' || c == '>') {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	// 网页回调js
	public void returnToJs(final String link) {
		// Bridge callbacks can run off the main thread, but loadUrl must be called on the UI
		// thread, so the call is posted there.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadUrl(link);
			}
		});
	}

	/**
	 * 打开其他页面前，应该取得页面信息 ，设置标题
	 * 
	 * @param title
	 */
	public void setWebViewTitle(String title) {
		if (mWebCallBack != null) {
			mWebCallBack.setWebTitle(title);
		}
	}

	// 开始加载
	public void onPageStart() {
		showLodingDialog();
		// Arms the timeout; each later path that ends loading removes this runnable.
		handler.postDelayed(runnable, TIME_OUT);
	}

	// 加载百分比
	public void onPageProgress(int progress) {
		logger.e("progress -- " + progress);
		// Progress above 15 counts as the page responding. The timeout is cancelled, the dialog
		// hidden, and the title requested again on every such update, not just once.
		if (progress > 15) {
			handler.removeCallbacks(runnable);
			dissMissLodingDialog();
			loadTitle();
			if (mWebCallBack != null) {
				mWebCallBack.loadingNewProgress(progress);
			}
		}
	}

	// 加载完成
	public void onPageFinish() {
		loadTitle();
		dissMissLodingDialog();
		handler.removeCallbacks(runnable);
	}

	// 获取标题
	private void loadTitle() {
		// Prefers the content attribute of the element with id hapj-wap-title and falls back to
		// document.title. The result returns through the bridge's getTitle.
		loadUrl("javascript:if(document.getElementById('hapj-wap-title')){window.hapj_hybrid.getTitle(document.getElementById('hapj-wap-title').content);} else {window.hapj_hybrid.getTitle(document.title);}");
	}

	// 加载失败
	public void onPageFailed() {
		dissMissLodingDialog();
		handler.removeCallbacks(runnable);
		if (mWebCallBack != null) {
			mWebCallBack.loadingFailedCallBack();
		}
		// The offline QR dialog is shown for mUrl only when a user is logged in.
		showCacheQrcodeImg();
	}

	// 加载失败后，展示二维码
	public void showCacheQrcodeImg() {
		if (LoginUtil.isOnlyLogin()) {
			oj.getJsShowOffQrcode().showQrcodeDialog(mUrl);
		}
	}

	// 保存baseUrl
	public void setCurrentHttpUrl(String url) {

		mUrl = url;

		// When logged out, the jhu cookie stored for the new URL is used to log in; if there is no
		// cookie, no request is made.
		if (!LoginUtil.isOnlyLogin()) {
			// 未登录时，用cookie中的jhu登录
			jhu = getCookieJHU(mUrl);
			if (jhu != null) {
				Login(jhu);
			}
		}
	}

	public String getCurrentHttpUrl() {
		return mUrl;
	}

	// 拨打电话
	public void call(String link) {
		Intent intent = new Intent("android.intent.action.DIAL",
				Uri.parse(link));
		mContext.startActivity(intent);
	}

	// 跳转到其他页面
	public void shouldOverrideUrlLoading(String link) {
		// Share and back are tested before scan, and every other ybs link goes to YbsJumpToOther.
		if (link.contains(SHARE_URL)) {
			// 通用分享
			if (oj != null && oj.getJsShare() != null) {
				oj.getJsShare().doShare(link, null);
			}
		} else if (link.contains(UI_BACK)) {
			if (oj != null && oj.getJsUiBack() != null) {
				oj.getJsUiBack().doJsUiBack(link);
			}
			// ybs://common/scan?callback=getScanResult
		} else if (link.contains(UI_SCAN)) {
			scan_QR_Code(link);
		} else if (mContext instanceof BaseActivity) {
			YbsJumpToOther.jumpToOtherPage(mContext, link);
		}
	}

	private void scan_QR_Code(String url) {
		String params[] = url.split("[?]");
		if (params.length > 1) {
			String callback[] = params[1].split("=");
			if (callback != null && callback.length > 1) {
				String scan_back = callback[1];
				Intent intent = new Intent(mContext, MipcaActivityCapture.class);
				intent.putExtra("back_url",scan_back);
				mContext.startActivityForResult(intent, 55);
			}
		}
	}

	// 获取jhu
	public String getCookieJHU(String url) {
		CookieSyncManager.createInstance(mContext);
		CookieManager mCookieManager = CookieManager.getInstance();
		String cookieStr = mCookieManager.getCookie(url);

		Log.e("webview", "cookie -- >" + (cookieStr != null));
		String jhu = null;

		if (cookieStr != null) {
			// Cookies are split on ';' and the first piece containing "jhu=" wins. Its value is
			// everything after the first '=', so " jhu=abc" yields "abc".
			String[] pices = cookieStr.split(";");
			for (String pice : pices) {
				if (pice != null && pice.contains("jhu=")) {
					int index = pice.indexOf("=");
					// 跳过等号，取其后的值
					jhu = pice.substring(index + 1);
					break;
				}
			}
		}
		Log.e("webview", "jhu -- >" + (jhu != null));
		return jhu;
	}

	private void showLodingDialog() {
		if (mContext instanceof BaseActivity) {
			mContext.showLoadingDialog(true, true);
		}
	}

	private void dissMissLodingDialog() {
		if (mContext instanceof BaseActivity) {
			mContext.dissMissLoadingDialog();
		}
	}

	/**
	 * Created during construction, so timeout runnables run on the looper of the thread that built
	 * the view.
	 */
	private Handler handler = new Handler(Looper.myLooper());

	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// On timeout this hides the dialog, stops loading and reports failure, but unlike
			// onPageFailed it shows no QR dialog.
			dissMissLodingDialog();
			stopLoading();
			if (mWebCallBack != null) {
				mWebCallBack.loadingFailedCallBack();
			}
		}
	};

	public void setWebCallBack(WebCallBack callback) {
		mWebCallBack = callback;
	}

	/**
	 * Host-side listener; every call site checks it for null, so it may be left unset.
	 */
	public interface WebCallBack {
		void loadingNewProgress(int progress);

		void setWebTitle(String title);

		void loadingFailedCallBack();

		void jstoBack(String status, String callback);
		
		void setJsTitle(String title);
	}

	private String HTTP_TAG = "LOGIN";

	/**
	 * Posts the jhu field, not link, to the login endpoint without showing a dialog. Returned user
	 * data is saved in doExecuteBackground. An "hapn.u_web_login_err" error opens LoginActivity,
	 * passing link along, only when link starts with "ciw"; other outcomes do nothing.
	 */
	public void Login(final String link) {

		GsonHttp<LoginResult> gsonHttp = new GsonHttp<LoginResult>(
				mContext, LoginResult.class, false) {

			@Override
			protected void doNetFailed() {
			}

			@Override
			protected void doExecuteSuccess(LoginResult result) {
			}

			@Override
			protected void doExecuteBackground(LoginResult result) {
				initData(result);
			}

			@Override
			protected void doExecuteFailed(LoginResult result) {
				if(result==null){
					return;
				}
				String err = result.getErr();
				if ("hapn.u_web_login_err".equals(err)) {
					// jhu 不正确
					if (link != null && link.startsWith("ciw")) {
						Intent intent = new Intent(mContext, LoginActivity.class);
						intent.putExtra("link", link);
						mContext.startActivity(intent);
						return;
					}
					return;
				}
			}

		};

		HttpBean bean = new HttpBean();
		bean.setHttp_tag(HTTP_TAG);
		bean.setBaseUrl("/ybs/user/account/_login");
		bean.setPost(true);
		bean.getmPostData().put("jhu", jhu);

		if (mContext instanceof BaseActivity) {
			new HttpTask(bean, gsonHttp, mContext, false);
		}
	}

	private void initData(LoginResult result) {
		if (result.getData() != null) {
			UserInfoPreference.getIntence().saveUserInfo(result.getData());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards results, including those from scan request code 55, so the bridge object can
		// handle them.
		oj.onActivityResult(requestCode, resultCode, data);
	}

	public void onDestroy() {
		oj.onDestroy();
	}

	@Override
	public boolean onLongClick(View v) {
		if (mCallBack != null) {
			HitTestResult r = getHitTestResult();
			// Only image hits are reported, with the image URL from getExtra. Returning false
			// leaves the long press to default handling.
			switch (r.getType()) {
			case HitTestResult.IMAGE_TYPE:
				mCallBack.onLongClickCallBack(r.getExtra());
				break;
			}
		}
		return false;
	}

	public void setLongClickCallBack(LongClickCallBack callBack) {
		mCallBack = callBack;
	}

	public interface LongClickCallBack {
		void onLongClickCallBack(String url);
	}
}
