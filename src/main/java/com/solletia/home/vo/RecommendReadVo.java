/*
 * A bean of four string fields for one recommended article, with Lombok-generated accessors.
 */
package com.solletia.home.vo;

import lombok.Data;

@Data
public class RecommendReadVo {
    private String	articleId;
    private String	title;
    private String	logo;
    private String	viewsNum;
}
