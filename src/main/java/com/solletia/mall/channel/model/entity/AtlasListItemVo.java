/*
 * Holds one atlas list entry as a plain data bean, with Lombok generating accessors, equality and
 * toString; cover and video details nest as small size-and-url beans.
 */
package com.solletia.mall.channel.model.entity;

import lombok.Data;

@Data
public class AtlasListItemVo {
    private String title;
    private String icon_title;
    private String dests;
    private CoverInfoVo cover;
    private VideoInfoVo video;
    /**
     * The picture count is kept as text, like every size field here.
     */
    private String pic_count;
    private String id;
    private String type;
    private String img_url;
    private String img_title;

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
