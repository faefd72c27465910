package com.solletia.veigar.pta.TestReportDetail.model;

import java.util.List;

import lombok.Data;

/**
 * @description:晒单detail
 */
@Data
public class TestReportDetailResult {

    /**
     * reportTitle : 晒单标题
     * headImg : 头像
     * nickName : 用户昵称
     * submitTime : 提交时间
     * viewTimes : 浏览次数
     * deliverFlag : 是否已提交订单
     * costPerformance : 性价比（0 - 5的值无星级 经济实惠）
     * packaging : 包装（0 - 5的值无星级 包装完好）
     * useSense : 使用感（0 - 5的值无星级 很适合）
     * convenicence : 便利性（0 - 5的值无星级 非常方便）
     * professional : 专业度（0 - 5的值无星级 很专业）
     * serviceAttitude : 服务态度（0 - 5的值无星级 很满意）
     * overallEvaluation : 整体评价
     * productId : 产品id
     * productLogo : 产品封面相对路径
     * productTitle : 产品标题
     * productPrice : 产品价格
     * productIsShelves : 产品是否上架，0：未上架，1：已上架
     * storeId : 店铺id
     * storeName : 店铺名称
     * storeLogo : 店铺logo
     * overallEvaluationVideo : 视频主体
     * shareUrl : 分享URL
     * reportId : reportId
     * storeIsShelves : 商家是否上架，0：未上架，1：已上架
     * overallEvaluationImgList : 整体评价图片集合
     * specificEvaluationList : 具体评价列表
     */

    private String reportTitle;
    private String headImg;
    private String nickName;
    /**
     * Held as a primitive long, so an unset time reads as 0 and cannot be told apart from a real
     * zero.
     */
    private long submitTime;
    private String viewTimes;
    private String deliverFlag;
    /**
     * The six ratings are primitive ints: an unset rating reads as 0, the same as a rating of
     * zero.
     */
    private int costPerformance;
    private int packaging;
    private int useSense;
    private int convenicence;
    private int professional;
    private int serviceAttitude;
    private String overallEvaluation;
    private String productId;
    private String productLogo;
    private String productTitle;
    private String productPrice;
    /**
     * Shelf flags are kept as strings, so test them against "1" rather than the number 1.
     */
    private String productIsShelves;
    private String storeId;
    private String storeName;
    private String storeLogo;
    private OverallEvaluationVideoBean overallEvaluationVideo;
    private String shareUrl;
    private String reportId;
    private String storeIsShelves;
    /**
     * Neither list has an initializer, so each stays null until set.
     */
    private List<OverallEvaluationImgListBean> overallEvaluationImgList;
    private List<SpecificEvaluationListBean> specificEvaluationList;

    @Data
    public static class OverallEvaluationVideoBean {
        /**
         * videoUrl : 视频播放地址
         * videoId : 视频Id
         * imgUrl : 视频第一帧封面图
         */

        private String videoUrl;
        private String videoId;
        private String imgUrl;

    }

    @Data
    public static class OverallEvaluationImgListBean {
        /**
         * overallEvaluationImg : 图片http地址
         * imgWidth : 图片宽度
         * imgHeight : 图片高度
         */

        private String overallEvaluationImg;
        /**
         * An unset size reads as 0; check both before dividing, for example width/height for an
         * aspect ratio.
         */
        private int imgWidth;
        private int imgHeight;

    }

    @Data
    public static class SpecificEvaluationListBean {
        /**
         * reportDesc : 问题内容
         * reportImg : 问题描述图片http地址
         * imgWidth : 图片宽度
         * imgHeight : 图片高度
         */

        private String reportDesc;
        private String reportImg;
        private int imgWidth;
        private int imgHeight;

    }
}
