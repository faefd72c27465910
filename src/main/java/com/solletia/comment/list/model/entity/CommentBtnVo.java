package com.solletia.comment.list.model.entity;

import lombok.Data;

@Data
public class CommentBtnVo {

    /**
     * name : 立即点评
     * link : www
     * is_show : 1
     */

    private String name;
    private String link;
    /**
     * Lombok names this boolean's accessors isShow() and setShow().
     */
    private boolean isShow;
}
