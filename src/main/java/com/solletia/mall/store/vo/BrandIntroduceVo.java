/*
 * Response body for the brand introduction request: one story item per entry, each with an image
 * and a description, and Lombok @Data accessors.
 */
package com.solletia.mall.store.vo;

import java.util.List;

import lombok.Data;

@Data
public class BrandIntroduceVo {

    private List<Brand> brand_story;

    @Data
    public class Brand {
        /** 图片 */
        private ImageData img;
        private String desc;

        @Data
        public class ImageData {
            private String url;
            private String width;
            private String height;
        }
    }
}
