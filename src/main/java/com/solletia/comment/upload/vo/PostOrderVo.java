/*
 * Holds a single link string; Lombok's @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.solletia.comment.upload.vo;

import lombok.Data;

@Data
public class PostOrderVo {

    private String link;

}
