/*
 * Carries one reply's text, creation time and author as a Lombok data object.
 */
package com.solletia.comment.detail.model.entity;

import lombok.Data;

@Data
public class CommentReplyVo {
    private String content;
    private String create_time;
    private UserVo user;
}
