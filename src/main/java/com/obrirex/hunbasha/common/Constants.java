/*
 * Global values: the screen size filled in at startup by BaseApplication, a fixed channel name and
 * a temporary photo file name.
 */
package com.obrirex.hunbasha.common;

/**
 * 全局常量
 */
public class Constants {
    // 屏幕宽高（BaseApplication 启动时赋值）
    public static int DISPLAY_WIDTH;
    public static int DISPLAY_HEIGHT;
    // 渠道号
    public static final String APP_CHANNEL = "official";
    // 拍照临时文件名
    public static String PICTURE_TMPURL = "image.jpg";
}
