/*
 * Lombok-backed data holder for one trial activity's detail view. It carries product, store,
 * pricing, applicant and status fields, plus two nested value types for product images and
 * applicant entries. @Data supplies accessors, equals, hashCode and toString, so the class holds
 * no logic of its own.
 */
package com.solletia.veigar.pta.activitydetail.model;

import java.util.List;

import lombok.Data;

@Data
public class TestActivityDetailResult {

    private List<ProductImgVo> productImgList;
    private List<UserInfoVo> userInfoList;
    private List<String> imgList;
    private String trialProductName;
    private String storeName;
    private int activityStatus;
    private String shareUrl;
    /**
     * Both prices are kept as strings, so no numeric parsing or rounding happens in this class.
     */
    private String activityPrice;
    private String price;
    private String applyNum;
    private String trialProductNum;
    private int deliverFlag;
    private int storeCollectionStatus;
    private long remaintime;
    private String trialProductId;
    private String detailsContent;
    private String activityRule;
    private String trialProductRule;
    private int applyConditionType;
    private int applyStatus;
    // 店铺信息
    private String storeId;
    private String storeUrl;
    private int isShare;
    private boolean forward;
    private int activityFormStatus;
    private int activityType;
    private long cityId;
    private int productSkuCount;
    private long productSkuId;
    private int productType;
    private int templateType;

    /**
     * ProductImgVo is an inner (non-static) class, so each instance must be created through an
     * enclosing TestActivityDetailResult object.
     */
    @Data
    public class ProductImgVo {
        private String imgUrl;
        private String imgHeight;
        private String imgWidth;
    }

    /**
     * UserInfoVo is static, so it can be built on its own without an outer result object.
     */
    @Data
    public static class UserInfoVo {
        private String userHeadImg;
        private String userPhone;
    }

}
