/*
 * Base activity that registers a connectivity broadcast receiver in onCreate, with this activity
 * as its listener, and removes it in onDestroy. It also resolves its tracking page name from a
 * PageName annotation and supplies a JHLoadingDialog for requests. The login helpers read the
 * access token from BaseApplication.mUserInfoVo and can route to the login page when the token is
 * empty. Event-bus messages named "refresh" rerun initData only when their string payload matches
 * the key PageReferHelper.pageMap holds for this class's canonical name.
 */
package com.solletia.componentservice.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.receiver.NetworkBroadcastReceiver;
import com.solletia.componentservice.analysis.ITracker;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.PageReferHelper;
import com.solletia.tracker.lifecycle.ITrackerIgnore;
import com.solletia.tracker.lifecycle.ITrackerPage;
import com.solletia.tracker.lifecycle.PageName;

/**
 * EventBus 的onReceive方法需要调用
 * 注册全局网络监听
 * 统计相关
 * 登录相关
 *
 */

public abstract class JHBaseActivity extends BaseActivity implements ITracker, ITrackerPage, ITrackerIgnore, NetworkBroadcastReceiver.NetworkChangeListener {

    /**
     * Created and registered in onCreate and unregistered in onDestroy, so the two calls work as a
     * pair for each instance.
     */
    private NetworkBroadcastReceiver mNetworkBroadcastReceiver;
    private String mPageName;
    /**
     * Written by child fragments through ITrackerPage when they become visible, so tracking can
     * tell which child page is showing inside this activity.
     */
    private String mChildPageName;

    @Override
    public void setChildPageName(String pageName) {
        mChildPageName = pageName;
    }

    @Nullable
    @Override
    public String getChildPageName() {
        return mChildPageName;
    }

    @Override
    public String getPageName() {
        // The annotation is read lazily and cached. If the class has no PageName annotation the
        // name stays null, and the lookup repeats on every call.
        if (mPageName == null) {
            PageName pageName = this.getClass().getAnnotation(PageName.class);
            if (pageName != null) {
                mPageName = pageName.value();
            }
        }
        return mPageName;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkBroadcastReceiver = new NetworkBroadcastReceiver();
        mNetworkBroadcastReceiver.setNetworkChangeListener(this);
        registerReceiver(mNetworkBroadcastReceiver, intentFilter);
        // Called here so the page name is resolved and cached as soon as the activity is created.
        getPageName();
    }

    /**
     * Does nothing by default; subclasses override it to react to the status the network receiver
     * passes in.
     */
    @Override
    public void onChangeListener(int status) {

    }

    @Override
    public RequestDialogInterface initRequestDialog() {
        return new JHLoadingDialog(mContext);
    }

    /**
     * When the access token is null or empty, opens the login guide page and returns false;
     * callers should stop their action on false.
     */
    public boolean checkLogin() {
        if (TextUtils.isEmpty(BaseApplication.mUserInfoVo.getAccess_token())) {
            JHRoute.start("/login/guideAndLoginActivity");
            return false;
        }
        return true;
    }

    /**
     * Same token test as checkLogin(), but the given bundle is attached to the login route so its
     * extras travel to the login page.
     */
    public boolean checkLogin(Bundle bundle) {
        if (TextUtils.isEmpty(BaseApplication.mUserInfoVo.getAccess_token())) {
            ARouter.getInstance().build("/login/guideAndLoginActivity").with(bundle).navigation();
            return false;
        }
        return true;
    }

    /**
     * Forwards this activity's own intent extras to the target route; when isEmpty reports the uri
     * empty, nothing happens.
     */
    public void goForward(String uri) {
        if (!isEmpty(uri)) {
            ARouter.getInstance().build(uri).with(getIntent().getExtras()).navigation();
        }
    }

    /**
     * Same token test as checkLogin(), but without any navigation.
     */
    public boolean isLogin() {
        if (TextUtils.isEmpty(BaseApplication.mUserInfoVo.getAccess_token())) {
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    public void onReceive(BaseResponse baseResponse) {
        super.onReceive(baseResponse);
        // Example: message "refresh" with data "order" reloads this page only if pageMap maps this
        // class's canonical name to "order". Any other message or non-string data is ignored.
        if ("refresh".equals(baseResponse.getMessage())) {
            if (baseResponse.getData() instanceof String) {
                String key = PageReferHelper.pageMap.get(this.getClass().getCanonicalName());
                if (baseResponse.getData() != null && baseResponse.getData().equals(key)) {
                    initData();
                }
            }
        }
    }

    /**
     * Returning false tells the tracker not to ignore this activity.
     */
    @Override
    public boolean isIgnored() {
        return false;
    }
}
