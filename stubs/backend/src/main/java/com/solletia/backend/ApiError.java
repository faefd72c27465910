// 后端替身（两个 App 的 API 服务的本地小实现）的一部分，见 BackendServer。
package com.solletia.backend;

/**
 * 处理器抛出的业务错误：com.solletia 用数字 code（见 ApiException 的错误码），
 * com.obrirex 用 "hapn.*" 文本 err。
 */
public class ApiError extends RuntimeException {
    public final int code;
    public final String err;
    /** 出错时仍要带回的 data（例如微信未绑定手机时的 openid） */
    public Object data;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
        this.err = "hapn.fail";
    }

    public ApiError(String err, String msg) {
        super(msg);
        this.code = 140501;
        this.err = err;
    }

    public ApiError with(Object data) {
        this.data = data;
        return this;
    }
}
