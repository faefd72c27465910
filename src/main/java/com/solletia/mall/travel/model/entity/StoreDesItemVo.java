/*
 * Lombok data holder for one spot's id, name and image.
 */
package com.solletia.mall.travel.model.entity;

import lombok.Data;

@Data
public class StoreDesItemVo {
    private long spotsId;
    private String spotsName;
    private String spotsImg;
}
