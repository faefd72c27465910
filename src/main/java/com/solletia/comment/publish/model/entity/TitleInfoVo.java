/*
 * Header data for a remark, with date and price kept as strings.
 */
package com.solletia.comment.publish.model.entity;

import lombok.Data;

@Data
public class TitleInfoVo {
    /**
     * 标题名称
     */
    private String title_name;
    /**
     * 日期
     */
    private String date_time;
    /**
     * logo
     */
    private String logo;
    /**
     * 价格
     */
    private String price;
}
