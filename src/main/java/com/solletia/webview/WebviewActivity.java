/*
 * Hosts a JsBridgeWebview that shows a URL or inline HTML passed in the intent, and keeps the
 * title bar in step with the page. The web view reports progress, titles and page starts through
 * the ILoading callbacks, which drive the progress bar, close button and title. Bridge commands
 * arrive as BaseResponse events in onReceive and are dispatched by handler name in manageJsBridge.
 * initData relies on the extras that initViews reads. Back walks web history first and finishes
 * the activity only when no history is left.
 */
package com.solletia.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.webview.event.ILoading;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 通用网页页：WebViewConfig / CiwHelper 打开的 http 链接都在这里加载
 * 标题取传入的标题，没有时取网页标题；返回先回退网页，关闭直接结束页面；处理网页的 JS 命令
 */
@Route(path = "/webview/WebviewActivity")
public class WebviewActivity extends JHBaseActivity implements ILoading {
    LinearLayout mLlRoot;
    RelativeLayout mRvTitleBar;
    ProgressBar mTitleProgressBar;
    JsBridgeWebview mJsWebview;
    ImageView mIvBack;
    ImageView mIvClose;
    TextView mTvTitle;
    TextView mTvAction;
    TextView mTvRightTitle;
    SimpleDraweeView mSvRightImage;

    /**
     * Title from the intent. When it is non-empty it always wins over any title the page reports
     * (see loadTitle and loadWapTitle).
     */
    private String mTitle;
    /**
     * Starts as the intent URL. loadCurrentUrl then overwrites it with the address of each
     * finished page.
     */
    private String mUrl;
    private String mHtml;
    /**
     * Share payload last sent by the page with ui_ready_share. It is null until then, so the
     * action button does nothing before that.
     */
    private JSONObject mShareData;

    @Override
    public int layoutId() {
        return R.layout.webview_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitle = getIntent().getStringExtra(WebViewConfig.EXTRA_TITLE);
        mUrl = getIntent().getStringExtra(WebViewConfig.EXTRA_URL);
        mHtml = getIntent().getStringExtra(WebViewConfig.EXTRA_HTML);
        // needLogin equal to 1 sends a logged-out user to the login screen, but the page still
        // loads behind it. A later login success reloads it in onReceive.
        if (getIntent().getIntExtra("needLogin", 0) == 1 && !isLogin()) {
            JHRoute.start("/login/guideAndLoginActivity");
        }
        mTvTitle.setText(TextUtils.isEmpty(mTitle) ? "" : mTitle);
        mJsWebview.setILoading(this);
        mIvBack.setOnClickListener(v -> {
            if (mJsWebview.canGoBack()) {
                mJsWebview.goBack();
            } else {
                finish();
            }
        });
        mIvClose.setOnClickListener(v -> finish());
        mTvAction.setOnClickListener(v -> doShare(mShareData));
    }

