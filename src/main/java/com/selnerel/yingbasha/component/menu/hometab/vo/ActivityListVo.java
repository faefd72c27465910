/*
 * Describes one activity entry for display: image, title, type description, status, start date,
 * points and link, all as strings, plus example images. Nothing is parsed here, so start_date and
 * points_num need converting before any date or number use.
 */
package com.selnerel.yingbasha.component.menu.hometab.vo;

import java.io.Serializable;
import java.util.List;

public class ActivityListVo implements Serializable {
    private String img_url;
    private String active_status;
    private String start_date;
    private List<Example_ImgsVo> example_imgs;
    private String link;
    private String active_title;
    private String active_type_desc;
    private String points_num;

    public String getImg_url() {
        return img_url;
    }

    public String getActive_status() {
        return active_status;
    }

    public String getStart_date() {
        return start_date;
    }

    public List<Example_ImgsVo> getExample_imgs() {
        return example_imgs;
    }

    public String getLink() {
        return link;
    }

    public String getActive_title() {
        return active_title;
    }

    public String getActive_type_desc() {
        return active_type_desc;
    }

    public String getPoints_num() {
        return points_num;
    }

    /**
     * Wraps a single image URL; each example image is one of these objects rather than a plain
     * string.
     */
    public static class Example_ImgsVo implements Serializable {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
