/*
 * Holds the title, text, image URL and link for sharing an item; Lombok generates accessors,
 * equals, hashCode and toString.
 */
package com.solletia.mall.album.vo;

import lombok.Data;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString
@Data
public class ShareVo {
    /**
     * 分享标题
     */
    private String title;

    /**
     * 描述
     */
    private String desc;


    /**
     * 内容
     */
    private String content;

    /**
     * 分享图片url
     */
    private String img_url;

    /**
     * 分享链接
     */
    private String link;
}
