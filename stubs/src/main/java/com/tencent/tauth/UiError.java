// 替身：代替 QQ 互联 SDK（com.tencent.tauth / com.tencent.connect，没有仓库提供）。本机没有 QQ：分享经应用给的回调报告“未安装 QQ”。
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    /** 本机没有 QQ 时各分享调用报告的错误。 */
    public static UiError notInstalled() {
        return new UiError(-6, "未安装QQ", null);
    }
}
