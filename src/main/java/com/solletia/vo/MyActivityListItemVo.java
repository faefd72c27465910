/*
 * Lombok @Data bean for one activity list item with its count.
 */
package com.solletia.vo;

import lombok.Data;

@Data
public class MyActivityListItemVo {
    private String title;
    private String link;
    private int num;
    private String img_url;
}
