/*
 * Callback for a comment publish request: one method for the server's result, one for failures.
 */
package com.solletia.comment.publish.presenter;

import com.solletia.comment.publish.model.entity.PublishResultVo;

/**
 * description: 发布点评回调
 */
public interface OnCommentPublishResultListener {

    void publishSuccess(PublishResultVo vo);

    void publishError(Throwable e);
}
