package com.solletia.componentservice.api;

/**
 * 接口与网页地址（网页在接口域名的 h5/ 下）
 */
public class BaseHttpUrl {

    /**
     * 后台接口地址，各模块的 ApiManager 创建时读取；启动与测试时改为本地的后台替身地址
     */
    public static String BASE_URL = "https://api.example/";

    /**
     * 用户使用协议
     */
    public static final String AGREEMENT_USER = BASE_URL + "h5/agreement-user";

    /**
     * 隐私政策
     */
    public static final String AGREEMENT_PRIVACY = BASE_URL + "h5/agreement-privacy";

    /**
     * 我的预约
     */
    public static final String MY_APPOINTMENT = BASE_URL + "h5/appointment";
}
