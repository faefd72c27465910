/*
 * Holds the data for a user's profile page: the nested UserInfo identity record, counts of
 * reservation applications, merchant activity bookings and follows, and a customer contact phone
 * number.
 */
package com.solletia.mine.ui.vo;

import lombok.Data;

@Data
public class MineUserInfoVo {

    private UserInfo user;
    //预约申请次数
    private int reservationNum;
    //活动商家预约次数
    private int activityNum;
    //关注数量
    private int followNum;
    //联系电话
    private String customerPhone;

    /**
     * Static nested class, so it can be constructed without an enclosing MineUserInfoVo instance.
     */
    @Data
    public static class UserInfo {
        //uid
        private long uid;
        //手机
        private String phone;
        //会员级别代码
        private String ulevel;
        //会员级别名称
        private String ulevelName;
        //昵称
        private String uname;
        //真实姓名
        private String realName;
        //城市ID
        private int cityId;
        //头像
        private String headPic;
    }
}
