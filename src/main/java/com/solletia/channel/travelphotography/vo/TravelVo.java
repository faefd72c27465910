/*
 * Holds string fields for one item, plus one list of strings and one boolean; Lombok @Data
 * generates getters, setters, equals, hashCode and toString.
 */
package com.solletia.channel.travelphotography.vo;

import java.util.List;

import lombok.Data;

@Data
public class TravelVo {
    private String img_url;
    private String ciw_link;

    private String nav_name;
    private String title;
    private String price;
    private String type;
    private List<String> dests;
    private String dest_name;
    private String desc;
    private String remark_num;
    private String remark_desc;
    private String subtitle;

    private String support_num;
    private String support_desc;
    private String position_id;

    private String store_name;
    private String store_icon;

    private String microfilm_name;
    private String icon_desc;
    /**
     * As a primitive boolean this defaults to false and Lombok names its getter isPlay_icon(),
     * while hasVideo is a String and defaults to null.
     */
    private boolean play_icon;

    private String hasVideo;


}
