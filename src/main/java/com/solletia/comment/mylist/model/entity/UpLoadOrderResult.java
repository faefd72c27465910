/*
 * Lombok @Data holder for the upload-order button's visibility flag, title and ciw value.
 */
package com.solletia.comment.mylist.model.entity;

import lombok.Data;

@Data
public class UpLoadOrderResult {

    /**
     * 是否显示上传订单按钮
     */
    private String isShow;
    private String btnTitle;
    private String ciw;
}
