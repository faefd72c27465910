/*
 * Hosts a web page as a child fragment obtained from the WebviewService registered with
 * ComponentManager, loading the URL passed through getInstance. initData creates the child, adds
 * it under the tag "TongShang" and loads the URL, or reuses a child already present under that
 * tag. A received event with message "refreshWebView" reloads that child with the event's URL.
 * Activity results are passed on to the child.
 */
package com.solletia.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.solletia.R;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.service.WebviewService;

public class TongShangFragment extends JHBaseFragment {

    /**
     * Set from the "url" argument in initData, which replaces any value given earlier through
     * setUrl.
     */
    private String mUrl;
    private WebviewService mWebviewService;

    /**
     * Stays null when no WebviewService is registered, in which case results are not forwarded.
     */
    private Fragment commonFragment;

    /**
     * The URL is stored in the arguments under "url"; initData reads it from there.
     */
    public static TongShangFragment getInstance(String url) {
        TongShangFragment fragment = new TongShangFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_tong_shang;
    }

    @Override
    public boolean isIgnored() {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // getArguments() is non-null only when the fragment was created through getInstance or
        // given arguments in some other way.
        mUrl = getArguments().getString("url");
        ComponentManager component = ComponentManager.getInstance();
        // Without a registered service nothing is shown and mWebviewService stays null, so
        // onReceive then does nothing.
        if (null != component.getService(WebviewService.class.getSimpleName())) {
            mWebviewService = (WebviewService) component.getService(WebviewService.class.getSimpleName());
            FragmentManager fragmentManager = getChildFragmentManager();
            // An existing child with this tag, for example one kept across recreation, is reused
            // without reloading the URL, which prevents a second web fragment in fl_web_view.
            commonFragment = fragmentManager.findFragmentByTag("TongShang");
            if (null == commonFragment) {
                commonFragment = mWebviewService.getFragmentWithoutResetHeight();
                mWebviewService.loadUrl(commonFragment, mUrl);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fl_web_view, commonFragment, "TongShang");
                // Unlike commit, this does not throw if the state is already saved, though the add
                // may then be lost.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onReceive(BaseResponse loginEvent) {
        super.onReceive(loginEvent);
        // The constant is on the left, so an event with a null message is simply ignored.
        if ("refreshWebView".equals(loginEvent.getMessage())) {
            // Looked up by tag rather than through commonFragment, so a child added in an earlier
            // instance is still found.
            Fragment fragment = getChildFragmentManager().findFragmentByTag("TongShang");
            if (null != mWebviewService && null != fragment) {
                mWebviewService.loadUrl(fragment, loginEvent.getUrl());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the hosted web fragment handle results that arrive at this parent.
        if (null != commonFragment) {
            commonFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
