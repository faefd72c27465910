/*
 * One item in a channel block's lists, held as strings plus nested ListVo entries, with
 * Lombok-generated accessors.
 */
package com.solletia.mall.channel.vo;

import java.util.List;

import lombok.Data;

@Data
public class DataListVo {
    private String title;
    private String link;
    private String desc;
    private String img_url;
    private String total;
    private String views;
    private String start_time;
    private String end_time;
    private String type;
    private String icon;
    private String price;
    private List<ListVo> list;
    private String position_id;
    /**
     * A primitive long, so it is 0 rather than null when unset.
     */
    private long cate_id;
}
