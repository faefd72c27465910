/*
 * One list response holding a total count, the banner entries and the comment rows.
 */
package com.solletia.comment.mylist.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class CommentListResult {

    private int total;
    private List<BannerVo> banner;
    private List<CommentListVo> lists;
}
