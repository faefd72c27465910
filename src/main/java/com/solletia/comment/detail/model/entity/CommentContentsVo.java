/*
 * Holds one entry of a comment's contents, such as text, score, images and censor hints, as a
 * Lombok data object.
 */
package com.solletia.comment.detail.model.entity;

import java.util.List;

import lombok.Data;

/**
 * For the boolean isFold, Lombok names the getter isFold() and the setter setFold().
 */
@Data
public class CommentContentsVo {
    /**
     * 进度（天数，等）
     */
    private String phase_name;
    /**
     * 补充的内容
     */
    private String content;
    /**
     * 评分
     */
    private String score;
    /**
     * 图片或评价。如果是图片，每行展示的个数有single_arr控制
     */
    private String type;
    /**
     * 时间
     */
    private String create_time;
    /**
     * 到店礼状态
     */
    private String reward_status;
    /**
     * 每行过多，换一个区展现
     */
    private List<String> single_arr;
    /**
     * 图片链接，type为image时有值
     */
    private List<String> imgs;
    /**
     * 控制文字文案是否折叠
     */
    private boolean isFold;

    private BtnEdit btn_edit;

    /**
     * 敏感词提示
     */
    private String censor_tips;
    /**
     * 敏感文字
     */
    private List<String> text_censor_list;
    /**
     * 敏感图片
     */
    private List<String> img_censor_list;

    /**
     * Non-static inner class, so each BtnEdit instance needs an enclosing CommentContentsVo.
     */
    @Data
    public class BtnEdit {
        private String name;
        private String link;
    }
}
