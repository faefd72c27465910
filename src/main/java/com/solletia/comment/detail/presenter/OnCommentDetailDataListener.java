/*
 * Callbacks for the comment load. There is one success/error pair for detail mode and one for
 * first-comment mode; onNoContent is used only in detail mode.
 */
package com.solletia.comment.detail.presenter;

import com.solletia.comment.detail.model.entity.CommentDetailData;

/**
 * 点评详情数据回调
 */
public interface OnCommentDetailDataListener {
    void onSuccessCommentDetail(CommentDetailData vo);

    void onErrorCommentDetail(Throwable e);

    /**
     * 点评不存在或已删除
     */
    void onNoContent();

    void onSuccessFirstComment(CommentDetailData vo);

    void onErrorFirstComment(Throwable e);
}
