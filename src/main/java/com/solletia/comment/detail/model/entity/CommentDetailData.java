package com.solletia.comment.detail.model.entity;

import com.solletia.comment.mylist.model.entity.ProductVo;

import java.util.List;

import lombok.Data;

/**
 * Counts and flags such as is_favour, favour_times and reply_total are held as strings, so callers
 * parse or compare the text. Only time is numeric.
 */
@Data
public class CommentDetailData {
    private String remark_id;
    /**
     * 是否点赞	1:已点赞,0:未点赞
     */
    private String is_favour;
    /**
     * 评论发布时间
     */
    private Long time;
    /**
     * 点赞次数
     */
    private String favour_times;
    /**
     * 回复次数
     */
    private String reply_times;
    /**
     * 进度说明，如婚前，孕期等
     */
    private String type_name;
    private String template_id;
    /**
     * 评价类型
     * reserve:	预约评价
     * master:	景点评价
     * hunsha:	婚纱评价
     * create	: 发布评价
     * event:	招募评价
     * manicure:	美甲美睫评价
     * kids:	儿童摄影评价
     * beauty	: 美容整形评价
     * activity	: 活动评价
     */
    private String type;
    private UserVo user;
    private List<CommentContentsVo> contents;
    private List<CommentReplyVo> reply_list;

    /**
     * 回复总数
     */
    private String reply_total;
    private String item_id;
    private ProductVo product;

    /**
     * 是否跳转H5	0:否	1：是
     */
    private String is_webview;
    private String link;

    private StoreProductInfo store_product_info;
    private BtnBottom btn_bottom;

    private ShareVo share_content;

    /**
     * BtnBottom is non-static, so each instance belongs to an enclosing CommentDetailData.
     */
    @Data
    public class BtnBottom {
        private String name;
        private String link;
    }

}
