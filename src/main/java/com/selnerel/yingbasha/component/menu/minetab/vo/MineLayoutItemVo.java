/*
 * One grid cell: icon URL, title, link and a pos_id, all read-only strings. LayoutItmDataVo badge
 * entries carry a pos_id as well.
 */
package com.selnerel.yingbasha.component.menu.minetab.vo;

import java.io.Serializable;

/**
 * 宫格项
 */
public class MineLayoutItemVo implements Serializable {
    private String img_url;
    private String title;
    private String pos_id;
    private String link;

    public String getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }

    public String getPos_id() {
        return pos_id;
    }

    public String getLink() {
        return link;
    }
}
