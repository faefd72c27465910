/*
 * Declares web view setup, cache clearing and factories for several web Fragment kinds. loadHtml,
 * setWebClient and setOnJsBridgeCall each take a Fragment and return one, so these calls can be
 * chained.
 */
package com.solletia.componentservice.service;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.callback.OnJsBridgeCall;
import com.solletia.componentservice.callback.OnWebClientListener;

public interface WebviewService {

    void initTbsX5(BaseApplication solletiaBaseApplication);

    void clearWebViewCache(Context context);

    Fragment getCommonFragment();

    Fragment getSubFragment();

    Fragment getBlhFragment();

    Fragment getPayFragment();

    Fragment loadHtml(Fragment fragment, String data);

    Fragment loadHtml(Fragment fragment, String data, boolean isGoEasy, boolean isSelectUser);

    /**
     * Unlike loadHtml, this returns nothing, so it cannot be part of such a chain.
     */
    void loadUrl(Fragment fragment, String data);

    Fragment getFragmentWithoutResetHeight();

    Fragment setWebClient(Fragment fragment, OnWebClientListener onWebClientListener);

    Fragment setOnJsBridgeCall(Fragment fragment, OnJsBridgeCall onJsBridgeCall);
}
