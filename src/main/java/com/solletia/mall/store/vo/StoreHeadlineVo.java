/*
 * Carries a store's headline entry: one nested object holding a description, an image URL, a video
 * flag kept as a string, and a link.
 */
package com.solletia.mall.store.vo;

import lombok.Data;

/**
 * 门店头条（动态）入口
 */
@Data
public class StoreHeadlineVo {

    private Dongtai dongtai;

    @Data
    public static class Dongtai {
        private String desc;
        private String img_url;
        /** "1" 表示有视频 */
        private String has_video;
        private String link;
    }
}
