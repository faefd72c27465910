/*
 * Shows a URL or an HTML snippet in an embedded JsBridgeWebview. loadUrl and loadHtml may be
 * called before the view is bound, because they remember their arguments and initData replays them
 * once the view exists.
 */
package com.solletia.webview;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solletia.componentservice.base.JHBaseFragment;

/**
 * 嵌在详情页里的图文内容（商品、菜单、大厅详情），网页里的图片可点击放大
 */
public class WebviewFragment extends JHBaseFragment {

    @BindView(R.id.jswebview) JsBridgeWebview mWebview;
    @BindView(R.id.ll_root) LinearLayout mLlRoot;

    private String mUrl;
    private String mHtml;
    private boolean mNeedCookie;
    private boolean mNeedDomain;

    @Override
    public int layoutId() {
        return R.layout.webview_fragment_common;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        // When both a URL and HTML were set, both loads run in this order, so the HTML load is
        // issued last.
        if (mUrl != null) {
            loadUrl(mUrl);
        }
        if (mHtml != null) {
            loadHtml(mHtml, mNeedCookie, mNeedDomain);
        }
    }

    public void loadUrl(String url) {
        mUrl = url;
        // mWebview is null before the view is bound, and initData then loads the stored URL.
        if (mWebview != null) {
            mWebview.doLoadUrl(url);
        }
    }

    /**
     * This overload sends no login cookie and uses no API-domain base URL.
     */
    public void loadHtml(String html) {
        loadHtml(html, false, false);
    }

    /**
     * @param needCookie 带上登录 cookie
     * @param needDomain 以接口域名作为网页的 baseUrl
     */
    public void loadHtml(String html, boolean needCookie, boolean needDomain) {
        mHtml = html;
        mNeedCookie = needCookie;
        mNeedDomain = needDomain;
        if (mWebview != null) {
            mWebview.doLoadHtml(html, needCookie, needDomain);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLlRoot.removeView(mWebview);
        mWebview.onDestroy();
    }
}
