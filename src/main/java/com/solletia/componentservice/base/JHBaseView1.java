/*
 * Callback contract through which a presenter delivers typed results or errors and reads request
 * parameters.
 */
package com.solletia.componentservice.base;

import java.util.HashMap;

/**
 *
 * presenter 请求返回的view
 * 返回通用 参数？
 */

public interface JHBaseView1<T> extends IBaseView {

    void onDataSuccess(T data);

    void onDataError(Throwable ex);

    HashMap<String, Object> getParams_2();
}
