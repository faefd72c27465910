/*
 * Report record with Lombok-generated accessors; the view count and video flag are strings, while
 * the deliver flag and image dimensions are ints.
 */
package com.solletia.veigar.pta.testchannel.model;

import lombok.Data;

@Data
public class TestReportVo {

    private long reportId;
    private String reportTitle;
    private int deliverFlag;
    private String logoUrl;
    private String headImg;
    private String nickName;
    private String viewTimes;
    /**
     * Primitive ints default to 0 when never set.
     */
    private int urlHeight;
    private int urlWidth;
    private String deliverFlagName;
    private String isVideo;
}
