package com.solletia.mall.filter.vo;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * @description 通用筛选
 */
@EqualsAndHashCode
@ToString
public class CommonFilterVo {
}
