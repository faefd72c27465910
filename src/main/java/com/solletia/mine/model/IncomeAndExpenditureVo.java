/*
 * Holds one income or expenditure entry; Lombok @Data generates its accessors.
 */
package com.solletia.mine.model;

import lombok.Data;

@Data
public class IncomeAndExpenditureVo {

    private String desc;
    private long mills;
    private String price;
}
