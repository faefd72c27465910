/*
 * A lazily created singleton that reads user, city and location values from shared preferences
 * under fixed keys. User info is stored as Base64 text and decoded before Gson parses it as JSON
 * into UserInfoVo. Coordinates are stored as floats and returned as doubles. The client id is the
 * only value this class both reads and writes.
 */
package com.solletia.tracker.vo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.solletia.component.utils.AbBase64;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.componentservice.userinfo.UserInfoVo;

/**
 * 用户信息
 */
public class UserInfoUtils {

    private static final String CITY_ID = "city_id";
    private static final String CITY_NAME = "city_name";
    private static final String LOCAL_CITY = "local_city";
    private static final String USER_INFO = "user_info";
    private static final String LATITUDE = "latitude";//纬度
    private static final String LONGITUDE = "longitude";//经度
    private static final String CLIENT_ID = "client_id";

    /**
     * The holder class is initialised on the first getInstance call, so the JVM's class
     * initialisation creates the instance lazily and exactly once.
     */
    private static class HelperHolder {
        public static final UserInfoUtils helper = new UserInfoUtils();
    }

    public static UserInfoUtils getInstance() {
        return HelperHolder.helper;
    }

    /**
     * 获取当前城市id
     *
     * @return 当前城市id，未保存时为null
     */
    public String getCurrentCityId() {
        return AbSharedPreferencesUtil.getString(CITY_ID, null);
    }

    /**
     * Defaults to an empty string when nothing is saved, unlike getCurrentCityId, which defaults
     * to null.
     */
    public String getClientId() {
        return AbSharedPreferencesUtil.getString(CLIENT_ID, "");
    }

    public void saveClientId(String id) {
        AbSharedPreferencesUtil.putString(CLIENT_ID, id);
    }

    public String getCityName() {
        return AbSharedPreferencesUtil.getString(CITY_NAME, "");
    }

    /**
     * Package-private so that TrackerEvent in the same package can read it.
     */
    String getLocalCity() {
        return AbSharedPreferencesUtil.getString(LOCAL_CITY, "");
    }

    public UserInfoVo getUserInfo() {
        String userInfoVoBase64 = AbSharedPreferencesUtil.getString(USER_INFO, null);
        String userInfoVo = AbBase64.decode(userInfoVoBase64, "utf-8");

        // Empty or missing decoded text gives a blank UserInfoVo instead of null.
        if (!TextUtils.isEmpty(userInfoVo)) {
            Gson gson = new Gson();
            return gson.fromJson(userInfoVo, UserInfoVo.class);
        }
        return new UserInfoVo();
    }

    public double getLat() {
        // The stored float is widened to a double, so the result has only float precision, about
        // seven significant digits. A missing key gives 0.0.
        return Double.valueOf(AbSharedPreferencesUtil.getFloat(LATITUDE, 0));
    }

    public double getLng() {
        return Double.valueOf(AbSharedPreferencesUtil.getFloat(LONGITUDE, 0));
    }
}
