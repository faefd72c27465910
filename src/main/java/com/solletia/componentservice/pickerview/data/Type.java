package com.solletia.componentservice.pickerview.data;

/**
 * 时间选择的精度
 */
public enum Type {
    /**
     * 年月日
     */
    YEAR_MONTH_DAY
}
