/*
 * Status and message strings returned after posting a collection, with Lombok-generated accessors.
 */
package com.solletia.collection.vo;

import lombok.Data;

@Data
public class PostCollectionResultVo {
    private String status;
    private String msg;
}
