/*
 * Callback for a template request: gets the loaded publish data list on success, or the error.
 */
package com.solletia.comment.publish.presenter;

import com.solletia.comment.publish.model.entity.CommentPublishData;

import java.util.List;

/**
 * 点评模板回调
 */
public interface OnGetTemplateListener {
    void onGetTemplateSuccess(List<CommentPublishData> list);

    void onGetTemplateError(Throwable e);
}
