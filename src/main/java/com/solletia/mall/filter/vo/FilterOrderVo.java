/*
 * A sort choice that pairs a display name with a value.
 */
package com.solletia.mall.filter.vo;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

//排序类

@EqualsAndHashCode
@ToString
public class FilterOrderVo {
    @Getter
    @Setter
    private String name;

    @Getter
    @Setter
    private String value;
}
