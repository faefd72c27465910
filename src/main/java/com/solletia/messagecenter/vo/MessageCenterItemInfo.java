package com.solletia.messagecenter.vo;

import lombok.Data;

/**
 * 消息中心的一个分类
 */
@Data
public class MessageCenterItemInfo {
    /**
     * 分类 id
     */
    private String ncate_id;
    /**
     * 分类名称
     */
    private String ncate_name;
    /**
     * 分类图标
     */
    private String icon;
    /**
     * 最新一条消息的摘要
     */
    private String desc;
    /**
     * 最新一条消息的时间（秒）
     */
    private long create_time;
    /**
     * 是否有未读消息
     */
    private boolean have_new;
}
