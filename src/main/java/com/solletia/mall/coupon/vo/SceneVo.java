/*
 * Lombok @Data holds the cash-coupon page response: an optional ad (image plus link) and the
 * industry list. Each industry's scene key and display name drive the tabs.
 */
package com.solletia.mall.coupon.vo;

import java.util.List;

import lombok.Data;

/**
 * 现金券页的行业（场景）列表与广告
 */
@Data
public class SceneVo {
    /**
     * 广告，可为空
     */
    private Ad ad;
    /**
     * 行业，两个时显示左右tab，一个时只显示标题
     */
    private List<Industry> industry;

    @Data
    public static class Ad {
        private String image;
        private String link;
    }

    @Data
    public static class Industry {
        /**
         * 场景，按它取券列表
         */
        private String scene;
        /**
         * 场景名称，tab上显示
         */
        private String sceneName;
    }
}
