/*
 * String keys for the preference entries that UserInfoPreference reads and writes, one constant
 * per stored value. The stored text is the constant's value, not its name, and the case varies
 * (PUSH_STATUS is stored upper-case, IS_EXHIBITION_CITY as "exhibitionCity"). Changing a value
 * leaves data already saved under the old key unreachable.
 */
package com.solletia.componentservice.userinfo;

/**
 * 用户信息key常量,相关存储key
 */
public class UserCacheKey {

    public static final String CITY_ID = "city_id";
    public static final String CITY_NAME = "city_name";
    public static final String CITY_SNAME = "city_sname";
    public static final String CITY_SHOW_NAME = "city_show_name";
    public static final String CLIENT_ID = "client_id";
    public static final String PUSH_STATUS = "PUSH_STATUS";
    public static final String SERVER_TEL = "SERVER_TEL";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String CITY_CENTER_LATITUDE = "city_center_latitude";
    public static final String CITY_CENTER_LONGITUDE = "city_center_longitude";
    public static final String USER_INFO = "user_info";
    public static final String LOCAL_CITY = "local_city";
    public static final String IS_FIRST_OPEN = "is_first_open";
    public static final String LAST_VERSION = "last_version";
    public static final String CITY_LIST = "city_list";
    public static final String IS_EXHIBITION_CITY = "exhibitionCity";
    public static final String USER_LAST_USETIME = "last_usetime";
    public static final String AD_DIALOG_INFO = "ad_dialog_info";
    public static final String IM_ACCOUNT = "im_account";
    public static final String IM_TOKEN = "im_token";

}
