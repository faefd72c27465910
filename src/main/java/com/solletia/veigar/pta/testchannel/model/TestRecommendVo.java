/*
 * Recommendation record with Lombok-generated accessors; prices and counts are kept as strings, so
 * no numeric parsing happens here.
 */
package com.solletia.veigar.pta.testchannel.model;

import lombok.Data;

@Data
public class TestRecommendVo {

    private String productImg;
    /**
     * These are primitive ints, so they read 0 rather than null when never set.
     */
    private int tagType;
    private String trialProductName;
    private String applyProductNum;
    private String activityPrice;
    private String price;
    private String trialProductId;
    private String scmId;
    private String productApplyNum;
    private String tagTypeName;
    private int activityType;


}
