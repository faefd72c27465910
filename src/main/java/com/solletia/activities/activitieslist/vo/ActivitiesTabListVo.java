/*
 * Holds the activity tab categories as a list of groups, each a display name and a string id; the
 * sample pairs id 0 with the all-activities tab.
 */
package com.solletia.activities.activitieslist.vo;

import java.util.List;

import lombok.Data;

/**
 * des: 活动tab 分类数据
 */
@Data
public class ActivitiesTabListVo {
    private List<GroupsBean> groups;

    @Data
    public static class GroupsBean {
        /**
         * group_name : 全部活动
         * group_id : 0
         */

        private String group_name;
        private String group_id;
    }
}
