/*
 * Carries one user's view of an activity they joined: the activity, their sign-up answers, name
 * and phone, invited friends, scan records and a gift. Lombok's @Data generates the accessors,
 * equals, hashCode and toString for the outer class and each nested class.
 */
package com.solletia.mine.model;

import java.util.List;

import lombok.Data;

@Data
public class MyActivityDetailVo {

    private ActivityVo activity_info;

    /**
     * Sign-up answers as title and value pairs.
     */
    private List<SignUpInfo> signup_info;

    private String name;

    private String phone;

    private List<FriendInvitationList> friendInvitationList;

    private List<SweepCodeRecordList> sweepCodeRecordList;

    private GiftDetailDto giftDetailDto;

    @Data
    public static class ActivityVo {
        /**
         * A primitive long, so an unset id reads as 0, not null.
         */
        private long activity_id;
        /**
         * 标题
         */
        private String title;

        /**
         * 图片
         */
        private String pic_url;
        /**
         * 报名时间
         */
        private String signup_time;
        /**
         * 详情链接
         */
        private String detail_url;
        /**
         * 开始时间
         */
        private String act_starttime;
        /**
         * 结束时间
         */
        private String act_endtime;
        private String act_type;
    }

    @Data
    public static class SignUpInfo {
        private String title;

        private String value;
    }

    /**
     * Despite the plural name, each instance holds one invited friend.
     */
    @Data
    public static class FriendInvitationList {
        private String name;
        private String isInvitationName;
        private String phone;
        private String openClassNameSimple;

    }

    /**
     * Likewise, each instance is one scan: who scanned and when.
     */
    @Data
    public static class SweepCodeRecordList {
        private String name;
        private String sweepTime;

    }

    @Data
    public static class GiftDetailDto {
        private String giftImg;
        private String stageName;
        private String giftName;

    }
}
