/*
 * Holds one pregnancy record's id, its numeric status with that status's display name, and the due
 * date as a string.
 */
package com.solletia.mine.ui.vo;

import lombok.Data;

@Data
public class PregnantStatusInfoVo {
    private String tusPregnancyId;
    //孕期状态
    private int pregnancyStatus;
    //孕期状态名
    private String pregnancyStatusName;
    //预产期
    private String preProductionTime;
}
