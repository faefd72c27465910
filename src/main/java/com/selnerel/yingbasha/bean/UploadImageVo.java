/*
 * Read-only result of an image upload: an image id, its URL, and a width and height. All four are
 * kept as strings, so numeric use of the size needs parsing.
 */
package com.selnerel.yingbasha.bean;

/**
 * 上传图片返回
 */
public class UploadImageVo {
    private String img_id;
    private String url;
    private String width;
    private String height;

    public String getImg_id() {
        return img_id;
    }

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
