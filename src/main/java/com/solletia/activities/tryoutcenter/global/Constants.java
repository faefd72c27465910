/*
 * Defines the status keys that the trial-center screens send to the server as the list filter, the
 * tab titles for those three statuses in the same order, and labels with string ids for activity
 * categories.
 */
package com.solletia.activities.tryoutcenter.global;

public class Constants {

    /**
     * url
     */
    //正在进行
    public static final String TRIALCENTER_URL_UNDERWAY = "starting";
    //开始预告
    public static final String TRIALCENTER_URL_REPORT = "nostart";
    //过去回顾
    public static final String TRIALCENTER_URL_RETROSPECT = "end";

    /**
     * tabTitle
     */
    //正在进行
    public static final String TRIALCENTER_TAB_UNDERWAY = "正在进行";
    //试用预告
    public static final String TRIALCENTER_TAB_REPORT = "试用预告";
    //试用回顾
    public static final String TRIALCENTER_TAB_RETROSPECT = "试用回顾";

    /**
     * 关注的活动
     */
    public static final String MYACTIVITY_CONCERN = "关注的活动";
    /**
     * Each category label is paired with a string id; the official label has no id of its own
     * here.
     */
    public static final String MYACTIVITY_CONCERN_ID = "1";
    /**
     * 商家活动
     */
    public static final String MYACTIVITY_JOIN_BUSINESS = "商家活动";
    public static final String MYACTIVITY_JOIN_ID = "2";

    /**
     * 官方活动
     */
    public static final String MYACTIVITY_JOIN_OFFICIAL = "官方活动";

}
