/*
 * Pairs a module title with its ContentVo, with accessors generated by Lombok.
 */
package com.solletia.comment.publish.model.entity;

import lombok.Data;

@Data
public class CommentPublishData {
    private String show_name;
    /**
     * Holds the template content, including scores and impression tags.
     */
    private ContentVo content;
}
