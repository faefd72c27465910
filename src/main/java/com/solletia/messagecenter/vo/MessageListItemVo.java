/*
 * Holds one message: its category, display style, content template, title, text, image, time in
 * seconds and two links. A nested object carries the structured content read when tpl_type is not
 * 1.
 */
package com.solletia.messagecenter.vo;

import lombok.Data;

/**
 * 一条消息
 */
@Data
public class MessageListItemVo {
    private String ncate_id;
    /**
     * 展示样式 1 优惠券 2 新提问 3 左图右文 4 活动 5 带底部回复 6 不带底部
     */
    private int show_type;
    /**
     * 1 时内容取 content，否则取 obj_content
     */
    private int tpl_type;
    private String title;
    private String content;
    private String image;
    /**
     * 时间（秒）
     */
    private long create_time;
    private String app_link;
    private String h5_link;
    private ObjContentVo obj_content;

    @Data
    public static class ObjContentVo {
        private String desc;
        private String end_time;
        private String logo;
        private String username;
        private String footer_title;
        private boolean ask_icon;
    }
}
