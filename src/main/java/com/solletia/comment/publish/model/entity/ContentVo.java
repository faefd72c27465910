/*
 * Describes one remark template phase: intro text, module title, the next step's name and prompt,
 * the score items and the impression tags offered.
 */
package com.solletia.comment.publish.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class ContentVo {
    /**
     * 点评阶段
     */
    private String phase_type;
    /**
     * 导语
     */
    private String leading_words;
    /**
     * 点评模块标题
     */
    private String show_name;
    /**
     * 下一步名称
     */
    private String next_name;
    /**
     * 下一步提示语
     */
    private String next_prompt;
    /**
     * Plain-string score entries, kept alongside the SingleScoreVo list below and not typed as
     * that class.
     */
    private List<String> single_score;
    /**
     * 评分列表
     */
    private List<SingleScoreVo> single_score_values;
    /**
     * 印象标签
     */
    private List<String> impression;
}
