/*
 * Plain name/value pair; Lombok's @Data generates its getters, setters, equals and hashCode.
 */
package com.solletia.comment.list.model.entity;

import lombok.Data;

/**
 * Describe : 点评list过滤参数
 */

@Data
public class CommentListWhereBody {
    private String name;            //标签名字
    private String val;             //标签值
}
