// 后端替身（两个 App 的 API 服务的本地小实现）的一部分，见 BackendServer。
package com.solletia.backend;

/** com.solletia 的错误码（与 component.http.exception.ApiException 一致）及 com.obrirex 的 err 文本。 */
public final class Codes {
    private Codes() {
    }

    public static final int OK = 0;
    public static final int UNKNOWN = 140501;
    public static final int ARGS_ERROR = 140502;
    public static final int PHONE_ERROR = 140503;
    public static final int U_ARGS_REQUIRED = 140507;
    public static final int U_USERINVILD = 140508;
    public static final int U_USER_BOUNDED = 140509;
    public static final int U_PHONE_BOUNDED = 140510;
    public static final int U_EXISTS = 140511;
    public static final int CODE_ERR = 140516;
    public static final int ERROR_VCODE = 10002;
    public static final int ERROR_UESER_NAME = 10003;
    public static final int ERROR_PASSWORD = 10004;
    public static final int ADDRESS_ZISE = 10011;
    public static final int SAME_NICKNAME = 10012;
    public static final int TOKEN_ERROR = 10015;
    public static final int INVALID_PHONE = 10018;
    public static final int ALBUM_TAKE_OFF = 1001;
    public static final int STORE_TAKE_OFF = 30001;
    public static final int ORDER_TRANSFER_NO_BIND_ALIPAY_ERROR = 50800;

    public static final String HAPN_OK = "hapn.ok";
    public static final String HAPN_LOGIN = "hapn.u_login";
    public static final String HAPN_FAIL = "hapn.fail";
}
