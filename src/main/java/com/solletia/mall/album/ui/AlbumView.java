/*
 * Callbacks a screen implements to receive album list pages with their page number, filter
 * results, errors and failures.
 */
package com.solletia.mall.album.ui;

import com.solletia.component.http.HttpResult;
import com.solletia.mall.album.vo.AlbumCaseResult;

public interface AlbumView {

    void showList(HttpResult<AlbumCaseResult> data, int initpageNum);

    void showFilter(HttpResult<AlbumCaseResult> data);

    void error(Throwable e);

    void fail(Throwable e);
}
