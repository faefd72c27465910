/*
 * Implements WebviewService: it starts the X5 browser engine, creates the module's web fragments,
 * and forwards load, listener and bridge calls to the concrete fragment it is given. Each
 * forwarding method checks the fragment's class with instanceof and skips types it does not
 * handle. The methods that return a Fragment hand back the same object they received, so calls can
 * be chained.
 */
package com.solletia.webview.impl;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.solletia.component.utils.AbLazyLogger;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.callback.OnJsBridgeCall;
import com.solletia.componentservice.callback.OnWebClientListener;
import com.solletia.componentservice.service.WebviewService;
import com.solletia.webview.ExpoFragment;
import com.solletia.webview.NotResetHeightWebviewFragment;
import com.solletia.webview.PayFragment;
import com.solletia.webview.SubFragment;
import com.solletia.webview.WebviewFragment;
import com.tencent.smtt.sdk.QbSdk;

public class WebviewServiceImpl implements WebviewService {
    @Override
    public void initTbsX5(BaseApplication application) {
        init(application);
    }

    @Override
    public Fragment getBlhFragment() {
        return new ExpoFragment();
    }

    @Override
    public Fragment getCommonFragment() {
        return new WebviewFragment();
    }

    @Override
    public Fragment getSubFragment() {
        return new SubFragment();
    }

    @Override
    public Fragment getFragmentWithoutResetHeight() {
        return new NotResetHeightWebviewFragment();
    }

    @Override
    public Fragment loadHtml(Fragment targetFragment, String content) {
        // Four fragment types are handled here; any other fragment, or null, is returned
        // untouched. The first matching branch wins.
        if (targetFragment instanceof WebviewFragment) {
            ((WebviewFragment) targetFragment).loadHtml(content);
        } else if (targetFragment instanceof SubFragment) {
            ((SubFragment) targetFragment).loadHtml(content);
        } else if (targetFragment instanceof PayFragment) {
            ((PayFragment) targetFragment).loadHtml(content);
        } else if (targetFragment instanceof NotResetHeightWebviewFragment) {
            ((NotResetHeightWebviewFragment) targetFragment).loadHtml(content);
        }
        return targetFragment;
    }

    @Override
    public Fragment loadHtml(Fragment fragment, String content, boolean needCookie, boolean needDomain) {
        // This overload reaches only SubFragment and WebviewFragment; a PayFragment or
        // NotResetHeightWebviewFragment is returned without loading anything.
        if (fragment instanceof SubFragment) {
            ((SubFragment) fragment).loadHtml(content, needCookie, needDomain);
        } else if (fragment instanceof WebviewFragment) {
            ((WebviewFragment) fragment).loadHtml(content, needCookie, needDomain);
        }
        return fragment;
    }

    @Override
    public void loadUrl(Fragment targetFragment, String url) {
        if (targetFragment instanceof WebviewFragment) {
            ((WebviewFragment) targetFragment).loadUrl(url);
        } else if (targetFragment instanceof SubFragment) {
            ((SubFragment) targetFragment).loadUrl(url);
        }
        // This if chain is separate from the one above, so a fragment that is an instance of a
        // class from each chain receives loadUrl from both.
        if (targetFragment instanceof PayFragment) {
            ((PayFragment) targetFragment).loadUrl(url);
        } else if (targetFragment instanceof NotResetHeightWebviewFragment) {
            ((NotResetHeightWebviewFragment) targetFragment).loadUrl(url);
        }
    }

    @Override
    public void clearWebViewCache(Context context) {
        QbSdk.clearAllWebViewCache(context, true);
    }

    @Override
    public Fragment getPayFragment() {
        return new PayFragment();
    }

    @Override
    public Fragment setWebClient(Fragment fragment, OnWebClientListener webClientListener) {
        // A null listener leaves the fragment unchanged, and only SubFragment and PayFragment
        // accept a listener.
        if (webClientListener != null) {
            if (fragment instanceof SubFragment) {
                ((SubFragment) fragment).setOnWebClientListener(webClientListener);
            } else if (fragment instanceof PayFragment) {
                ((PayFragment) fragment).setOnWebClientListener(webClientListener);
            }
        }
        return fragment;
    }

    @Override
    public Fragment setOnJsBridgeCall(Fragment fragment, OnJsBridgeCall call) {
        // Uses the same rule as setWebClient: null is ignored, and only SubFragment and
        // PayFragment take the bridge callback.
        if (call != null) {
            if (fragment instanceof SubFragment) {
                ((SubFragment) fragment).setOnJsBridgeCall(call);
            } else if (fragment instanceof PayFragment) {
                ((PayFragment) fragment).setOnJsBridgeCall(call);
            }
        }
        return fragment;
    }

    private void init(BaseApplication application) {
        //x5內核初始化接口
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                AbLazyLogger.e(" onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        // forceSysWebView is called before initX5Environment, so on these levels the system
        // WebView is used instead of X5. Level 29 forces it, while level 28 does not.
        if (Build.VERSION.SDK_INT > 28) {
            //> 28 强制使用系统 webview
            QbSdk.forceSysWebView();
        }
        QbSdk.initX5Environment(application, cb);
    }
}
