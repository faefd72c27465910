/*
 * Callback contract for screens fed by requests. Every result carries the caller's flag so
 * separate requests can be told apart.
 */
package com.solletia.componentservice.base;

/**
 * presenter 请求返回的view，flag 区分同一页面的不同请求（如页码）
 */
public interface JHBaseView<T> {

    void setDataSuccess(int flag, T data);

    void setDataError(int flag, Throwable e);

    void setDataCommonCall(int flag, Throwable e);

    void showDialog();

    void dismissDialog();
}
