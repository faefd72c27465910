/*
 * Plain year, month and day holder; Lombok generates accessors, equals, hashCode and a toString
 * over these three ints.
 */
package com.solletia.componentservice.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString(of = {"year", "month", "day"})
@EqualsAndHashCode(callSuper = false)
public class DateCompareVo {

    private int year;
    private int month;
    private int day;
}
