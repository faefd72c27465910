/*
 * The product's name and picture, which take precedence over the store's in a row.
 */
package com.solletia.comment.mylist.model.entity;

import lombok.Data;

@Data
public class ProductVo {
    private String product_id;
    private String product_name;
    private String pic;
}
