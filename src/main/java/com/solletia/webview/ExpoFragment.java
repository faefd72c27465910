/*
 * Hosts a JavaScript-bridged web page, either as a tab or in its own activity. It checks whether
 * the host activity is a JHBaseTabActivity. In that tab mode, ExpoPresenter fetches the page
 * settings, and loadDataSuccess chooses between loading the URL, adding user parameters, or asking
 * the user to log in. Otherwise the fragment loads the URL from its arguments. Page commands
 * arrive as EventBus BaseResponse events and are dispatched by manageJsBridge. Callback function
 * names are kept in mCallbackMap or in single fields, and are later run by loading
 * "javascript:name(args)" URLs from lifecycle methods, activity results and share results.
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
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.solletia.component.base.BaseFragment;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.rxpermission.AbRxPermission;
import com.solletia.component.rxpermission.GoSettingDialog;
import com.solletia.component.rxpermission.RxCallBack;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.CalendarUtils;
import com.solletia.component.utils.ImageUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.JHBaseTabActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.webview.client.JhWebChromeClient;
import com.solletia.webview.event.ILoading;
import com.solletia.webview.util.WindowUtils;
import com.solletia.webview.vo.ExpoVo;
import com.norrorio.socialization.share.ShareObject;
import com.norrorio.socialization.share.ShareUtil;
import com.norrorio.socialization.share.callback.ShareListener;
import com.norrorio.socialization.share.model.ShareResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements ILoading for progress, title and page-start events from the web view, ExpoView for
 * the presenter's settings results, and the chrome client's file chooser callback.
 */
public class ExpoFragment extends JHBaseFragment implements ILoading, ExpoView, JhWebChromeClient.OpenFileChooserCallBack {

    /**
     * 二维码扫描
     */
    private final int REQUEST_CODE_SCAN = 66;

