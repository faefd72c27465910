/*
 * Base fragment that registers a connectivity receiver on its host context in onCreate and
 * unregisters it in onDestroy. It resolves its tracking page name from a PageName annotation and
 * passes user-visible-hint and hidden changes on to Tracker. Whenever it becomes visible, it
 * writes its page name into the host as the child page name, if the host implements ITrackerPage.
 * That happens through a true visible hint, through being unhidden, or at creation when no hint
 * has arrived yet. Refresh events rerun initData when their string payload matches this class's
 * key in PageReferHelper.pageMap.
 */
package com.solletia.componentservice.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.solletia.component.base.BaseFragment;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.receiver.NetworkBroadcastReceiver;
import com.solletia.componentservice.analysis.ITracker;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.PageReferHelper;
import com.solletia.tracker.Tracker;
import com.solletia.tracker.lifecycle.ITrackerIgnore;
import com.solletia.tracker.lifecycle.ITrackerPage;
import com.solletia.tracker.lifecycle.PageName;

/**
 * 用于统计Page的显示与隐藏
 * 监听fragment宿主Activity的改变
 * <p>
 * 统计相关
 * 全局网络监听相关
 * <p>
 * 此类请谨慎修改
 */

public abstract class JHBaseFragment extends BaseFragment implements ITracker, ITrackerPage, ITrackerIgnore, NetworkBroadcastReceiver.NetworkChangeListener {

    /**
     * Registered on mContext rather than on the fragment, so onDestroy must unregister it through
     * that same context.
     */
    private NetworkBroadcastReceiver mNetworkBroadcastReceiver;
    private String mPageName;
    private String mChildPageName;
    /**
     * A boxed Boolean, so null can mean setUserVisibleHint has not been called yet; onCreate
     * relies on that distinction.
     */
    private Boolean mVisible;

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
        // The page name is cached after the first successful annotation read. A class without
        // PageName keeps returning null and repeats the lookup.
        if (mPageName == null) {
            PageName pageName = getClass().getAnnotation(PageName.class);
            if (pageName != null) {
                mPageName = pageName.value();
            }
        }
        return mPageName;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkBroadcastReceiver = new NetworkBroadcastReceiver();
        mNetworkBroadcastReceiver.setNetworkChangeListener(this);
        mContext.registerReceiver(mNetworkBroadcastReceiver, intentFilter);
        // If a visible hint already arrived, setUserVisibleHint has handled the child name, so
        // here the name is set only for fragments that never got a hint. Example: a fragment added
        // by a plain transaction becomes the host's child page at creation.
        if (mVisible == null && (mContext instanceof ITrackerPage && !TextUtils.isEmpty(getPageName()))) {
            ((ITrackerPage) mContext).setChildPageName(getPageName());
        }
    }

    /**
     * Does nothing by default; subclasses override it to react to the network status.
     */
    @Override
    public void onChangeListener(int status) {

    }

    @Override
    public RequestDialogInterface initRequestDialog() {
        return new JHLoadingDialog(mContext);
    }

    /**
     * Returns false and routes to the login guide page when the access token is null or empty.
     */
    public boolean checkLogin() {
        if (TextUtils.isEmpty(BaseApplication.mUserInfoVo.getAccess_token())) {
            JHRoute.start("/login/guideAndLoginActivity");
            return false;
        }
        return true;
    }

    public boolean isLogin() {
        if (TextUtils.isEmpty(BaseApplication.mUserInfoVo.getAccess_token())) {
            return false;
        }
        return true;
    }

    /**
     * Records the hint in mVisible and reports it to Tracker. When the hint is true, the page name
     * becomes the host's child page name.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mVisible = isVisibleToUser;
        Tracker.getInstance().setUserVisibleHint(this, isVisibleToUser);
        // Reads back the hint that super just stored, so it matches isVisibleToUser.
        if (getUserVisibleHint()) {
            if (mContext instanceof ITrackerPage && !TextUtils.isEmpty(getPageName())) {
                ((ITrackerPage) mContext).setChildPageName(getPageName());
            }
        }
    }

    /**
     * Covers fragments switched with show and hide, as JHBaseTabActivity.performSelectItem does;
     * hidden false means the fragment has just become visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Tracker.getInstance().onHiddenChanged(this, hidden);
        if (hidden == false) {
            if (mContext instanceof ITrackerPage && !TextUtils.isEmpty(getPageName())) {
                ((ITrackerPage) mContext).setChildPageName(getPageName());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    public void onReceive(BaseResponse baseResponse) {
        super.onReceive(baseResponse);
        // Example: message "refresh" with data equal to pageMap's value for this class's canonical
        // name calls initData. Anything else is ignored.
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
     * Returning true marks this fragment as ignored by the tracker.
     */
    @Override
    public boolean isIgnored() {
        return true;
    }
}
