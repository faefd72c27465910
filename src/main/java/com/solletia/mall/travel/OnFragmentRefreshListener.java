/*
 * Lets a child page ask its host to reload; the call carries no data.
 */
package com.solletia.mall.travel;

/**
 * 子页面下拉刷新时通知宿主页面重新请求
 */
public interface OnFragmentRefreshListener {

    void onFragmentRefresh();
}
