/*
 * Bundles a store's comment page: average score, total count, label filters, comment entries and
 * share content, with accessors generated by Lombok's @Data.
 */
package com.solletia.comment.list.model.entity;

import com.solletia.comment.detail.model.entity.CommentDetailData;

import java.util.List;

import lombok.Data;

/**
 * Describe : 商家内list的数据
 */

@Data
public class CommentStoreDataList {

    /**
     * average : 3.9分
     * total : 2181
     * labels : []
     * lists : [{"grade":"3.8","is_anon":true,"dup_id":"2181","time":"08-18","lists":[{"thumb_url":"","url":"#"}]}]
     * share_content : {"img_url":"","link":"","title":"","desc":"","content":""}
     */

    private String average;
    private String total;
    private List<LabelVo> labels;
    private List<CommentDetailData> lists;
    /**
     * Because of the snake_case field name, Lombok generates getShare_content and
     * setShare_content.
     */
    private ShareContent share_content;
}
