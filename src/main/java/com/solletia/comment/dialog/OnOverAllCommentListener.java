/*
 * Single callback fired when the dialog's publish button is tapped, passing the tapped view and
 * the collected scores.
 */
package com.solletia.comment.dialog;

import android.view.View;

import com.solletia.comment.publish.model.entity.SingleScoreVo;

import java.util.List;

/**
 * 评分弹窗点“发布”：第 0 项是总体评价，其后为各单项评分
 */
public interface OnOverAllCommentListener {
    void publishCommentSure(View sureView, List<SingleScoreVo> ratingNumData);
}
