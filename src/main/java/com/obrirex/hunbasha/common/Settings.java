package com.obrirex.hunbasha.common;

/**
 * 接口地址设置（可被 base_url 配置覆盖）
 */
public class Settings {
    public static String BASE_URL = "https://api.online.example";
}
