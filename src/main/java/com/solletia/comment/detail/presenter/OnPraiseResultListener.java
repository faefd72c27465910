/*
 * Delivers the outcome of a like or unlike request: the parsed data on success, the throwable on
 * failure.
 */
package com.solletia.comment.detail.presenter;

import com.solletia.comment.detail.model.entity.PraiseData;

/**
 * 点赞结果回调
 */
public interface OnPraiseResultListener {
    void onPraiseSuccess(PraiseData praiseData);

    void onPraiseError(Throwable e);
}
