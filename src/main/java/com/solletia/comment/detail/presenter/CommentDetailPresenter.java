package com.solletia.comment.detail.presenter;

/**
 * 点评详情：加载、点赞/取消点赞、回复
 */
public interface CommentDetailPresenter {
    /**
     * @param fromType "detail" 点评详情，"first" 初评详情
     */
    void loadModel(String commentId, String fromType);

    /**
     * @param praiseType "1" 点赞，"-1" 取消点赞
     */
    void praise(String commentId, String praiseType);

    void replyComment(String remarkId, String content);
}
