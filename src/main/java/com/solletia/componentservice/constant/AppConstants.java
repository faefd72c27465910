/*
 * Holds app-wide string constants, mostly key names for the device id, whether the privacy policy
 * was read, and whether login must be forced.
 */
package com.solletia.componentservice.constant;

public class AppConstants {

    /****************************************APP公用接口****************************************/
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String DEVICE_ID = "device_id";   //device_id
    public static final String HAS_READ_PRIVACY_POLICY = "privacy_policy";   //是否已阅读隐私政策
    public static final String NEED_TO_FORCE_LOGIN = "need_to_force_login";   //是否需要强制登录
}
