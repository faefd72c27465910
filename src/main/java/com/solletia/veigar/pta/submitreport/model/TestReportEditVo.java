/*
 * Holds what a saved test report carries: string ratings, a delivery flag, title, overall text
 * with images and an optional video, and a list of specific evaluation units. Lombok @Data
 * generates accessors, equals, hashCode and toString for the outer class and both nested beans.
 */
package com.solletia.veigar.pta.submitreport.model;

import com.solletia.component.utils.AbStringUtils;

import java.util.List;

import lombok.Data;

/**
 * 报告保存接口
 */
@Data
public class TestReportEditVo {
    /**
     * 3:差 2:中 1:好
     */
    private String evaluationLevel;
    /**
     * 是否发货（0：否，1:是）	是
     */
    private int deliverFlag;
    /**
     * 性价比 1-5
     */
    private String costPerformance;
    /**
     * 包装 1-5
     */
    private String packaging;
    /**
     * 使用感受 1-5
     */
    private String useSense;
    /**
     * 便利性 1-5
     */
    private String convenicence;
    /**
     * 专业程度 1-5
     */
    private String professional;
    /**
     * 服务态度	String 	否 	1-5
     */
    private String serviceAttitude;
    /**
     * 当前的报告标题
     */
    private String reportTitle;
    /**
     * 视频
     */
    private OverallEvaluationVideoBean overallEvaluationVideo;
    /**
     * 总体评价
     */
    private String overallEvaluation;
    /**
     * 报告id
     */
    private String reportId;
    /**
     * 总体评价图片
     */
    private List<OverAllEvaluateImg> overallEvaluationImgList;
    /**
     * 具体评价单元
     */
    private List<SpecificEvaluationListBean> specificEvaluationList;

    @Data
    public static class OverallEvaluationVideoBean {
        /**
         * 视频url
         */
        private String videoUrl;
        /**
         * 视频id
         */
        private String videoId;
        /**
         * 视频封面
         */
        private String imgUrl;
    }

    @Data
    public static class SpecificEvaluationListBean {
        private String reportDesc;
        private String reportImg;
        /**
         * These are primitive ints, so they read 0 when never set, while the String fields stay
         * null.
         */
        private int imgWidth;
        private int imgHeight;

        /**
         * A unit counts as empty when it has no image or its description is missing or under 20
         * characters. Because || short-circuits, length() is read only after the null-or-empty
         * check on reportDesc returns false. So a 19-character description with an image still
         * counts as empty.
         */
        public boolean isEmpty() {
            return AbStringUtils.isNullOrEmpty(reportImg) || AbStringUtils.isNullOrEmpty(reportDesc) || reportDesc.length() < 20;
        }

    }
}
