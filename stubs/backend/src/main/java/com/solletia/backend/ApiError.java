package com.solletia.backend;

/**
 * 处理器抛出的业务错误：com.solletia 用数字 code（见 ApiException 的错误码），
 * com.obrirex 用 "hapn.*" 文本 err。
 */
public class ApiError extends RuntimeException {
    public final int code;
    public final String err;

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
}
