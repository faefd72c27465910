/*
 * Wraps a single comment detail record; Lombok @Data generates its accessors.
 */
package com.solletia.comment.detail.model.entity;

import lombok.Data;

@Data
public class RemarkInfoVo {
    private CommentDetailData remarkInfo;
}
