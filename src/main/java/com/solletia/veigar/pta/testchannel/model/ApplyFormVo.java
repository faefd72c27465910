/*
 * Holds the trial application form: a delivery mode code and its fields.
 */
package com.solletia.veigar.pta.testchannel.model;

import java.util.List;

import lombok.Data;

/**
 * 试用申请字段
 *
 */
@Data
public class ApplyFormVo {
    private int deliverFlag;//0支持快递，1不支持快递，2不需要配送
    private List<ProductApplyFormVo> formList;//字段列表
}
