/*
 * A serializable tracking-event record whose Lombok-generated accessors carry user, city, page,
 * action and location values, all as strings. Its one method builds a new event from stored user
 * state: it reads the access token, city and coordinates from UserInfoUtils and resolves the page
 * name through Tracker's page map. The action fields are left unset for the caller to fill in.
 */
package com.solletia.tracker.vo;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.tracker.Tracker;

import java.io.Serializable;

import lombok.Data;

@Data
public class TrackerEvent implements Serializable {
    private String uid; //用户id
    private String authorization; //认证信息
    private String cityId; //城市id
    private String visitCityName; //城市名称
    private String actionId; //事件ID
    private String actionName; //事件名称

    private String viewId;//控件id
    private String pageId;//页面id
    private String pageName;//页面名称
    private String actionLabel; //事件分组
    private String actionValue; //事件分组内唯一标识
    private String actionType; //事件类型
    private String actionTime; //事件时间
    private String actionPath; //事件所在页面
    private String actionPosition; //事件在页面中位置
    private String longitude; //经度
    private String latitude; //纬度
    private String actionViewName;  //控件名称
    private String actionAppData; //事件附带参数
    private String actionSPM; //点位
    private String actionIndex; //点位-序号
    private String pvId; //页面访问id
    private String actionParm; //事件参数
    private String timeOnPage; //上次时间点和到此页面的总时间时长

    /**
     * Returns a fresh event and neither reads nor changes the receiver's fields, so any instance
     * can serve as the factory.
     */
    public TrackerEvent getTrackerEvent(String viewId, String pageId, String pageKey, String pvId) {
        TrackerEvent event = new TrackerEvent();
        UserInfoVo userInfo = UserInfoUtils.getInstance().getUserInfo();
        // When nothing is stored, getUserInfo returns an empty UserInfoVo rather than null, so
        // this branch still runs and copies that object's token.
        if (userInfo != null) {
            event.setAuthorization(userInfo.getAccess_token());
        }
        // The city id is null when no city has been saved, since that getter has no other default.
        event.setCityId(UserInfoUtils.getInstance().getCurrentCityId());
        event.setVisitCityName(UserInfoUtils.getInstance().getLocalCity());
        event.setViewId(viewId);
        event.setPageId(pageId);
        event.setPvId(pvId);
        // 页面名称优先取映射表中的名称，没有则使用原始key
        event.setPageName(!AbStringUtils.isNull(Tracker.getInstance().getPageMap().get(pageKey)) ? Tracker.getInstance().getPageMap().get(pageKey) : pageKey);
        // Concatenating a double with an empty string gives its text form; with no saved location
        // both coordinates become "0.0".
        event.setLongitude(UserInfoUtils.getInstance().getLng() + "");
        event.setLatitude(UserInfoUtils.getInstance().getLat() + "");
        return event;
    }
}
