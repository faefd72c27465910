/*
 * Status and message pair; Lombok @Data supplies accessors, equals and toString.
 */
package com.solletia.mall.album.collection;

import lombok.Data;

@Data
public class CollectionResult {
    private String status;
    private String msg;
}
