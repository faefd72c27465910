/*
 * Carries one item of a baby home module with string-only fields. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString.
 */
package com.solletia.home.model.entity;

import lombok.Data;

@Data
public  class BabyHomeModuleItemVo extends TrackerDo {

    private String title;
    private String sub_title;
    private String link;
    private String desc;
    private String img_url;
    private String have_time;
    private String start_time;
    private String end_time;
    private String activity_type_name;
    private String address;
    /**
     * height and width are kept as strings, so callers must parse them before using them as
     * numbers.
     */
    private String height;
    private String width;
    private String id;
    private String interest_num;
    private String url;
    private String time_status;
}
