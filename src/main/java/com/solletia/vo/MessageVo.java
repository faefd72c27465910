package com.solletia.vo;

import lombok.Data;

/**
 * <p>简要描述：消息列表
 **/
@Data
public class MessageVo {

    //消息id
    private String msgId;

    //主类型：1:通知；2:私信；3:服务. 主云端未返回，客户端自己解析
    private String majorType;
    //子类型：1:通知；2:私信；3:服务
    private String subType;

    //标题
    private String title;

    //dto:主主题；1:通知；2:私信；3:商家动态；4:社区
    private String majorTheme;
    //子主题dto:1:通知消息；2:系统消息；3:商户动态；4:I博士；5:今日安排
    private String subTheme;

    //消息内容
    private String content;

    //开始时间
    private String startTime;
    //结束时间
    private String endTime;

    //跳转类型：1:文章；2:团购；3:活动页；4:H5；5:无跳转
    private String jumpType;

    //跳转类型对应的链接，只有jumpType=3和jumpType=4时，才有值
    private String jumpLink;
    //跳转类型对应的id，只有jumpType=1和jumpType=2时，才有值
    private String jumpId;

    //消息来源类型
    private String fromType;
    //消息来源Id
    private String fromId;
    //消息去向类型
    private String toType;
    //消息去向Id
    private String toId;

    //头像
    private String pic;
    //主图
    private String logo;

    //状态
    private String status;
    //创建时间
    private String createdAt;


}
