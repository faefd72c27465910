/*
 * One sort choice: a display name paired with an int value.
 */
package com.solletia.mall.filter.vo;

import lombok.Data;

@Data
public class FilterSortVo {

    /**
     * 名称
     */
    private String name;

    /**
     * 值
     */
    private int value;
}
