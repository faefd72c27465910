/*
 * Data holder for a city site; Lombok generates accessors, equals, hashCode and toString.
 */
package com.solletia.componentservice.userinfo;

import lombok.Data;

/**
 * 城市站点
 */
@Data
public class CityListVo {
    private String citySiteId;
    private String cityName;
    /**
     * 城市英文名
     */
    private String cityEname;
    /**
     * 城市显示名称
     */
    private String cityShowName;
    /**
     * 是否展会城市：1 是
     */
    private int exhibitionCity;
}
