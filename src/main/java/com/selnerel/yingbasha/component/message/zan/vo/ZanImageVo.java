/*
 * One image in a like notification: its URL and a link string, both read-only.
 */
package com.selnerel.yingbasha.component.message.zan.vo;

import java.io.Serializable;

public class ZanImageVo implements Serializable {
    private String img_url;
    private String link;

    public String getImg_url() {
        return img_url;
    }

    public String getLink() {
        return link;
    }
}
