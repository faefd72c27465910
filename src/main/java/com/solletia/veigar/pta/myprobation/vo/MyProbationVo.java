package com.solletia.veigar.pta.myprobation.vo;

import lombok.Data;

@Data
public class MyProbationVo {

    /**
     * 产品id
     */
    private String trialProductId;

    /**
     * 产品图
     */
    private String trialProductUrl;

    /**
     * 产品名
     */
    private String trialProductName;

    /**
     * 活动价
     */
    private String activityPrice;

    /**
     * 原价
     */
    private String price;

    /**
     * 活动结束时间
     */
    private String endTime;

    /**
     * 是否已寄件标识
     */
    private String deliverFlag;

    /**
     * 是否跳转试用报告页
     */
    private String promptInfo;

    private String userApplyId;

    /**
     * 报告id
     */
    private String reportId;

    /**
     * 审核状态 0未审核 1已通过 2未通过
     */
    private String reportStatus;

    /**
     * 是否提交试用报告 0未提交 1已提交
     */
    private String reportSubmitFlag;

    /**
     * 截至时间
     */
    private String reportEndTime;
}
