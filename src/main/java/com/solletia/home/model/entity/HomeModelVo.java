/*
 * Lombok data holder whose nested DataBean carries an image URL and a title.
 */
package com.solletia.home.model.entity;

import lombok.Data;

/**
 * 首页模块数据（vlayout 模块用）
 */
@Data
public class HomeModelVo {

    @Data
    public static class DataBean {
        private String img_url;
        private String title;
    }
}
