package com.solletia.componentservice.api;

/**
 * 接口与网页地址
 */
public class BaseHttpUrl {

    /**
     * 后台接口地址，各模块的 ApiManager 创建时读取；启动与测试时改为本地的后台替身地址
     */
    public static String BASE_URL = "https://api.example/";

    /**
     * 用户使用协议
     */
    public static final String AGREEMENT_USER = "https://m.example/agreement/user.html";

    /**
     * 隐私政策
     */
    public static final String AGREEMENT_PRIVACY = "https://m.example/agreement/privacy.html";

    /**
     * 我的预约
     */
    public static final String MY_APPOINTMENT = "https://m.example/my/appointment";
}
