// 替身：代替 QQ 互联 SDK（com.tencent.tauth / com.tencent.connect，没有仓库提供）。本机没有 QQ：分享经应用给的回调报告“未安装 QQ”。
package com.tencent.connect.share;

/**
 * Constants only; the SDK class also offers shareToQzone.
 */
public class QzoneShare {
    public static final String SHARE_TO_QZONE_KEY_TYPE = "req_type";
    public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
}
