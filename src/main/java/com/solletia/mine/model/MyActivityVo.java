/*
 * Groups activity entries into two lists, my and rec, each holding nested ActivityVo records with
 * title, cover, times, button text and link, view count, city and sign-in or gift status flags.
 * Lombok generates the accessors, equals, hashCode and toString.
 */
package com.solletia.mine.model;

import java.util.List;

import lombok.Data;

/**
 * This annotation covers only the outer class's fields, so the nested class carries its own.
 */
@Data
public class MyActivityVo {

    /**
     * Neither list has an initializer, so both stay null until set.
     */
    private List<ActivityVo> my;
    private List<ActivityVo> rec;


    /**
     * Being static, it can be built without an outer instance.
     */
    @Data
    public static class ActivityVo {
        /**
         * activity_id
         */
        private long activity_id;
        /**
         * 活动标题
         */
        private String title;
        /**活动封面*/
        private String pic_url;
        /**
         * 报名时间
         */
        private String signup_time;
        /**
         * 按钮样式
         * 报名按钮:已报名   订婚提名：提名成功
         */
        private String btn_text;
        /**
         * 外链地址
         */
        private String btn_url;
        /**
         * 标签展示数据，以数组（逗号分隔）的形式传给客户端，活动是平台自有活动时默认传【平台】
         */
        private String show_data;
        /**
         * 浏览量
         */
        private int look_num;
        /**
         * ‘我报名的’列表中有该值
         * 点击跳详情的地址
         */
        private String detail_url;
        /**
         * 活动开始时间
         */
        private String act_starttime;
        /**
         * 活动结束时间
         */
        private String act_endtime;
        /**
         * 活动类型
         */
        private String act_type;
        /**
         * 城市
         */
        private String cityName;

        private String voucherCode;
        /**
         * switchCode=6且后台配置显隐规则满足时有该值,返回0,1（未签到，已签到）
         */
        private int signInStatus;
        /**
         * switchCode=6且后台配置显隐规则满足时有该值,返回0,1（不展示，展示）
         */
        private int entranceStatus;
         /**
         * switchCode=6且后台配置显隐规则满足时有该值,返回0,1（未领取，已领取） 当签到值 未签到时 则不显示
         */
        private int giftStatus;
          /**
         * switchCode=6且后台配置显隐规则满足时有该值,返回0,1（不显示，显示）
         */
        private int isGiftStatus;
        /**
         * switchCode=6且后台配置显隐规则满足时有该值(返回兑换码，不显示兑换果)
         */
        private String giftVoucherCode;
    }
}
