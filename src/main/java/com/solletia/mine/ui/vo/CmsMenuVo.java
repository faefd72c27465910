/*
 * Data holder for one content menu entry; the constructor fills only title, link and image,
 * leaving others null or zero.
 */
package com.solletia.mine.ui.vo;

import lombok.Data;

@Data
public class CmsMenuVo {

    private String title;
    private String payTitle;
    private String link;
    private String image;
    private String positionId;
    private int imageHeight;
    private int imageWidth;

    public CmsMenuVo(String title, String link, String image) {
        this.title = title;
        this.link = link;
        this.image = image;
    }
}
