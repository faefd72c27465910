/*
 * Hosts a JsBridge web view that loads either a URL or an HTML string, shows load progress and the
 * page title in a toolbar, and acts on requests sent by page scripts. Page messages arrive as
 * events whose message equals the host activity's class name plus "JsBridge". manageJsBridge
 * dispatches them by their handler field to sharing, login, brightness, scanning or callback
 * registration. Direct share results go back to the page by loading a javascript: URL built from
 * the stored callback name. File inputs on API 21+ pass a storage permission check, then open a
 * photo picker or a pick intent, and onActivityResult completes the stored upload callback.
 */
package com.solletia.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.config.StoragePathConfig;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.imageselect.ImageSelectHandler;
import com.solletia.component.rxpermission.AbRxPermission;
import com.solletia.component.rxpermission.GoSettingDialog;
import com.solletia.component.rxpermission.RxCallBack;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.webview.client.JhWebChromeClient;
import com.solletia.webview.event.ILoading;
import com.solletia.webview.util.WindowUtils;
import com.norrorio.lib.statusbar.LightStatusBarCompat;
import com.norrorio.lib.statusbar.StatusBarCompat;
import com.norrorio.socialization.share.ShareObject;
import com.norrorio.socialization.share.ShareUtil;
import com.norrorio.socialization.share.callback.ShareListener;
import com.norrorio.socialization.share.model.ShareResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NotResetHeightWebviewFragment extends JHBaseFragment implements ILoading,JhWebChromeClient.OpenFileChooserCallBack{
    public static final int FILECHOOSER_RESULTCODE = 5173;// 表单的结果回调
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;// 表单的结果回调

    /**
     * Held from showFileChooserCallBack until onActivityResult answers it, then set to null.
     */
    private ValueCallback<Uri[]> mUploadMessage5;// 表单的数据信息

    /**
     * Last handler and callback values read by manageJsBridge; every bridge message overwrites
     * them.
     */
    private String handler;
    private String callback;
    private ImageSelectHandler mImageSelectHandler;

    /**
     * Handler names whose callback names are only stored in mCallback, not acted on at once.
     */
    public static final String APP_ACTIVATION = "app_activation";
    public static final String APP_BACKGROUND = "app_background";
    public static final String UI_VIEW_APPEAR = "ui_view_appear";
    public static final String UI_VIEW_DISAPPEAR = "ui_view_disappear";
    /**
     * Read in initViews, so setTranslucent must be called before the view is created to take
     * effect; onHiddenChanged reads it again on each unhide.
     */
    private boolean mTranslucent;

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> acceptType, String uploadMsg) {

    }

    public void setTranslucent(boolean translucent) {
        this.mTranslucent = translucent;
    }

    @Override
    public int layoutId() {
        return R.layout.webview_not_reset_height_web;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on every unhide, not on first creation; initViews sets the light flag to false in
        // translucent mode, so the two paths set opposite values.
        if (!hidden && mTranslucent) {
            LightStatusBarCompat.setLightStatusBar(mContext.getWindow(), true);
        }
    }

    @BindView(R.id.jswebview) JsBridgeWebview mWebview;
    @BindView(R.id.title_progress_bar) ProgressBar mProgressBar;
    @BindView(R.id.ll_root) LinearLayout mLlRoot;
    @BindView(R.id.tv_tb_left_first) TextView mTvLeft;
    @BindView(R.id.tv_tb_title) TextView mTvTitle;

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (mTranslucent) {
            // Lets the root layout pad itself for the status bar, which the next line makes
            // translucent so content would otherwise draw underneath it.
            mLlRoot.setFitsSystemWindows(true);

            StatusBarCompat.translucentStatusBar(mContext.getWindow(), true);
            LightStatusBarCompat.setLightStatusBar(mContext.getWindow(), false);
        }
        Bundle arguments = getArguments();

        // Arguments are used only when neither loadUrl nor loadHtml ran before the view was built,
        // so values set through those methods take precedence; a missing key leaves the field
        // null.
        if (arguments != null && mUrl == null && mHtml == null) {
            mUrl = arguments.getString("extra_url");
            mHtml = arguments.getString("extra_html");
        }

        // Must exist before any permission result arrives, because onRequestPermissionsResult
        // forwards to it without a null check.
        mImageSelectHandler = new ImageSelectHandler(StoragePathConfig.getTmpPicDir());

        // The chrome client reports file choosing back to this fragment, and setILoading below
        // registers it as the receiver whose loadProgress and loadTitle drive the toolbar.
        JhWebChromeClient webChromeClient = new JhWebChromeClient(mWebview);
        webChromeClient.setOpenFileChooserCallBack(this);
        mWebview.setWebChromeClient(webChromeClient);

        initSetting(mWebview);
        mWebview.setILoading(this);
    }

    private void initSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();

        webSettings.setBlockNetworkImage(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }
    @Override
    public void initData() {
        // The URL load is issued before the HTML load, so if both are set the HTML load is the
        // later one.
        if (mUrl != null) {
            loadUrl(mUrl);
        }

        if (mHtml != null) {
            loadHtml(mHtml);
        }
        // The left toolbar text works as an in-page back button: it steps back through web history
        // and hides itself once there is nothing to go back to.
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    mTvLeft.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override public void loadProgress(int newProgress) {
        // At 100 the back text is hidden first and shown again only if history exists; e.g. the
        // first page keeps it hidden, and after following one link it appears.
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.INVISIBLE);
            mTvLeft.setVisibility(View.GONE);
            if (mWebview.canGoBack()) {
                mTvLeft.setVisibility(View.VISIBLE);
            }
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(newProgress);
        }
    }

    @Override public void loadTitle(String title) {
        mTvTitle.setText(title);
    }

    @Override public void loadCurrentUrl(String url) {

    }

    @Override public void loadWapTitle(String title) {

    }

    @Override public void onPageStart() {

    }

    /**
     * Stored so that a call made before the view is bound is replayed by initData.
     */
    private String mUrl = null;
    public void loadUrl(String url) {
        mUrl = url;
        if (mWebview != null) {
            mWebview.doLoadUrl(url);
        }
    }

    /**
     * Stored for replay by initData like mUrl; the HTML is loaded with an empty base URL.
     */
    private String mHtml = null;
    public void loadHtml(String html) {
        mHtml = html;
        if (mWebview != null) {
            mWebview.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
        }
    }

    private final int REQUEST_CODE_SCAN = 66;
    private final int REQUEST_SHARE = 54321;

    @Override
    public void onReceive(BaseResponse event) {
        super.onReceive(event);
        // Only events addressed to this host activity are handled, so bridge messages for other
        // screens are ignored; the event data must be a JSONObject or null, or the cast throws.
        if ((mContext.getClass().getName() + "JsBridge").equals(event.getMessage())) {
            manageJsBridge((JSONObject) event.getData());
        }

    }

    /**
     * Callback function names the page registered for the four lifecycle handlers, keyed by
     * handler name; a repeated registration overwrites the earlier name.
     */
    private ArrayMap<String, String> mCallback = new ArrayMap<>();
    private void manageJsBridge(JSONObject data) {
        if (data == null) return;
        // optString yields an empty string for a missing key, so a message with no handler matches
        // no case and does nothing instead of throwing.
        handler = data.optString("handler");
        callback = data.optString("callback");
        switch (handler) {
            case UI_VIEW_APPEAR:
                mCallback.put(UI_VIEW_APPEAR, callback);
                break;
            case UI_VIEW_DISAPPEAR:
                mCallback.put(UI_VIEW_DISAPPEAR, callback);
                break;
            case APP_ACTIVATION:
                mCallback.put(APP_ACTIVATION, callback);
                break;
            case APP_BACKGROUND:
                mCallback.put(APP_BACKGROUND, callback);
                break;
            case "ui_share":
                doShare(data);
                break;
            case "loginApp":
                this.jsLoginApp();
                break;
            case "bindPhone":
                this.jsBindPhone();
                break;
            case "lightScreen"://屏幕高亮
                this.jsLightScreen(data);
                break;
            case "scan":
                // The callback name is kept for the scan, and the capture screen starts only after
                // camera permission is granted; cancel and never-ask leave the request unanswered.
                mScanCallBack = data.optString("callback");
                AbRxPermission.checkCameraPermission(mContext, new RxCallBack() {
                    @Override
                    public void onOk() {
                        JHRoute.start("/qrcode/CaptureActivity", mContext, REQUEST_CODE_SCAN);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onNeverAsk(Activity activity, String permission) {

                    }
                });
                break;
            case "offlineExpoGift"://领取隐藏奖励
                break;
            case "monitor_network_status"://网络状态监测
                // Only records the callback name; nothing else happens for this handler here.
                networkCallBack = callback;
                break;
        }
    }

    private String networkCallBack;

    private String mShareCallBack;
    private String mScanCallBack;
    /**
     * With an empty target, opens the share screen for result with the page's fields; otherwise
     * shares directly. Example: target "qq" with shareType "" gives platform 1 and a web share.
     */
    private void doShare(JSONObject data) {
        // Saved before either path so mShareListener can later report to this page callback.
        mShareCallBack = data.optString("callback");

        if (TextUtils.isEmpty(data.optString("target"))) {
            ARouter.getInstance().build("/socialization/ShareActivity")
                    .withString("KEY_IMAGE_URL", data.optString("img_url"))
                    .withString("KEY_TITLE", data.optString("title"))
                    .withString("KEY_CONTENT", data.optString("content"))
                    .withString("KEY_WEB_URL", data.optString("url"))
                    .withString("KEY_SHARE_TYPE", data.optString("shareType"))
                    .navigation(getActivity(), REQUEST_SHARE);
        } else {
            String target = data.optString("target");
            String title = data.optString("title");
            String content = data.optString("content");
            String img_url = data.optString("img_url");
            String url = data.optString("url");
            String shareType = data.optString("shareType");
            shareType = TextUtils.isEmpty(shareType) ? "" : shareType;

            // share platform codes used by ShareUtil
            int platform = 0;
            // An unmatched or empty target leaves platform at 0.
            switch (target) {
                case "weixin_friend":
                    platform = 3;
                    break;
                case "weixin_friends_circle":
                    platform = 4;
                    break;
                case "sina_weibo":
                    platform = 5;
                    break;
                case "qq":
                    platform = 1;
                    break;
                case "qq_space":
                    platform = 2;
                    break;
            }
            // shareType "2" shares only the image; any other value except "3", including an empty
            // one, shares a web link with title, description, image and URL.
            if (shareType.equals("2")) {
                ShareObject shareObject = new ShareObject();
                shareObject.setImageUrlOrPath(img_url);
                ShareUtil.shareImage(getActivity(), platform, shareObject, mShareListener);
            } else if (!shareType.equals("3")) {
                ShareObject shareObject = new ShareObject();
                shareObject.setTitle(title);
                shareObject.setDescription(content);
                shareObject.setImageUrlOrPath(img_url);
                shareObject.setTargetUrl(url);
                ShareUtil.shareWeb(getActivity(), platform, shareObject, mShareListener);
            }
        }
    }


    private ShareListener mShareListener = new ShareListener() {
        @Override
        public String imageLocalPathWrap(String url) {
            return null;
        }

        @Override
        public Bitmap getExceptionImage() {
            return BitmapFactory.decodeResource(NotResetHeightWebviewFragment.this.getResources(), R.mipmap.ic_hbs_logo);
        }

        @Override
        public void onShareResponse(ShareResult shareResult) {
            // The request dialog is dismissed before the null check, so it closes even when no
            // result is given.
            dismissRequestDialog();
            if (shareResult == null) {
                return;
            }
            String result;
            // The page callback receives 1 only for RESPONSE_SHARE_SUCCESS and 0 for every other
            // response, including cancel.
            if (shareResult.getResponse().equals("RESPONSE_SHARE_SUCCESS")) {
                result = "javascript:" + mShareCallBack + "(1)";
                returnToJs(result);
            } else {
                result = "javascript:" + mShareCallBack + "(0)";
                returnToJs(result);
            }

            // A second mapping chooses the toast; an unknown response maps to -1, and -1 matches
            // no toast case.
            int type;
            switch (shareResult.getResponse()) {
                case "RESPONSE_SHARE_SUCCESS":
                    type = 1;
                    break;
                case "RESPONSE_SHARE_HAS_CANCEL":
                    type = 3;
                    break;
                case "RESPONSE_SHARE_FAILURE":
                    type = 2;
                    break;
                case "RESPONSE_SHARE_AUTH_DENIED":
                    type = 4;
                    break;
                case "RESPONSE_SHARE_NOT_INSTALL":
                    type = 0;
                    break;
                default:
                    type = -1;
                    break;
            }
            switch (type) {
                case 0:
                    showLongToast("应用未安装");
                    break;
                case 1:
                    showLongToast("分享成功");
                    break;
                case 2:
                    showLongToast("分享失败");
                    break;
                case 3:
                    showLongToast("分享已取消");
                    break;
                case 4:
                    showLongToast("分享被拒绝");
                    break;
            }
        }
    };

    private void jsLoginApp() {
        // Opens the login route only when not logged in; nothing is reported back to the page.
        if (!isLogin()) {
            JHRoute.start("/login/guideAndLoginActivity");
        }
    }
    private void jsLightScreen(JSONObject data){
        // Any value other than "1", including a missing key, takes the second branch.
        if("1".equals(data.optString("open"))){
            WindowUtils.changeAppBrightness(getContext(), 255);
        }else{
            WindowUtils.changeAppBrightness(getContext(), -1);
        }
    }
    private void jsBindPhone() {
        JHRoute.start("/login/bindPhoneActivity");
    }

    private void returnToJs(final String params) {
        // Posted to the UI thread because WebView methods must be called there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebview.loadUrl(params);
            }
        });
    }
    /**
     * Returns true when web history consumed the back press, false so the host handles it.
     */
    public boolean onBackPress() {
        if (mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return false;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        Log.e("sss","sss" + mUrl);
        // The web view is detached from its parent before onDestroy is called on it.
        mLlRoot.removeView(mWebview);
        mWebview.onDestroy();
    }

    /**
     * Accept type of the pending chooser request, read again in onActivityResult to decide how to
     * parse the result.
     */
    private String fileType = "";

    @Override
    public boolean showFileChooserCallBack(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // 文件选择（Android 5.0+）
        if (Build.VERSION.SDK_INT >= 21) {
            mUploadMessage5 = filePathCallback;
            fileType = fileChooserParams.getAcceptTypes()[0];
            AbRxPermission.checkReadStoragePermission(getActivity(), new RxCallBack() {
                @Override
                public void onOk() {
                    if (fileType.equals("image/*")) {
                        ARouter.getInstance().build("/album/photopickeractivity")
                                .withInt("MAX_COUNT", 3).navigation(getActivity(), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType(TextUtils.isEmpty(fileType) ? "*/*" : fileType);
                        startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                    }
                }

                @Override
                public void onCancel() {
                    // On refusal the upload callback receives null so the page's file input is
                    // answered; never-ask also opens the settings dialog.
                    mUploadMessage5.onReceiveValue(null);
                }

                @Override
                public void onNeverAsk(Activity activity, String permission) {
                    mUploadMessage5.onReceiveValue(null);
                    showDialog();
                }
            });


        }
        // Returns false on every path, including below API 21, where nothing else is done.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the image select handler sees permission results delivered to this
        // fragment.
        mImageSelectHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5
                && resultCode == Activity.RESULT_OK) {
            if (null == mUploadMessage5) {
                return;
            }
            // Each path in SELECTED_PHOTOS becomes one Uri, e.g. two paths give a Uri[2]; a list
            // that fails checkNotEmptyList sends null.
            if(fileType.equals("image/*")) {
                List<String> selectList = (List<String>) data.getSerializableExtra("SELECTED_PHOTOS");
                Uri[] uris = null;
                if (AbPreconditions.checkNotEmptyList(selectList)) {
                    uris = new Uri[selectList.size()];
                    for (int i = 0; i < selectList.size(); i++) {
                        uris[i] = Uri.parse(selectList.get(i));
                    }
                }
                mUploadMessage5.onReceiveValue(uris);
            }else{
                // Other types take the single Uri from the intent's data.
                Uri result = data.getData();
                Uri[] uris1 = new Uri[]{result};
                mUploadMessage5.onReceiveValue(uris1);
            }
            // Cleared so a later result cannot answer the same request twice.
            mUploadMessage5 = null;
        } else {
            if (mUploadMessage5 != null) {
                mUploadMessage5.onReceiveValue(null);// 因为要回调给网页一个结果，如果失败了那么给它一个空值，否则那边会认为它上次的请求还没接受完
                mUploadMessage5 = null;
            }
        }
    }

    /**
     * Lists both storage permissions for the settings dialog shown after a never-ask refusal.
     */
    private void showDialog() {
        List list = new ArrayList();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GoSettingDialog.show(getActivity(),list);
    }
}
