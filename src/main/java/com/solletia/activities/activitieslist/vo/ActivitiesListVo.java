/*
 * Holds the activity list payload as a list of entries, each with image, text, interest count,
 * address, link, type name and time status, all as strings; Lombok @Data supplies the accessors.
 */
package com.solletia.activities.activitieslist.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * des: 活动列表数据
 */
@Data
public class ActivitiesListVo implements Serializable {
    private List<ActivityListsBean> activity_lists;

    @Data
    public static class ActivityListsBean implements Serializable {
        /**
         * width : 345
         * height : 173
         * title : 来参加吧-寻找我的婚礼回忆~
         * desc : 【已结束】不知不觉30多年都去了，该拾起
         * interest_num : 23
         * address :
         * link : ckandroid://activity?id=113
         * activity_type_name : 心情
         * time_status : end
         */

        private String url;
        /**
         * Width and height arrive as strings, for example 345 and 173 in the sample, so callers
         * must parse them before sizing anything.
         */
        private String width;
        private String height;
        private String title;
        private String desc;
        private String interest_num;
        private String address;
        private String link;
        private String activity_type_name;
        private String time_status;
    }
}
