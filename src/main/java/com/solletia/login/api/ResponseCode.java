/*
 * Integer business codes for login responses: zero marks success, and the others name phone and
 * WeChat-binding cases.
 */
package com.solletia.login.api;

public class ResponseCode {
    public static final int SUCCESS_CODE = 0;
    public static final int PHONE_NO_REGISTER = 10016;
    public static final int PHONE_IS_REGISTERED = 10009;
    public static final int WEIXIN_PHONE_IS_BINDED = 10227;
    public static final int WEIXIN_UN_BIND_PHONE = 10228;

}
