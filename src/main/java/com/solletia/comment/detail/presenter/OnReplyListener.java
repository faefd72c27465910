/*
 * Delivers the outcome of posting a reply, as success data or an error.
 */
package com.solletia.comment.detail.presenter;

import com.solletia.comment.detail.model.entity.PraiseData;

/**
 * 回复点评结果回调
 */
public interface OnReplyListener {
    void onReplySuccess(PraiseData praiseData);

    void onReplyError(Throwable e);
}
