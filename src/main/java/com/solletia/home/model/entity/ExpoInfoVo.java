package com.solletia.home.model.entity;

import lombok.Data;

/**
 * 当前城市展会信息（plaza/get-plaza）
 */
@Data
public class ExpoInfoVo {
    //    open	boolean	展会是否进行中
    private boolean open;
    //    preheat	boolean	展会是否预热中
    private boolean preheat;
    //    h5Link	String	展会活动页
    private String h5Link;
    //    photoLink	String	预热图
    private String photoLink;
    //    latitude	String	展馆纬度
    private String latitude;
    //    longitude	String	展馆经度
    private String longitude;
    //    range	double	可参与的距离（米）
    private double range;
}
