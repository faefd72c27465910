/*
 * Serializable, read-only record of one activity row: image URL, type description, points_num as
 * text, title, a one-line description, business address, and the link that ActivitiesListAdapter
 * opens on click.
 */
package com.selnerel.yingbasha.component.activities.vo;

import java.io.Serializable;

/**
 * 活动列表项
 */
public class ActiveVo implements Serializable {
    private String img_url;
    private String active_type_desc;
    private String points_num;
    private String active_title;
    private String one_desc;
    private String business_address;
    private String link;

    public String getImg_url() {
        return img_url;
    }

    public String getActive_type_desc() {
        return active_type_desc;
    }

    public String getPoints_num() {
        return points_num;
    }

    public String getActive_title() {
        return active_title;
    }

    public String getOne_desc() {
        return one_desc;
    }

    public String getBusiness_address() {
        return business_address;
    }

    public String getLink() {
        return link;
    }
}
