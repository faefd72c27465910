/*
 * Collects web page settings into a Bundle and opens the route "/webview/WebviewActivity" through
 * ARouter with that Bundle as extras. Callers get a ConfigBuilder from builder(), chain
 * setWebTitle and setWebUrl, then call one of the start overloads; the EXTRA_* constants are the
 * keys under which the values are stored.
 */
package com.solletia.componentservice.base.config.webviewmoudle;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewConfig {
    public static final String EXTRA_HTML = "extra_html";

    public static final String EXTRA_URL = "extra_url";

    public static final String EXTRA_TITLE = "extra_title";

    public static final String EXTRA_SHOW_TITLE = "extra_show_title";


    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public static class ConfigBuilder {
        /**
         * Filled by the setters and handed whole to each navigation, so one builder's Bundle is
         * shared by all of its start calls.
         */
        private Bundle mBundle;

        public ConfigBuilder() {
            mBundle = new Bundle();
        }

        public void start(@NonNull final Activity activity) {
            ARouter.getInstance().build("/webview/WebviewActivity")
                    .with(mBundle)
                    .navigation();
        }

        public void start() {
            ARouter.getInstance().build("/webview/WebviewActivity")
                    .with(mBundle)
                    .navigation();
        }

        /**
         * Adds an int extra "needLogin" alongside the Bundle: 1 for true, 0 for false.
         */
        public void start(boolean needLogin) {
            ARouter.getInstance().build("/webview/WebviewActivity")
                    .withInt("needLogin", needLogin ? 1 : 0)
                    .with(mBundle)
                    .navigation();
        }


        public ConfigBuilder setWebTitle(String title) {
            mBundle.putString(EXTRA_TITLE, title);
            return this;
        }


        public ConfigBuilder setWebUrl(String url) {
            mBundle.putString(EXTRA_URL, url);
            return this;
        }


    }
}
