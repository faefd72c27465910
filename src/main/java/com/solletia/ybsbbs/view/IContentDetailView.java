/*
 * Callbacks a content-detail screen implements to receive a load error, the loaded detail, and the
 * results of support and collect requests.
 */
package com.solletia.ybsbbs.view;

import com.solletia.component.http.HttpResult;
import com.solletia.ybsbbs.vo.ContentDetailVo;

public interface IContentDetailView {

    void setContentDetailError(Throwable throwable);

    void setContentDetailResult(HttpResult<ContentDetailVo> result);

    void setSupportResult(HttpResult<Object> result);

    void setCollectResult(HttpResult<Object> result);
}
