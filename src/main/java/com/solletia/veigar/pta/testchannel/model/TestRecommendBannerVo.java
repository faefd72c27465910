/*
 * Plain banner record whose Lombok @Data annotation generates accessors, equals, hashCode and
 * toString.
 */
package com.solletia.veigar.pta.testchannel.model;

import lombok.Data;

@Data
public class TestRecommendBannerVo {

    private String title;
    private String target;
    private String link;
    private String wap_link;
    private String img_url;

}
