/*
 * Carries one activity entry's text, icon name and URL, numeric type and link; Lombok generates
 * its accessors.
 */
package com.solletia.mall.goods.vo;

import lombok.Data;

@Data
public class ActivityListVo {

    private String activityContent;
    private String activityIconName;
    private String activityIconUrl;
    private String activityTitle;
    private int activityType;
    private String activityUrl;
}
