/*
 * Response type for an image upload: the base result fields plus a data payload of type
 * UploadImageVo.
 */
package com.selnerel.yingbasha.bean;

import com.obrirex.hunbasha.http.BaseResult;

/**
 * 图片：上传结果
 */
public class UploadImageResult extends BaseResult {

    private UploadImageVo data;

    public UploadImageVo getData() {
        return data;
    }

    public void setData(UploadImageVo data) {
        this.data = data;
    }

}
