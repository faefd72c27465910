/*
 * Declares the comment publishing data operations, each taking its request parameters as a
 * string-keyed map and returning nothing, so results arrive only through the callback argument.
 */
package com.solletia.comment.publish.model;

import com.solletia.comment.publish.presenter.OnCommentPublishResultListener;
import com.solletia.comment.publish.presenter.OnGetTemplateListener;
import com.solletia.component.http.NetSubscriber;

import java.util.HashMap;

public interface CommentPublishModel {
    /**
     * Template loading and publishing report to presenter listeners.
     */
    void loadTemplateData(HashMap<String, Object> map, OnGetTemplateListener onGetTemplateListener);

    void publishComment(HashMap<String, Object> map, OnCommentPublishResultListener onCommentPublishResultListener);

    /**
     * Fetching and editing a saved remark report through a NetSubscriber instead.
     */
    void getRemarkContentDetail(HashMap<String, Object> map, NetSubscriber netSubscriber);

    void editRemarkContent(HashMap<String, Object> map, NetSubscriber netSubscriber);
}
