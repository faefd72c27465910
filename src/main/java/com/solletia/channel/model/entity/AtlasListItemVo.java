/*
 * Holds one atlas list item, with Lombok generating accessors, equals, hashCode and toString for
 * its fields. Media is split into nested cover and video objects, each with a url and with width
 * and height kept as strings.
 */
package com.solletia.channel.model.entity;

import lombok.Data;

@Data
public class AtlasListItemVo {

    private String title;
    private String icon_title;
    private String dests;
    private CoverInfoVo cover;
    private VideoInfoVo video;
    private String pic_count;
    private String id;
    private String type;
    private String img_url;
    private String img_title;

    /**
     * Inner non-static classes, so creating one needs an enclosing AtlasListItemVo instance.
     */
    @Data
    public class CoverInfoVo {

        private String url;
        private String width;
        private String height;
    }

    @Data
    public class VideoInfoVo {

        private String url;
        private String width;
        private String height;
    }
}
