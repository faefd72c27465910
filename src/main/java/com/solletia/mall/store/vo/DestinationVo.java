/*
 * Lombok data holder for one destination: its id, image address and name.
 */
package com.solletia.mall.store.vo;

import lombok.Data;

@Data
public class DestinationVo {

    /** 目的地id */
    private long spotsId;
    /** 目的地图片地址 */
    private String  spotsImg;
    /** 目的地名称 */
    private String  spotsName;
}
