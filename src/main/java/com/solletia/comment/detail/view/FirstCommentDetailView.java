/*
 * Calls the presenter makes on the first-comment screen: render its data or show an error.
 */
package com.solletia.comment.detail.view;

import com.solletia.comment.detail.model.entity.CommentDetailData;

/**
 * 初评详情页面
 */
public interface FirstCommentDetailView {
    void loadFirstView(CommentDetailData data);

    void error(Throwable error);
}
