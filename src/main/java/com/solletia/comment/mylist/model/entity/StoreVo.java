/*
 * Lombok @Data holder pairing a store's name with its picture value.
 */
package com.solletia.comment.mylist.model.entity;

import lombok.Data;

@Data
public class StoreVo {

    private String store_name;
    private String pic;
}
