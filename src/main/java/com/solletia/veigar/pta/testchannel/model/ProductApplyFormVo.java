/*
 * Describes one form field; wordsLimit starts at 20 unless set.
 */
package com.solletia.veigar.pta.testchannel.model;

import lombok.Data;

/**
 * 字段信息
 *
 */
@Data
public class ProductApplyFormVo {
    private int formType;
    private String formDesc;
    private int requireFlag;
    private int wordsLimit = 20;
}
