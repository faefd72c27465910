/*
 * Calls the presenter makes on the comment detail screen for content, like state, reply outcome,
 * errors and the empty state.
 */
package com.solletia.comment.detail.view;

import com.solletia.comment.detail.model.entity.CommentDetailData;

/**
 * 点评详情页面
 */
public interface CommentDetailView {
    void loadView(CommentDetailData detailData);

    void loadPraise(boolean isPraise);

    void replySuccess();

    void replyFail();

    void error(Throwable e);

    void showNoContentView();
}
