/*
 * Lombok data holder describing a store item, with its price kept as text.
 */
package com.solletia.comment.detail.model.entity;

import lombok.Data;

@Data
public class StoreProductInfo {
    private String item_id;
    private String item_name;
    private String pic;
    private String link;
    private String price;
}
