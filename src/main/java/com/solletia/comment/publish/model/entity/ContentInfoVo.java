/*
 * Carries one saved remark: its text, id, phase, overall score, images, impression tags and
 * per-item scores, and is nested in RemarkContentDetailResult as content_info.
 */
package com.solletia.comment.publish.model.entity;

import java.util.List;

import lombok.Data;

/**
 * Lombok keeps the snake_case names in accessors, e.g. getRemark_content_id().
 */
@Data
public class ContentInfoVo {
    /**
     * 内容
     */
    private String content;
    /**
     * 点评id
     */
    private String remark_content_id;
    /**
     * 点评阶段
     */
    private String phase_type;
    /**
     * 总评分
     */
    private String score;
    /**
     * 图片list
     */
    private List<String> imgs;
    /**
     * 印象标签
     */
    private List<String> tags;
    /**
     * 评分列表
     */
    private List<SingleScoreVo> single_score_values;
}
