/*
 * Holds one list entry as mutable data: titles, route, count and a single image, plus nested cover
 * and video holders of url and size; Lombok generates accessors and toString.
 */
package com.solletia.mall.album.vo;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class AtlasListItemVo {

    //数据类型
    private String title;
    //数据类型基本信息
    private String icon_title;
    //跳转路由
    private String dests;
    //封面
    private CoverInfoVo cover;
    //视屏封面 图片可能没有
    private VideoInfoVo video;
    //数量
    private String pic_count;

    private String id;

    private String type;

    private String img_url;

    private String img_title;



    /**
     * Non-static inner class, so creating one needs an enclosing AtlasListItemVo instance.
     */
    @Data
    public class CoverInfoVo {
        private String url;

        private String width;

        private String height;

    }

    @Data
    public class VideoInfoVo {
        private String url;

        private String width;

        private String height;
    }


}
