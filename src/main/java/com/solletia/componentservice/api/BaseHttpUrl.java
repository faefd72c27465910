/*
 * Holds the server root and the page addresses built on it as mutable statics.
 */
package com.solletia.componentservice.api;

/**
 * 接口与网页地址（网页在接口域名的 h5/ 下）
 */
public class BaseHttpUrl {

    /**
     * 后台接口地址，各模块的 ApiManager 创建时读取；启动与测试时经 setBaseUrl 改为本地的后台替身地址，网页地址随之改
     */
    public static String BASE_URL = "https://api.example/";

    /**
     * 用户使用协议
     */
    public static String AGREEMENT_USER = BASE_URL + "h5/agreement-user";

    /**
     * 隐私政策
     */
    public static String AGREEMENT_PRIVACY = BASE_URL + "h5/agreement-privacy";

    /**
     * 我的预约
     */
    public static String MY_APPOINTMENT = BASE_URL + "h5/appointment";

    /**
     * 改接口地址，网页地址随之改
     */
    public static void setBaseUrl(String baseUrl) {
        // The page addresses were concatenated once at class load, so they are rebuilt here. The
        // new root needs a trailing slash because the paths are appended directly.
        BASE_URL = baseUrl;
        AGREEMENT_USER = BASE_URL + "h5/agreement-user";
        AGREEMENT_PRIVACY = BASE_URL + "h5/agreement-privacy";
        MY_APPOINTMENT = BASE_URL + "h5/appointment";
    }
}
