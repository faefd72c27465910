/*
 * Data holder that pairs a name with a list of menu entries.
 */
package com.solletia.mall.goods.vo;

import java.util.List;

import lombok.Data;

@Data
public class MenuListVo {
    /**menu列表*/
    private List<MenuItemVo> data;
    private String name;
}
