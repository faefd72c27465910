/*
 * A label with a type code and a comment count, all set through the only declared constructor.
 */
package com.solletia.comment.mylist.model.entity;

import lombok.Data;

@Data
public class LableItemVo {
    private String name;
    private int type;
    private int total;//评论个数

    public LableItemVo(String name, int type, int total) {
        this.name = name;
        this.type = type;
        this.total = total;
    }
}
