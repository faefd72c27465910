/*
 * Describes one channel block: its names, description, template and page name, plus a list of item
 * entries. Lombok's @Data generates getters, setters, equals, hashCode and toString.
 */
package com.solletia.channel.ui.model.vo;

import java.util.List;

import lombok.Data;

@Data
public class ChannelDataVo {

    private String blockDesc;
    private String blockEname;
    private String blockName;
    private String blockTmpl;
    private List<ChannelDataListVo> dataList;
    private String pageEname;


    /**
     * One entry in a block: an image URL with width and height, link, title, description, ids, and
     * start and end colours.
     */
    @Data
    public static class ChannelDataListVo {

        private long blockId;
        private String desc;
        private int imgHeight;
        private String imgUrl;
        private int imgWidth;
        private long itemId;
        private String link;
        private int pageId;
        private String positionId;
        private String title;
        private String startColor;
        private String endColor;
        private String industryId;
    }
}
