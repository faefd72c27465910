/*
 * Holds one banner entry as four read-only strings: image URL, title, link and a description
 * field. It is Serializable, and none of its fields is set here.
 */
package com.selnerel.yingbasha.component.menu.hometab.vo;

import java.io.Serializable;

public class BannerVo implements Serializable {
    private String img_url;
    private String title;
    private String link;
    private String idesc;

    public String getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getIdesc() {
        return idesc;
    }
}
