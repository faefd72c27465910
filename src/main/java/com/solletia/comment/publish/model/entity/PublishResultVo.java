/*
 * Result of a publish: a message to show and a link.
 */
package com.solletia.comment.publish.model.entity;

import lombok.Data;

@Data
public class PublishResultVo {
    /**
     * 提示语
     */
    private String msg;
    /**
     * 跳转链接
     */
    private String link;
}
