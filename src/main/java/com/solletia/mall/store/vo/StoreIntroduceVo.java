/*
 * Holds a store introduction response: the store name, ranking text, a collected flag, a wrapped
 * description, and a titled list of environment pictures whose width and height are strings.
 */
package com.solletia.mall.store.vo;

import java.util.List;

import lombok.Data;

/**
 * 门店介绍（mall/store/intro/get-intro/）
 */
@Data
public class StoreIntroduceVo {

    private Intro intro;

    @Data
    public static class Intro {
        private String store_name;
        /** 排名文字 */
        private String top;
        private boolean is_collect;
        private IntroBean intro;
        /** 环境标题 */
        private String pic_title;
        private List<PicListBean> list;

        /** lombok 对 boolean is_collect 生成 isIs_collect，调用方用 is_collect() */
        public boolean is_collect() {
            // Reads the same field as the Lombok-generated getter, so either accessor can be
            // called.
            return is_collect;
        }
    }

    @Data
    public static class IntroBean {
        private String desc;
    }

    @Data
    public static class PicListBean {
        private Img img;
        private String desc;
    }

    @Data
    public static class Img {
        private String url;
        private String width;
        private String height;
    }
}
