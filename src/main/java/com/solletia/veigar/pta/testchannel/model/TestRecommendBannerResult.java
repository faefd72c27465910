/*
 * Holds one result containing both the banner list and the headline list.
 */
package com.solletia.veigar.pta.testchannel.model;

import java.util.List;

import lombok.Data;

/**
 * 轮播图信息
 *
 */
@Data
public class TestRecommendBannerResult {
    private List<TestRecommendBannerVo> banners;
    private List<HeadlinesVo> headlines;
}
