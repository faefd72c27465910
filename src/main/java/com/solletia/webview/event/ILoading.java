package com.solletia.webview.event;

/**
 * 网页加载过程回调给承载页面
 */
public interface ILoading {

    void loadProgress(int progress);

    /**
     * 网页 title 标签
     */
    void loadTitle(String title);

    /**
     * 网页通过 JS 设置的标题
     */
    void loadWapTitle(String title);

    /**
     * 页面加载完成时的地址
     */
    void loadCurrentUrl(String url);

    void onPageStart();
}
