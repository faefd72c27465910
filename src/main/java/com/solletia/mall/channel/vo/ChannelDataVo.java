/*
 * Mutable holder for one channel block: category ids singly and as lists, block text and link
 * fields, and nested lists of DataListVo items and CommunitiesBean entries. Lombok @Data generates
 * its accessors, equals, hashCode and toString.
 */
package com.solletia.mall.channel.vo;

import java.util.List;

import lombok.Data;

@Data
public class ChannelDataVo {
    private String industryCateId;
    private String productCateId;
    private List<String> industryCateIds;
    private List<String> productCateIds;
    /**
     * Lombok keeps the underscore in accessor names, so this field is read through getBlock_tmpl
     * and setBlock_tmpl.
     */
    private String block_tmpl;
    private String more_title;
    private String more_link;
    private String block_name;
    private String activity_link;
    private String position_id;
    private String activity_img_url;
    private String block_desc;
    private List<DataListVo> data;
    private List<DataListVo> dests;

    private List<CommunitiesBean> communities;

    @Data
    public static class CommunitiesBean {
        private String title;
        private String link;
        private String show_reply;
        private String position_id;
    }
}
