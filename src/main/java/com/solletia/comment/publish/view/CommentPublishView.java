/*
 * Callbacks driven by the presenter: showing and dismissing the request dialog, reporting errors,
 * loading one template's content or a list to choose from, and showing success or remark details.
 * The constants are the phase-type values the presenter compares.
 */
package com.solletia.comment.publish.view;

import com.solletia.comment.publish.model.entity.CommentPublishData;
import com.solletia.comment.publish.model.entity.ContentVo;
import com.solletia.comment.publish.model.entity.PublishResultVo;
import com.solletia.comment.publish.model.entity.RemarkContentDetailResult;

import java.util.List;

public interface CommentPublishView {
    void dismissRequestDialog();

    void showRequestDialog();

    void error(Throwable e);

    void loadView(ContentVo content);

    void loadViewDialog(List<CommentPublishData> results);

    void publishSuccessJump(PublishResultVo vo);

    void publishErrorToast(Throwable e);

    void remarkContentDetail(RemarkContentDetailResult dataBean);

    String FIRSTCOMMENT = "0"; //首次点评
    String AGAINCOMMENT = "1"; //再次点评
}
