/*
 * Work a comment publish or edit screen asks of its presenter: load the template, publish, read an
 * existing comment and submit edits, with request parameters passed in a map.
 */
package com.solletia.comment.publish.presenter;

import java.util.HashMap;

/**
 * 发表/修改点评
 */
public interface CommentPublishPresenter {
    /**
     * @param phaseType CommentPublishView.FIRSTCOMMENT 首次点评，AGAINCOMMENT 再次点评
     */
    void loadTemplateData(HashMap<String, Object> hashMap, String phaseType);

    void publishComment(HashMap<String, Object> hashMap);

    void getRemarkContentDetail(HashMap<String, Object> hashMap);

    void editRemarkContent(HashMap<String, Object> hashMap);
}
