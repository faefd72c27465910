/*
 * Web loading callbacks. Only URL interception must be implemented; the other two default to doing
 * nothing.
 */
package com.solletia.componentservice.callback;

/**
 * 网页加载回调，按需重写
 */
public interface OnWebClientListener {

    void shouldOverrideUrlLoading(String url);

    default void onPageFinished(String url) {
    }

    default void onProgressChanged(int progress) {
    }
}
