/*
 * Describes one channel content block for Lombok-generated data access: template, titles, links
 * and images, plus lists of entries, destinations and community posts.
 */
package com.solletia.mall.channel.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class ChannelDataVo {

    /**
     * 行业id
     */
    private String industryCateId;
    /**
     * 商品id
     */
    private String productCateId;
    private List<String> industryCateIds;
    private List<String> productCateIds;

    private String block_tmpl;
    private String more_title;
    private String more_link;
    private String block_name;
    private String activity_link;
    private String position_id;
    private String activity_img_url;
    private String block_desc;

    /**
     * The data and dests lists share the DataListVo element type.
     */
    private List<DataListVo> data;

    private List<DataListVo> dests;

    private List<CommunitiesBean> communities;


    /**
     * Static nested, so it can be created without a ChannelDataVo instance.
     */
    @Data
    public static class CommunitiesBean {
        private String title;
        private String link;
        private String show_reply;
        private String position_id;
    }
}
