/*
 * Holds a serializable list of activity entries whose fields are all strings except two long time
 * differences; Lombok @Data generates getters, setters, equals, hashCode and toString for the
 * outer and nested classes.
 */
package com.solletia.activities.tryoutcenter.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TrialCenterVo implements Serializable {
    private List<ActivityListsBean> activity_lists;

    @Data
    public static class ActivityListsBean implements Serializable{
        private String url;
        private String width;
        private String height;
        private String title;
        private String desc;
        private String interest_num;
        private String address;
        private String link;
        private String activity_type_name;
        private String time_status;
        private String act_starttime;
        private String act_endtime;
        private String system_time;
        /**
         * Unlike the other timing fields, these two are primitive longs, so they default to zero
         * rather than null.
         */
        private long start_diffTime;
        private long end_diffTime;
        private String countdown_text;
    }
}
