/*
 * Plain pair of industry id and name; @Data adds setters, equals, hashCode and toString.
 */
package com.solletia.channel.ui.model.vo;

import lombok.Data;

@Data
public class IndustryVo {
    public String getIndustryId() {
        return industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    private String industryId;
    private String industryName;
}
