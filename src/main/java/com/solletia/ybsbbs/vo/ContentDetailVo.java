/*
 * Nested data holders for content detail, where Lombok @Data generates getters, setters, equals,
 * hashCode and toString.
 */
package com.solletia.ybsbbs.vo;

import lombok.Data;

@Data
public class ContentDetailVo {

    /**
     * Snake-case field names carry into the generated accessors, for example getZone_topic.
     */
    private ContentVo zone_topic;

    @Data
    public static class ContentVo {

        private DetailInfoVo info;
        private SupportCollectVo operation;
        private ShareInfoVo share;
    }

    @Data
    public static class DetailInfoVo {
        private String title;
        private String content;
    }

    @Data
    public static class SupportCollectVo {
        /**
         * Both statuses are plain strings that nothing in this class interprets.
         */
        private String collect_status;
        private String support_status;
    }

    @Data
    public static class ShareInfoVo {
        private String title;
        private String desc;
        private String link;
        private String img_url;
    }
}