    @BindView(R2.id.webview)
    JsBridgeWebview mWebview;
    @BindView(R2.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R2.id.ll_unlogin)
    LinearLayout mLlUnlogin;
    @BindView(R2.id.tv_login)
    TextView mTvLogin;
    @BindView(R2.id.ll_body)
    RelativeLayout mLlBody;
    @BindView(R2.id.tv_left)
    TextView mTvLeft;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_action)
    TextView mTvAction;
    @BindView(R2.id.rv_title_bar)
    RelativeLayout mRvTitleBar;
    @BindView(R2.id.root_layout)
    LinearLayout mRootLayout;
    @BindView(R2.id.iv_close)
    ImageView mIvClose;
    @BindView(R2.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R2.id.sv_right_image)
    SimpleDraweeView mSvRightImage;

    /**
     * Created only in tab mode by loadWebView; it stays null otherwise, which makes doRefresh a
     * no-op outside tabs.
     */
    private ExpoPresenter mPresenter;
    /**
     * Title passed in the arguments; outside tab mode it takes priority over the page's own title
     * in loadWapTitle.
     */
    private String mTitle;
    private String mUrl;
    /**
     * Pending answer for the page's file input. It is set by showFileChooserCallBack and answered
     * and cleared in onActivityResult.
     */
    private ValueCallback<Uri[]> mUploadMessage5;
    /**
     * Built only in tab mode, together with mPresenter; addListener and loadDataFailed use it only
     * on tab-mode paths.
     */
    private AbEmptyViewHelper mAbEmptyViewHelper;
    /**
     * Request code for both the photo picker and the generic pick intent, so onActivityResult
     * handles the two sources in one branch.
     */
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;
    /**
     * The handler and callback of the latest bridge command. Each command overwrites them, and the
     * login-success path calls and then clears callback.
     */
    private String handler;
    private String callback;
    /**
     * JS function named by the last share command. mShareListener and the share activity result
     * report success (1) or failure (0) to it.
     */
    private String mShareCallBack;
    /**
     * 二维码扫描回调
     */
    private String mScanCallBack;
    /**
     * JS function registered by monitor_network_status; onChangeListener calls it with every
     * status change.
     */
    private String networkCallBack;
    /**
     * Request code for ShareActivity; its result is matched against resultCode 123456 in
     * onActivityResult.
     */
    private final int REQUEST_SHARE =54321;
    private final int REQUEST_OPEN_PAGE=54322;

    /**
     * js 回调 key-js方法 , value-回调
     */
    private ArrayMap<String,String> mCallbackMap = new ArrayMap<>();

    /**
     * Handler names the page sends to register lifecycle callbacks. Each constant is also the
     * mCallbackMap key for that callback.
     */
    public static final String UI_VIEW_APPEAR = "ui_view_appear";
    public static final String UI_VIEW_DISAPPEAR = "ui_view_disappear";
    public static final String APP_ACTIVATION = "app_activation";
    public static final String APP_BACKGROUND = "app_background";
    public static final String UI_NAVIGATION_BACK_ITEM = "ui_navigation_back_item";

    /**
     * Handler name and map key for page navigation. The result arrives later as an event with cmd
     * -1000.
     */
    public static final String PAGE_NAVIGATE = "pageNavigate";

    /**
     * 关闭时跳转的链接
     */
    private String mClose2JumpLink = null;
    /**
     * VR 在当前城市时关闭后跳转的详情链接
     */
    private String mVrtoDetailLink = null;
    /**
     * Payload of the last ui_ready_share command, replayed by the action button through doShare.
     */
    private JSONObject mJsonObject;
    /**
     * When true (the default), the left button uses native history. It becomes false when a
     * ui_navigation_back_item command sends an isBack that is not "true", which hands back
     * handling to the page's registered function.
     */
    private boolean mIsBack = true;

    @Override
    public int layoutId() {
        // Layout that supplies all the @BindView views above.
        return R.layout.webview_expo_fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // In tab mode there is nothing to go back to, so the left button is hidden and a fixed
        // title is shown. Elsewhere the button is shown.
        if (getActivity() instanceof JHBaseTabActivity) {
            mTvLeft.setVisibility(View.GONE);
            mTvTitle.setText("婴芭莎");
        } else {
            mTvLeft.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString("extra_title");
            mUrl = bundle.getString("extra_url");
            bundle.getString("extra_html");
        }
        // loadWebView must run before addListener, because in tab mode addListener calls
        // mAbEmptyViewHelper, which loadWebView creates.
        loadWebView();
        addListener();
    }

    /**
     * 主页面请求刷新
     */
    public void refresh() {
        // Guarded because the host may call refresh before the view has been bound.
        if (mWebview != null) {
            mWebview.refreshUrl();
        }
    }

    private void loadWebView() {
        // The chrome client reports file input requests back here through
        // setOpenFileChooserCallBack, and setILoading routes progress and title events to this
        // fragment.
        JhWebChromeClient jhWebChromeClient = new JhWebChromeClient(mWebview);
        jhWebChromeClient.setOpenFileChooserCallBack(this);
        mWebview.setWebChromeClient(jhWebChromeClient);
        mWebview.setILoading(this);
        // Tab mode fetches the URL from the presenter through doRefresh. Otherwise the argument
        // URL is loaded directly, and nothing loads when it is empty.
        if (mContext instanceof JHBaseTabActivity) {
            mAbEmptyViewHelper = new AbEmptyViewHelper(mLlBody, getActivity());
            mPresenter = new ExpoPresenter(this);
            doRefresh();
        } else {
            if (!TextUtils.isEmpty(mUrl)) {
                mWebview.doLoadUrl(mUrl);
            }
        }
    }

    private void addListener() {
        if (mContext instanceof JHBaseTabActivity) {
            ((JHBaseTabActivity) mContext).setOnItemReClickListener(new JHBaseTabActivity.OnItemReClickListener() {
                @Override
                public void OnItemReClick(String primaryFragmentTag) {
                    doRefresh();
                }
            });

            // Both the network error view and the login prompt retry through doRefresh, which also
            // hides the login panel.
            mAbEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doRefresh();
                }
            });

            mTvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doRefresh();
                }
            });
        }

        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A page that registered a back handler and sent a non-"true" isBack takes the
                // back action itself: for a handler "onBack" this loads "javascript:onBack()".
                // Otherwise the button walks web history first, then hides itself in tab mode or
                // closes the activity.
                String webViewBackMethod = mCallbackMap.get(UI_NAVIGATION_BACK_ITEM);
                if(webViewBackMethod != null && !mIsBack){
                    mWebview.loadUrl("javascript:"+webViewBackMethod+"()");
                }else{
                    if (mWebview.canGoBack()) {
                        mWebview.goBack();
                    } else {
                        if (getActivity() instanceof JHBaseTabActivity) {
                            mTvLeft.setVisibility(View.GONE);
                        } else {
                            finishActivity();
                        }
                    }
                }
            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In tab mode the close button only hides itself; otherwise it finishes the host
                // activity.
                if (getActivity() instanceof JHBaseTabActivity) {
                    mIvClose.setVisibility(View.GONE);
                } else {
                    finishActivity();
                }
            }
        });

        mTvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action button is made visible only by readyShare, which runs right after
                // mJsonObject is stored, so a share tap replays that payload.
                doShare(mJsonObject);
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab becomes visible, the settings are fetched again and the page reloaded.
        if (getActivity() instanceof JHBaseTabActivity) {
            if (!hidden) {
                //fragment显示
                doRefresh();
            }
        }
    }

    @Override
    public void loadProgress(int progress) {
        // At 100 the bar hides and navigation controls are synced with history. Tab mode shows the
        // left button only when the page can go back; elsewhere the close button appears once
        // there is history to step through.
        if (progress == 100) {
            mProgressBar.setVisibility(View.INVISIBLE);
            if (getActivity() instanceof JHBaseTabActivity) {
                mTvLeft.setVisibility(View.GONE);
                if (mWebview.canGoBack()) {
                    mTvLeft.setVisibility(View.VISIBLE);
                }
            } else {
                if (mWebview.canGoBack()) {
                    mIvClose.setVisibility(View.VISIBLE);
                } else {
                    mIvClose.setVisibility(View.GONE);
                }
            }
        } else {
            // Any value below 100 counts as still loading and is shown on the bar.
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(progress);
        }

    }

    /**
     * Left empty: the title bar follows loadWapTitle and the ui_webview_title command instead.
     */
    @Override
    public void loadTitle(String title) {

    }

    @Override
    public void loadWapTitle(String title) {
        // Outside tab mode an argument title wins over the page title. In tab mode the fixed title
        // set in initViews stays.
        if (!(getActivity() instanceof JHBaseTabActivity)) {
            if (!TextUtils.isEmpty(mTitle)) {
                mTvTitle.setText(mTitle);
            } else {
                mTvTitle.setText(title);
            }
        }
        Log.e(TAG_LOG, "loadWapTitle:"+title);
    }

    @Override
    public void loadCurrentUrl(String url) {
        // Hiding the share action on every new URL and page start keeps a previous page's
        // ui_ready_share from carrying over; the new page must announce it again.
        mTvAction.setVisibility(View.GONE);
    }

    @Override
    public void onPageStart() {
        mTvAction.setVisibility(View.GONE);
    }

    @Override
    public void loadDataSuccess(ExpoVo expoVo) {
        // With settings present, three outcomes: a logged-in user with need_params gets the
        // parameterised URL, and a logged-out user with need_login is sent to login while the
        // unlogin panel is shown. Every other case, including null settings, loads wap_url
        // unchanged. A null expoVo loads nothing.
        if (expoVo != null) {
            String expoUrl = expoVo.getWap_url();
            if (expoVo.getSetting() != null) {
                if (!TextUtils.isEmpty(UserInfoPreference.getInstance().getCurrentToken())) {
                    if (expoVo.getSetting().isNeed_params()) {
                        needParams(expoUrl);
                        return;
                    }
                } else {
                    if (expoVo.getSetting().isNeed_login()) {
                        JHRoute.start("/login/guideAndLoginActivity");
                        mLlUnlogin.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
            mWebview.doLoadUrl(expoUrl, true);
        }
    }

    @Override
    public void loadDataFailed(Throwable error) {
        // Shows the empty or error view for the failure, with a click listener that retries
        // through doRefresh.
        mAbEmptyViewHelper.endRefreshNotList(error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRefresh();
            }
        });
    }


    /**
     * Reacts only to the first back press event (repeat count 0), stepping web history before
     * closing the activity. It returns false in every case.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (mWebview.canGoBack()) {
                mWebview.goBack();
            } else {

                finishActivity();
            }
        }
        return false;
    }

    /**
     * Appends phone, uid and client id as query parameters. "page" becomes
     * "page?m=P&uid=U&client_id=C", and "page?x=1" becomes "page?x=1&m=P&uid=U&client_id=C". A URL
     * that already contains "m=" anywhere is loaded as given.
     */
    private void needParams(String url) {
        String phone = "m=" + UserInfoPreference.getInstance().getCurrentUserInfo().getPhone();
        String uid = "uid=" + UserInfoPreference.getInstance().getCurrentUserInfo().getUid();
        String clientId = "client_id=" + UserInfoPreference.getInstance().getClientId();
        url = url.contains("m=") ? url : url + (url.contains("?") ? "&" : "?") + phone + "&" + uid + "&" + clientId;
        mWebview.doLoadUrl(url, true);
    }

    @Override
    public void onReceive(BaseResponse pEvent) {
        super.onReceive(pEvent);
        // After a login or bind success message, tab mode re-fetches the settings. Elsewhere the
        // page reloads and the callback left by the last command (such as loginApp) runs once,
        // since both fields are then cleared.
        if ("登录成功".equals(pEvent.getMessage()) || "绑定成功".equals(pEvent.getMessage())) {
            if (getActivity() instanceof JHBaseTabActivity) {
                doRefresh();
            } else {
                mWebview.refreshUrl();
                if (!TextUtils.isEmpty(callback)) {
                    mWebview.loadUrl("javascript:" + callback + "()");
                }
                handler = "";
                callback = "";
            }
        } else if ((mContext.getClass().getName() + "JsBridge").equals(pEvent.getMessage())) {
            //接收并处理JS传来的命令
            manageJsBridge((JSONObject) pEvent.getData());
        }else if(pEvent.getCmd() == -1000){
            // Answers a pending pageNavigate: the event data is serialized with Gson into the
            // call's argument. The entry is then removed, so each registration is answered at most
            // once.
            if(pEvent.getData() != null){
                Object data = pEvent.getData();
                String pageNavigateMethod = mCallbackMap.get(PAGE_NAVIGATE);
                if(pageNavigateMethod != null){
                    // evaluateJavascript is used here so the returned value can be logged.
                    mWebview.evaluateJavascript("javascript:" + pageNavigateMethod + "(" + new Gson().toJson(data) + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.e(BaseFragment.TAG_LOG, "js调用成功：" + value);
                        }
                    });
                    mCallbackMap.remove(PAGE_NAVIGATE);
                }
            }
        }
    }

    //操作JsBridge命令
    private void manageJsBridge(JSONObject pJSONObject) {
        // Bridge events with no JSON payload are ignored.
        if (pJSONObject == null) {
            return;
        }
        Log.e(TAG_LOG,"manageJsBridge:"+pJSONObject.toString());
        // optString returns "" for absent keys, so the switch never sees null, and a missing
        // handler falls through to the default no-op.
        handler = pJSONObject.optString("handler");
        callback = pJSONObject.optString("callback");
        switch (handler){
            // The four lifecycle registrations only record the callback; onStart, onResume, onStop
            // and onDestroyView call them later, and only outside tab mode.
            case UI_VIEW_APPEAR:
                mCallbackMap.put(UI_VIEW_APPEAR,callback);
                break;
            case UI_VIEW_DISAPPEAR:
                mCallbackMap.put(UI_VIEW_DISAPPEAR,callback);
                break;
            case APP_ACTIVATION:
                mCallbackMap.put(APP_ACTIVATION,callback);
                break;
            case APP_BACKGROUND:
                mCallbackMap.put(APP_BACKGROUND,callback);
                break;
            case UI_NAVIGATION_BACK_ITEM:
                mCallbackMap.put(UI_NAVIGATION_BACK_ITEM,callback);
                // Boolean.parseBoolean gives true only for "true" in any case, so a missing isBack
                // becomes false and the page's back function takes over.
                mIsBack = Boolean.parseBoolean(pJSONObject.optString("isBack"));
                break;
            //换分享
            case "ui_ready_share":
                // Share staging is ignored in tab mode; elsewhere the payload is kept for the
                // action button, which is then shown.
                if (!(getActivity() instanceof JHBaseTabActivity)) {
                    mJsonObject = pJSONObject;
                    readyShare(pJSONObject);
                }
                break;
            //分享
            case "ui_share":
                // An immediate share uses the command payload directly, without the action button.
                doShare(pJSONObject);
                break;
            //通知指定页面刷新
            case "refresh":
                // Rebroadcasts a "refresh" event carrying the page name for other listeners. An
                // empty name ends the method at once, skipping the break.
                String pageName = pJSONObject.optString("pageName");
                if (isEmpty(pageName)) {
                    return;
                }
                BaseResponse response = new BaseResponse();
                response.setMessage("refresh");
                response.setData(pageName);
                EventBus.getDefault().post(response);
                break;
            //关闭wap
            case "closeWap":
                jsCloseWap(pJSONObject);
                break;
            //登录App
            case "loginApp":
                jsLoginApp();
                break;
            case "bindPhone":
                jsBindPhone();
                break;
            case "lightScreen":
                jsLightScreen(pJSONObject);
                break;
            case "vrtodetail":
                jsVrToDetail(pJSONObject);
                break;
            case "hidehead":
                jsHideHead(pJSONObject);
                break;
            case "scan":
                doScan(pJSONObject);
                break;
            case "ui_webview_title":
                // An empty title tells the web view there is no page-supplied title; otherwise the
                // bar shows the title and the flag is set.
                if (AbStringUtils.isNull(pJSONObject.optString("title"))) {
                    mWebview.setHasTitle(false);
                } else {
                    mTvTitle.setText(pJSONObject.optString("title"));
                    mWebview.setHasTitle(true);
                }

                break;
            case "ui_navigation_right_btn":
                String isShow = pJSONObject.optString("isShow");
                String right_title = pJSONObject.optString("title");
                String right_image_url = pJSONObject.optString("iconUrl");
                // With isShow "1", a text title takes priority over an icon URL, and with neither
                // nothing changes. The callback is stored as the view's tag, so each click calls
                // the function from the command that configured the button. Any other isShow hides
                // both views.
                if ("1".equals(isShow)) {
                    if(!TextUtils.isEmpty(right_title)){
                        mSvRightImage.setVisibility(View.GONE);
                        mTvRightTitle.setVisibility(View.VISIBLE);
                        mTvRightTitle.setText(right_title);
                        mTvRightTitle.setTag(callback);
                        mTvRightTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String rightTag = (String) mTvRightTitle.getTag();
                                if (!TextUtils.isEmpty(rightTag)) {
                                    mWebview.loadUrl("javascript:" + rightTag + "()");
                                }
                            }
                        });
                    }else if(!TextUtils.isEmpty(right_image_url)){
                        mTvRightTitle.setVisibility(View.GONE);
                        mSvRightImage.setVisibility(View.VISIBLE);
                        mSvRightImage.setTag(callback);
                        // The icon is loaded through Fresco with the RULE_60 crop rule and
                        // FIT_CENTER scaling.
                        FrescoLoaderUtils.getInstance().getFrescoBuilder(mSvRightImage)
                                .setUrl(right_image_url, ImgCropRuleEnum.RULE_60)
                                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                                .builder();
                        mSvRightImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String rightTag = (String) mSvRightImage.getTag();
                                if (!TextUtils.isEmpty(rightTag)) {
                                    mWebview.loadUrl("javascript:" + rightTag + "()");
                                }
                            }
                        });
                    }
                } else {
                    mTvRightTitle.setVisibility(View.GONE);
                    mSvRightImage.setVisibility(View.GONE);
                }
                break;
            case "monitor_network_status":
                //接收网络状态回调
                networkCallBack = callback;
                break;
            case "app_calendar":
                //操作日历
                jsCalendar(pJSONObject);
                break;
            case PAGE_NAVIGATE:
                // The callback is passed explicitly rather than read from the shared field later.
                jsPageNavigate(pJSONObject,callback);
                break;
            // offlineExpoGift falls into default and has no effect.
            case "offlineExpoGift":
            default:
                break;
        }
    }

    /**
     * js 页面跳转调用原生方式
     */
    private void jsPageNavigate(JSONObject pJSONObject, String callback) {
        // The callback is registered before the page opens, so the later cmd -1000 event finds it
        // in mCallbackMap.
        mCallbackMap.put(PAGE_NAVIGATE,callback);
        String openPageLink = pJSONObject.optString("openPageLink");
        if(!isEmpty(openPageLink)){
            CiwHelper.startActivity(openPageLink);
        }
    }

    /**
     * 操作日历
     *
     * @param pJSONObject
     */
    private void jsCalendar(JSONObject pJSONObject) {
        // Times arrive as strings and are converted with ParseUtil.parseLong before reaching
        // CalendarUtils. The action decides between insert, query and delete, and any other action
        // sends nothing back.
        String action = pJSONObject.optString("action");
        final String title = pJSONObject.optString("title");
        final long start_time = ParseUtil.parseLong(pJSONObject.optString("start_time"));
        final long end_time = ParseUtil.parseLong(pJSONObject.optString("end_time"));
        final String description = pJSONObject.optString("desc");
        final String location_desc = pJSONObject.optString("location");
        final long pre_time = ParseUtil.parseLong(pJSONObject.optString("pre_time"));
        // The permission result arrives later, by which time another command may have overwritten
        // the callback field, so the current value is captured here.
        final String insertCallback = callback;
        if ("insert".equals(action)) {
            //检查日历权限后添加事件
            AbRxPermission.checkCalendarPermission(getActivity(), new RxCallBack() {
                @Override
                public void onOk() {
                    // A negative result from the account check sends the user to the settings
                    // dialog for WRITE_CALENDAR, and nothing is reported to the page.
                    int checkResult = CalendarUtils.checkAndAddCalendarAccount(getActivity());
                    if (checkResult < 0) {
                        ArrayList<String> denied = new ArrayList<>();
                        denied.add(Manifest.permission.WRITE_CALENDAR);
                        GoSettingDialog.show(getActivity(), denied);
                        return;
                    }
                    boolean isSuccess = CalendarUtils.addSoleCalendarEvent(getActivity(), title, description, location_desc, start_time, end_time, pre_time);
                    // Reports 1 when the event was added and 0 otherwise; for a callback "cb" this
                    // loads "javascript:cb(1)".
                    String fetchStr = "javascript:" + insertCallback + "(" + (isSuccess ? 1 : 0) + ")";
                    returnToJs(fetchStr);
                }

                @Override
                public void onCancel() {
                    Log.e(BaseFragment.TAG_LOG, "checkCalendarPermission-onCancel");
                }

                @Override
                public void onNeverAsk(Activity activity, String permission) {
                    ArrayList<String> denied = new ArrayList<>();
                    denied.add(permission);
                    GoSettingDialog.show(activity, denied);
                }
            });
        } else if ("query".equals(action)) {
            // Query never requests permission. Without READ_CALENDAR, or when no matching event is
            // found, the page gets 0.
            boolean isSuccess = false;
            if (AbRxPermission.isGranted(getActivity(),Manifest.permission.READ_CALENDAR)
                    && CalendarUtils.queryCalendarEvent(getActivity(), title, start_time, end_time) > 0) {
                isSuccess = true;
            }
            String fetchStr = "javascript:" + callback + "(" + (isSuccess ? 1 : 0) + ")";
            returnToJs(fetchStr);
        } else if ("delete".equals(action)) {
            // Delete matches by title only and reports 1 when at least one row was deleted. It
            // also needs READ_CALENDAR to be granted already.
            long deleteCount = 0;
            if (AbRxPermission.isGranted(getActivity(),Manifest.permission.READ_CALENDAR)) {
                deleteCount = CalendarUtils.deleteCalendarEvent(getActivity(), title);
            }
            String fetchStr = "javascript:" + callback + "(" + (deleteCount > 0 ? 1 : 0) + ")";
            returnToJs(fetchStr);
        }
    }

    //跳转二维码扫描
    private void doScan(JSONObject pJSONObject) {
        // The callback is taken from the payload. After camera permission is granted, the scanner
        // opens for REQUEST_CODE_SCAN, and onActivityResult passes the scanned text to the
        // callback.
        mScanCallBack = pJSONObject.optString("callback");
        AbRxPermission.checkCameraPermission(mContext, new RxCallBack() {
            @Override
            public void onOk() {
                JHRoute.start("/qrcode/CaptureActivity", mContext, REQUEST_CODE_SCAN);
            }

            @Override
            public void onCancel() {
                Log.e(BaseFragment.TAG_LOG, "checkCameraPermission-onCancel");
            }

            @Override
            public void onNeverAsk(Activity activity, String permission) {
                Log.e(BaseFragment.TAG_LOG, "checkCameraPermission-onNeverAsk");
            }
        });
    }

    //h5分享
    private void doShare(JSONObject pJSONObject) {
        // Without a target, ShareActivity lets the user choose, and reports back through
        // REQUEST_SHARE. With a target, the share goes straight through ShareUtil and reports
        // through mShareListener.
        mShareCallBack = pJSONObject.optString("callback");
        if (TextUtils.isEmpty(pJSONObject.optString("target"))) {
            ARouter.getInstance().build("/socialization/ShareActivity")
                    .withString("KEY_IMAGE_URL", pJSONObject.optString("img_url"))
                    .withString("KEY_TITLE", pJSONObject.optString("title"))
                    .withString("KEY_CONTENT", pJSONObject.optString("content"))
                    .withString("KEY_WEB_URL", pJSONObject.optString("url"))
                    .withString("KEY_SHARE_TYPE",pJSONObject.optString("shareType"))
                    .navigation(getActivity(), REQUEST_SHARE);
        } else {
            String shareType = pJSONObject.optString("shareType","");
            String shareTarget = pJSONObject.optString("target", null);
            int type;
            // The target string selects the ShareUtil platform code: "qq_space" gives 2,
            // "sina_weibo" gives 5, and any unlisted target gives 0.
            switch (shareTarget) {
                case "weixin_friend":
                    type = 3;
                    break;
                case "qq":
                    type = 1;
                    break;
                case "qq_space":
                    type = 2;
                    break;
                case "weixin_friends_circle":
                    type = 4;
                    break;
                case "sina_weibo":
                    type = 5;
                    break;
                default:
                    type = 0;
                    break;
            }
            // shareType "2" shares only the image; "3" shares nothing, and every other value
            // shares a web link with title, description, image and URL.
            if(shareType.equals("2")){
                ShareObject shareObject = new ShareObject();
                shareObject.setImageUrlOrPath(pJSONObject.optString("img_url"));
                ShareUtil.shareImage(mContext,type,shareObject,mShareListener);
            }else if(!shareType.equals("3")){
                ShareObject shareObject = new ShareObject();
                shareObject.setTitle(pJSONObject.optString("title"));
                shareObject.setDescription(pJSONObject.optString("content"));
                shareObject.setImageUrlOrPath(pJSONObject.optString("img_url"));
                shareObject.setTargetUrl(pJSONObject.optString("url"));
                ShareUtil.shareWeb(mContext,type,shareObject,mShareListener);
            }
        }
    }

    /**
     * Receives direct ShareUtil results and reports them to mShareCallBack and as a toast.
     */
    private ShareListener mShareListener = new ShareListener() {
        @Override
        public Bitmap getExceptionImage() {
            // Bitmap used when the share image cannot be obtained, decoded from the app icon
            // resource.
            return BitmapFactory.decodeResource(getResources(),R.mipmap.ic_hbs_logo);
        }

        @Override
        public String imageLocalPathWrap(String url) {
            return null;
        }

        @Override
        public void onShareResponse(ShareResult result) {
            // The request dialog is dismissed even when the result is null, which ends the method
            // early.
            dismissRequestDialog();
            if (null == result) {
                return;
            }
            // Only RESPONSE_SHARE_SUCCESS counts as success for the page; cancel, denial, failure
            // and missing app all report 0.
            if (result.getResponse().equals("RESPONSE_SHARE_SUCCESS")) {
                String fetchStr = "javascript:" + mShareCallBack + "(+" + 1 + ")";
                returnToJs(fetchStr);
            } else {
                String fetchStr = "javascript:" + mShareCallBack + "(+" + 0 + ")";
                returnToJs(fetchStr);
            }
            int msgId;
            // The response is mapped to a message id and then to a toast; an unrecognised response
            // gets -1 and no toast.
            switch (result.getResponse()) {
                case "RESPONSE_SHARE_SUCCESS":
                    msgId = 1;
                    break;
                case "RESPONSE_SHARE_NOT_INSTALL":
                    msgId = 0;
                    break;
                case "RESPONSE_SHARE_HAS_CANCEL":
                    msgId = 3;
                    break;
                case "RESPONSE_SHARE_AUTH_DENIED":
                    msgId = 4;
                    break;
                case "RESPONSE_SHARE_FAILURE":
                    msgId = 2;
                    break;
                default:
                    msgId = -1;
                    break;
            }
            switch (msgId) {
                case 1:
                    showLongToast("分享成功");
                    break;
                case 0:
                    showLongToast("应用未安装");
                    break;
                case 3:
                    showLongToast("分享已取消");
                    break;
                case 4:
                    showLongToast("分享被拒绝");
                    break;
                case 2:
                    showLongToast("分享失败");
                    break;
                default:
                    break;
            }
        }
    };

    //换分享
    private void readyShare(JSONObject pJSONObject) {
        // Only reveals the action button; the caller has already stored the payload in mJsonObject
        // for it.
        mTvAction.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭webView 1.关闭webView；2.关闭webView,执行应用内URI跳转；3.设置关闭操作为执行H5传过来的应用内的跳转链接；有的页面会配置跳转，但手动关闭返回到Native，就不需要跳转，按配置的类型跳转
     * 4.设置关闭操作为执行H5传过来的不判断登录态的应用内的跳转
     *
     * @param pJSONObject
     */
    private void jsCloseWap(JSONObject pJSONObject) {
        // Type "1" closes and "2" opens ybs and then closes. "3" only saves ybs, to be opened from
        // onDestroyView when the page is left. "4" opens ybs with extra parameters but keeps this
        // page open. Any other type does nothing.
        String closeType = pJSONObject.optString("closeType");
        String ybs = pJSONObject.optString("ybs");
        if ("1".equals(closeType)) {
            finishActivity();
        } else if ("2".equals(closeType)) {
            CiwHelper.startActivity(getActivity(),ybs);
            finishActivity();
        } else if ("3".equals(closeType)) {
            mClose2JumpLink = ybs;
        }else if("4".equals(closeType)){
            // "x" becomes "x?launchMode=singleTask&reload=true" and "x?a=1" becomes
            // "x?a=1&launchMode=singleTask&reload=true".
            String newYbs = ybs.contains("?") ? ybs + "&launchMode=singleTask&reload=true" : ybs + "?launchMode=singleTask&reload=true";
            CiwHelper.startActivity(getActivity(),newYbs);
        }
    }


    //登录App
    private void jsLoginApp() {
        // Already logged-in users get no navigation; otherwise login starts, and the success event
        // later runs the stored callback.
        if(!isLogin()){
            JHRoute.start("/login/guideAndLoginActivity");
        }
    }

    private void jsHideHead(JSONObject pJSONObject) {
        // Only ishide "1" hides the title bar and then calls the callback. Other values change
        // nothing, so this command never shows the bar again.
        String ishide = pJSONObject.optString("ishide", null);
        if ("1".equals(ishide)) {
            mRvTitleBar.setVisibility(View.GONE);
            String callback = pJSONObject.optString("callback");
            returnToJs("javascript:" + callback + "()");
        }
    }

    private void jsVrToDetail(JSONObject pJSONObject) {
        String city_id = pJSONObject.optString("city_id");
        // The link is saved only when the command's city id matches the current city;
        // onDestroyView opens it.
        if (UserInfoPreference.getInstance().getCurrentCityId().equals(city_id)) {
            mVrtoDetailLink = pJSONObject.optString("link", null);
        }
    }

    private void jsLightScreen(JSONObject pJSONObject) {
        String open = pJSONObject.optString("open");
        if ("1".equals(open)) {
            // Passes 255 when open is "1" and -1 for any other value.
            WindowUtils.changeAppBrightness(getActivity(), 255);
        } else {
            WindowUtils.changeAppBrightness(getActivity(), -1);
        }
    }

    private void jsBindPhone() {
        JHRoute.start("/login/bindPhoneActivity");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser branch runs only for an OK result with a pending callback. Images come from
        // the photo picker as file paths and are converted to content URIs. A null path leaves a
        // null slot, and an empty list sends a null array.
        if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5 && resultCode == Activity.RESULT_OK) {
            if (mUploadMessage5 == null)
                return;
            if (mFileType.equals("image/*")) {
                List<String> result = (List<String>) data.getSerializableExtra("SELECTED_PHOTOS");
                Uri[] uris = null;
                if (AbPreconditions.checkNotEmptyList(result)) {
                    uris = new Uri[result.size()];
                    for (int i = 0; i < result.size(); i++) {
                        if (result.get(i) != null) {
                            uris[i] = ImageUtils.getImageContentUri(getActivity(), new File(result.get(i)));
                        }
                    }
                }

                mUploadMessage5.onReceiveValue(uris);
            } else {
                // Non-image types come from ACTION_PICK, which returns a single URI.
                mUploadMessage5.onReceiveValue(new Uri[]{data.getData()});
            }
            // Cleared so the same callback is never answered twice.
            mUploadMessage5 = null;
        } else {
            // Any other request code or result code answers a still-pending chooser with null, so
            // the page's file input request is closed off.
            if (mUploadMessage5 != null) {
                mUploadMessage5.onReceiveValue(null);
                mUploadMessage5 = null;
            }
        }

        // ShareActivity reports through resultCode 123456 with a JSON ShareResult. A missing or
        // empty result sends nothing to the page and ends the method before the scan check.
        if (requestCode == REQUEST_SHARE&&resultCode == 123456) {
            String response = data.getStringExtra("share_result");
            if(AbStringUtils.isNull(response)){
                return;
            }
            ShareResult shareResult = AbJsonParseUtils.jsonToBean(response,ShareResult.class);
            if (shareResult.getResponse().equals("RESPONSE_SHARE_SUCCESS")) {
                returnToJs("javascript:" + mShareCallBack + "(1)");
            } else {
                returnToJs("javascript:" + mShareCallBack + "(0)");
            }
        }

        // The scanner's text is passed through JSONObject.quote, so the JS receives an escaped
        // string literal.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String result = data.getStringExtra("result_string");
                // 扫码内容以转义后的字符串字面量传给 JS
                String fetchStr = "javascript:" + mScanCallBack + "(" + JSONObject.quote(result) + ")";
                returnToJs(fetchStr);
            }
        }
    }

    /**
     * Accept type of the current chooser request, "" until one supplies a type.
     */
    private String mFileType = "";

    private void returnToJs(final String str) {
        // Posted to the UI thread because callers include permission and share callbacks, and the
        // web view must be driven from that thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebview.loadUrl(str);
            }
        });
    }

    /**
     * 登录后重新加载接口，如果需要账户参数，请求相应的三方连接，否则直接加载接口返回的连接
     */
    private void doRefresh() {
        // The unlogin panel is hidden first, and loadDataSuccess shows it again if login is still
        // needed.
        mLlUnlogin.setVisibility(View.GONE);
        if (mPresenter != null) {
            mPresenter.getExpoSetting();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lifecycle hooks fire only outside tab mode. APP_ACTIVATION runs on start, UI_VIEW_APPEAR
        // on resume, APP_BACKGROUND on stop and UI_VIEW_DISAPPEAR when the view is destroyed.
        if (!(getActivity() instanceof JHBaseTabActivity)) {
            String onStartMethod = mCallbackMap.get(APP_ACTIVATION);
            if(onStartMethod != null){
                mWebview.loadUrl("javascript:"+onStartMethod+"()");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!(getActivity() instanceof JHBaseTabActivity)) {
            String onAppearMethod = mCallbackMap.get(UI_VIEW_APPEAR);
            if(onAppearMethod != null){
                mWebview.loadUrl("javascript:"+onAppearMethod+"()");
            }
        }
        // Timers and the web view are resumed here and paused in onPause, so page scripts stop
        // while the fragment is not in the foreground.
        mWebview.resumeTimers();
        mWebview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebview.pauseTimers();
        mWebview.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!(getActivity() instanceof JHBaseTabActivity)) {
            String onBackgroundMethod = mCallbackMap.get(APP_BACKGROUND);
            if(onBackgroundMethod != null){
                mWebview.loadUrl("javascript:"+onBackgroundMethod+"()");
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!(getActivity() instanceof JHBaseTabActivity)) {
            String onDisappearMethod = mCallbackMap.get(UI_VIEW_DISAPPEAR);
            if(onDisappearMethod != null){
                mWebview.loadUrl("javascript:"+onDisappearMethod+"()");
            }
            // On leaving, the VR detail link and the saved close link are both opened when set, in
            // that order.
            if (mVrtoDetailLink != null) {
                CiwHelper.startActivity(getActivity(),mVrtoDetailLink);
            }
            if (mClose2JumpLink != null) {
                CiwHelper.startActivity(getActivity(),mClose2JumpLink);
            }
        }
        // The web view is detached from the layout before onDestroy releases it.
        mRootLayout.removeView(mWebview);
        mWebview.onDestroy();
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {
    }

    @Override
    public boolean showFileChooserCallBack(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Only API 21 and later open a picker, but true is returned in every case, so on older
        // versions the request gets no answer.
        if (Build.VERSION.SDK_INT >= 21) {
            mUploadMessage5 = filePathCallback;
            // The first accept type selects the picker; when none is given, the previous mFileType
            // stays.
            if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                mFileType = fileChooserParams.getAcceptTypes()[0];
            }
            if (mFileType.equals("image/*")) {
                // A second accept type like "maxNum/9" allows 9 photos; without it the limit is 1.
                int maxCount = (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 1)?ParseUtil.parseInt(fileChooserParams.getAcceptTypes()[1].replace("maxNum/","")):1;
                ARouter.getInstance().build("/album/photopickeractivity").withInt("MAX_COUNT",maxCount).navigation(getActivity(), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType(TextUtils.isEmpty(mFileType) ? "*/*" : mFileType);
                startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
            }
        }
        return true;
    }

    /**
     * 网络状态回调
     *
     * @param status
     */
    @Override
    public void onChangeListener(int status) {
        super.onChangeListener(status);
        // Status changes reach the page only after it has registered through
        // monitor_network_status.
        if (!TextUtils.isEmpty(networkCallBack)) {
            String fetchStr = "javascript:" + networkCallBack + "(+" + status + ")";
            mWebview.loadUrl(fetchStr);
        }
    }

    @Override
    public boolean isIgnored() {
        // Returns false when the host activity's canonical name contains "MainTabActivity";
        // otherwise it defers to the base class.
        return (getActivity() != null && getActivity().getClass().getCanonicalName() != null && getActivity().getClass().getCanonicalName().contains("MainTabActivity")) ? false : super.isIgnored();
    }

    private void finishActivity(){
        // Guards against a detached fragment, where getActivity returns null.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
