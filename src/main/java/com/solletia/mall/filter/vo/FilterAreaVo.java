/*
 * Holds an area filter: one area with its name and system id, plus a list of trading-area names.
 */
package com.solletia.mall.filter.vo;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

//区域筛选类

@EqualsAndHashCode
@ToString
public class FilterAreaVo {
    //区域

    @Setter
    @Getter
    private Area area;
    //商圈
    @Setter
    @Getter
    private List<String> tradingArea;


    /**
     * This is a non-static inner class, so each Area instance needs an enclosing FilterAreaVo.
     */
    @EqualsAndHashCode
    @ToString
    public class Area {
        //区域名称
        @Setter
        @Getter
        private String areaName;
        //系统区域id
        @Setter
        @Getter
        private String sysAreasId;

    }
}
