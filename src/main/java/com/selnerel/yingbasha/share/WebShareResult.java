package com.selnerel.yingbasha.share;

import java.io.Serializable;

/**
 * Read-only serializable description of a share request: target, content, url, title, image URL, a
 * callback name and an is_ajax flag string. There are no setters or constructor, so the fields are
 * filled from outside the class, for example by reflection-based deserialization.
 */
public class WebShareResult implements Serializable {
    private String is_ajax;
    private String target;
    private String content;
    private String url;
    private String callback;
    private String title;
    private String img_url;

    public String getIs_ajax() {
        return is_ajax;
    }

    public String getTarget() {
        return target;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getCallback() {
        return callback;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }
}
