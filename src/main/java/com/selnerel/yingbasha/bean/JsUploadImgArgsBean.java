/*
 * Read-only holder of three strings, action, name and num. Because num is kept as a String, any
 * numeric use needs parsing.
 */
package com.selnerel.yingbasha.bean;

/**
 * 网页上传图片参数
 */
public class JsUploadImgArgsBean {
    private String action;
    private String name;
    private String num;

    public String getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}