    @Override
    public void initData() {
        // The URL takes precedence. Inline HTML is used only when no URL was given, and with
        // neither the web view stays blank.
        if (!TextUtils.isEmpty(mUrl)) {
            mJsWebview.doLoadUrl(mUrl);
        } else if (!TextUtils.isEmpty(mHtml)) {
            // With a null base URL the HTML gets about:blank as its base, so relative links and
            // resources in it do not resolve.
            mJsWebview.loadDataWithBaseURL(null, mHtml, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void loadProgress(int progress) {
        // At 100 the bar hides. The close button shows only when there is web history, because on
        // the first page back already closes the activity.
        if (progress >= 100) {
            mTitleProgressBar.setVisibility(View.INVISIBLE);
            mIvClose.setVisibility(mJsWebview.canGoBack() ? View.VISIBLE : View.GONE);
        } else {
            mTitleProgressBar.setVisibility(View.VISIBLE);
            mTitleProgressBar.setProgress(progress);
        }
    }

    @Override
    public void loadTitle(String title) {
        // Titles beginning with http are ignored, so a page address is not shown as the title.
        if (TextUtils.isEmpty(mTitle) && title != null && !title.startsWith("http")) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public void loadWapTitle(String title) {
        // Unlike loadTitle, a JS-set title is taken even if it looks like a URL, but still only
        // when there is no intent title.
        if (TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public void loadCurrentUrl(String url) {
        mUrl = url;
    }

    @Override
    public void onPageStart() {
        // Each new page hides the share button, and the page must send ui_ready_share again to
        // show it.
        mTvAction.setVisibility(View.GONE);
    }

    @Override
    public void onReceive(BaseResponse event) {
        super.onReceive(event);
        // A login or phone-binding success reloads the current page through refreshUrl.
        if ("登录成功".equals(event.getMessage()) || "绑定成功".equals(event.getMessage())) {
            mJsWebview.refreshUrl();
        } else if ((getClass().getName() + "JsBridge").equals(event.getMessage())) {
            manageJsBridge((JSONObject) event.getData());
        }
    }

    /**
     * 网页通过 JS 桥发来的命令
     */
    private void manageJsBridge(JSONObject data) {
        if (data == null) {
            return;
        }
        // optString gives an empty string, not null, for a missing key. So callback and handler
        // are never null, and an unknown or missing handler falls to default.
        String callback = data.optString("callback");
        switch (data.optString("handler")) {
            case "ui_ready_share":
                mShareData = data;
                mTvAction.setVisibility(View.VISIBLE);
                break;
            case "ui_share":
                doShare(data);
                break;
            case "closeWap":
                // closeType 2 opens the ybs target through CiwHelper before finishing. Any other
                // value just closes the activity.
                if ("2".equals(data.optString("closeType"))) {
                    CiwHelper.startActivity(this, data.optString("ybs"));
                }
                finish();
                break;
            case "loginApp":
                if (!isLogin()) {
                    JHRoute.start("/login/guideAndLoginActivity");
                }
                break;
            case "bindPhone":
                JHRoute.start("/login/bindPhoneActivity");
                break;
            case "refresh":
                // Relays a refresh request to other screens as a BaseResponse with message refresh
                // and the page name as data. Without pageName nothing is posted.
                if (!TextUtils.isEmpty(data.optString("pageName"))) {
                    BaseResponse<String> response = new BaseResponse<>();
                    response.setMessage("refresh");
                    response.setData(data.optString("pageName"));
                    EventBus.getDefault().post(response);
                }
                break;
            case "ui_webview_title":
                if (!TextUtils.isEmpty(data.optString("title"))) {
                    mTvTitle.setText(data.optString("title"));
                }
                break;
            case "ui_navigation_right_btn":
                showRightButton(data, callback);
                break;
            default:
                break;
        }
    }

    /**
     * 网页设置的右上角按钮，点击回调网页
     */
    private void showRightButton(JSONObject data, String callback) {
        View.OnClickListener listener = v -> {
            if (!TextUtils.isEmpty(callback)) {
                // The callback name is run as a zero-argument function in the page. For example,
                // callback onTapRight becomes javascript:onTapRight().
                mJsWebview.loadUrl("javascript:" + callback + "()");
            }
        };
        // An isShow value other than 1 hides both views. Otherwise a title wins over iconUrl, and
        // with neither the views keep their earlier state.
        if (!"1".equals(data.optString("isShow"))) {
            mTvRightTitle.setVisibility(View.GONE);
            mSvRightImage.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(data.optString("title"))) {
            mSvRightImage.setVisibility(View.GONE);
            mTvRightTitle.setVisibility(View.VISIBLE);
            mTvRightTitle.setText(data.optString("title"));
            mTvRightTitle.setOnClickListener(listener);
        } else if (!TextUtils.isEmpty(data.optString("iconUrl"))) {
            mTvRightTitle.setVisibility(View.GONE);
            mSvRightImage.setVisibility(View.VISIBLE);
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mSvRightImage).setUrl(data.optString("iconUrl"), null).builder();
            mSvRightImage.setOnClickListener(listener);
        }
    }

    /**
     * 打开分享页
     */
    private void doShare(JSONObject data) {
        // Null means the page never sent share data, so a tap on the action button is ignored.
        // Missing fields are passed on as empty strings.
        if (data == null) {
            return;
        }
        ARouter.getInstance().build("/socialization/ShareActivity")
                .withString("KEY_IMAGE_URL", data.optString("img_url"))
                .withString("KEY_TITLE", data.optString("title"))
                .withString("KEY_CONTENT", data.optString("content"))
                .withString("KEY_WEB_URL", data.optString("url"))
                .withString("KEY_SHARE_TYPE", data.optString("shareType"))
                .navigation(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key mirrors the back icon. It walks web history first and falls
        // through to normal back handling only on the first page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mJsWebview.canGoBack()) {
            mJsWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The web view is detached from the root layout and then destroyed, both before
        // super.onDestroy.
        mLlRoot.removeView(mJsWebview);
        mJsWebview.onDestroy();
        super.onDestroy();
    }
}
