/*
 * Read-only holder of an action, a title and a content string, each exposed by a getter with no
 * setter.
 */
package com.selnerel.yingbasha.bean;

/**
 * 个推透传数据
 */
public class PushData {
    private String action;
    private String title;
    private String content;

    public String getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
