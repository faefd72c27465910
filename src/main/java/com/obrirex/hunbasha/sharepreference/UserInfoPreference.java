/*
 * Process-wide store for user, city and push settings, backed by one private SharedPreferences
 * file named by UserCacheKey.key. getIntence lazily builds the single instance from the
 * application context. Every setter then stages values on one shared Editor and commits them
 * synchronously, so a value is on disk when the setter returns. Getters read straight from
 * SharedPreferences with per-method defaults, so the same key can read as null, empty or a
 * fallback depending on the method used.
 */
package com.obrirex.hunbasha.sharepreference;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obrirex.hunbasha.BaseApplication;

import java.util.ArrayList;

public class UserInfoPreference {
    /**
     * Created on the first getIntence call and then reused for the life of the process.
     */
    private static UserInfoPreference mUserInfoPreference;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor mEditor;
    private String _time;


    /**
     * Needs BaseApplication.getInstance() to return the application, so the first call must come
     * after the application object exists.
     */
    public static UserInfoPreference getIntence() {
        if (mUserInfoPreference == null) {
            mUserInfoPreference = new UserInfoPreference(BaseApplication.getInstance());
        }
        return mUserInfoPreference;
    }

    private UserInfoPreference(Application context) {
        // The file is named by UserCacheKey.key.
        sharedPreferences = context.getSharedPreferences(UserCacheKey.key, Context.MODE_PRIVATE);
        // One Editor serves all writes; values put on it stay staged until the next commit, which
        // every writing method here ends with.
        mEditor = sharedPreferences.edit();
    }

    /**
     * A null content removes the key, because putString with null is treated as remove.
     */
    public void setString(String key, String content) {
        mEditor.putString(key, content);
        mEditor.commit();
    }

    public void setInt(String key, int content) {
        mEditor.putInt(key, content);
        mEditor.commit();
    }

    public void setBoolean(String key, boolean content) {
        mEditor.putBoolean(key, content);
        mEditor.commit();
    }

    public void setLong(String key, long content) {
        mEditor.putLong(key, content);
        mEditor.commit();
    }

    /**
     * Returns null when the key is absent, whereas getULevel, getUserPhone, getUserQQ and
     * getLocationCity fall back to an empty string.
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    /**
     * An absent key reads as 0, which cannot be told apart from a stored 0.
     */
    public int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0l);
    }

    /**
     * Defaults to true when absent, so with UserCacheKey.GETUI push reads as on until
     * saveGeTuiIsOpen(false) is called.
     */
    public boolean geGeTui(String key) {
        return sharedPreferences.getBoolean(key, true);
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Reads the UserCacheKey._TIME entry; the _time field is not consulted.
     */
    public String get_time() {
        return sharedPreferences.getString(UserCacheKey._TIME, null);
    }

    public void set_time(String _time) {
        mEditor.putString(UserCacheKey._TIME, _time);
        mEditor.commit();
    }

    /**
     * Requires getUser() and its getAvatar() to be non-null, or a NullPointerException is thrown
     * before commit. All values go in one commit, and any null string among them removes its key.
     * Keys this method does not touch, such as the city keys or the client id, keep their values.
     */
    public void saveUserInfo(UserInfoVo userInfoVo) {
        mEditor.putString(UserCacheKey.REG_TIME, userInfoVo.getUser().getReg_time());
        mEditor.putString(UserCacheKey.ACCESS_TOKEN, userInfoVo.getAccess_token());
        mEditor.putLong(UserCacheKey.TOKEN_EXPIRE_TIME, userInfoVo.getToken_expire_time());
        mEditor.putString(UserCacheKey.BBS_QIANDAO, userInfoVo.getUser().getBbs_qiandao());
        mEditor.putString(UserCacheKey.QIANDAO, userInfoVo.getUser().getQiandao());
        mEditor.putString(UserCacheKey.UID, userInfoVo.getUser().getUid());
        mEditor.putString(UserCacheKey.U_LEVEL, userInfoVo.getUser().getU_level());
        mEditor.putString(UserCacheKey.UNAME, userInfoVo.getUser().getUname());
        mEditor.putString(UserCacheKey.ALL_SCORE, userInfoVo.getUser().getAll_score());
        mEditor.putString(UserCacheKey.BWC_SCORE, userInfoVo.getUser().getBwc_score());
        mEditor.putString(UserCacheKey.YC_SCORE, userInfoVo.getUser().getYc_score());
        mEditor.putString(UserCacheKey.BW_YC_SCORE, userInfoVo.getUser().getBw_yc_score());
        mEditor.putBoolean(UserCacheKey.BIND_STATUS, userInfoVo.getUser().isBind_status());
        mEditor.putString(UserCacheKey.HONOR_LEVEL, userInfoVo.getUser().getHonor_level());
        mEditor.putString(UserCacheKey.PHONE, userInfoVo.getUser().getPhone());
        mEditor.putString(UserCacheKey.LAST_LOGIN_TIME, userInfoVo.getUser().getLast_login_time());
        mEditor.putString(UserCacheKey.QRCODE_IMG, userInfoVo.getUser().getQrcode_img());
        mEditor.putString(UserCacheKey.TODAY_ALL_SCORE, userInfoVo.getUser().getToday_all_score());
        mEditor.putString(UserCacheKey.TODAY_BWC_SCORE, userInfoVo.getUser().getToday_bwc_score());
        mEditor.putString(UserCacheKey.TODAY_YC_SCORE, userInfoVo.getUser().getToday_yc_score());
        mEditor.putString(UserCacheKey.TODAY_BW_YC_SCORE, userInfoVo.getUser().getToday_bw_yc_score());
        mEditor.putString(UserCacheKey.SMALL, userInfoVo.getUser().getAvatar().getSmall());
        mEditor.putString(UserCacheKey.MEDIUM, userInfoVo.getUser().getAvatar().getMedium());
        mEditor.putString(UserCacheKey.ORIGIN, userInfoVo.getUser().getAvatar().getOrigin());
        mEditor.putString(UserCacheKey.GENDER, userInfoVo.getUser().getGender());
        mEditor.putString(UserCacheKey.QQ, userInfoVo.getUser().getQq());
        mEditor.putString(UserCacheKey.LIVE_CITY, userInfoVo.getUser().getLive_city());
        mEditor.commit();
    }

    /**
     * Saves a UserInfoVo whose user and avatar are freshly created empty beans. Every string key
     * written by saveUserInfo is removed because its value is null, BIND_STATUS becomes false and
     * TOKEN_EXPIRE_TIME becomes 0. Afterwards getString(UserCacheKey.UID) returns null and
     * getUserPhone returns "". The avatar must be attached, since saveUserInfo reads it.
     */
    public void clearUserInfo() {
        UserInfoVo userInfoVo = new UserInfoVo();
        UserInfoVo.UserBean userBean = new UserInfoVo.UserBean();
        UserInfoVo.UserBean.AvatarBean avatar = new UserInfoVo.UserBean.AvatarBean();
        userBean.setAvatar(avatar);
        userInfoVo.setUser(userBean);
        saveUserInfo(userInfoVo);
    }

    /**
     * 获得用户等级
     *
     * @return
     */
    public String getULevel() {
        return sharedPreferences.getString(UserCacheKey.U_LEVEL, "");
    }

    /**
     * 获得用户电话
     *
     * @return
     */
    public String getUserPhone() {
        return sharedPreferences.getString(UserCacheKey.PHONE, "");
    }

    /**
     * 获得用户qq
     *
     * @return
     */
    public String getUserQQ() {
        return sharedPreferences.getString(UserCacheKey.QQ, "");
    }

    /**
     * 存储用户信息到本地
     *
     * @param key
     * @param content
     */
    public void setUserData(String key, String content) {
        // Same effect as setString.
        mEditor.putString(key, content);
        mEditor.commit();
    }

    public void setUserQQ(String qq) {
        mEditor.putString(UserCacheKey.QQ, qq);
        mEditor.commit();
    }

    public void setUserPhone(String phone) {
        mEditor.putString(UserCacheKey.PHONE, phone);
        mEditor.commit();
    }

    /**
     * 设置头型
     */
    public void setUserLogo(String small, String medium, String origin) {
        // The three avatar sizes are committed together in a single commit.
        mEditor.putString(UserCacheKey.SMALL, small);
        mEditor.putString(UserCacheKey.MEDIUM, medium);
        mEditor.putString(UserCacheKey.ORIGIN, origin);
        mEditor.commit();
    }

    public String getLocationCity() {
        return sharedPreferences.getString(UserCacheKey.LOCATIONCITY, "");
    }

    public void setLocationCity(String locationCity) {
        mEditor.putString(UserCacheKey.LOCATIONCITY, locationCity);
        mEditor.commit();
    }

    /**
     * Gson turns the list into a JSON string under CITY_LIST; if serialisation throws, the
     * exception is printed and the previously stored list is left as it was.
     */
    public void saveCityList(ArrayList<CityVo> dataList) {
        try {
            String cityList = new Gson().toJson(dataList);
            mEditor.putString(UserCacheKey.CITY_LIST, cityList);
            mEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void saveCurrentCity(CityVo cityVo) {
        // cityVo must be non-null; each of its six string fields goes to its own CITY_ key, and a
        // null field removes that key.
        mEditor.putString(UserCacheKey.CITY_ID, cityVo.getCity_id());
        mEditor.putString(UserCacheKey.CITY_NAME, cityVo.getName());
        mEditor.putString(UserCacheKey.CITY_SNAME, cityVo.getSname());
        mEditor.putString(UserCacheKey.CITY_MARK, cityVo.getMark());
        mEditor.putString(UserCacheKey.CITY_HOST, cityVo.getHost());
        mEditor.putString(UserCacheKey.CITY_LOGO, cityVo.getLogo());
        mEditor.commit();
    }

    public void saveGeTuiIsOpen(boolean isOpen) {
        mEditor.putBoolean(UserCacheKey.GETUI, isOpen);
        mEditor.commit();
    }

    public void saveClientId(String clientId) {
        mEditor.putString(UserCacheKey.CLIENT_ID, clientId);
        mEditor.commit();
    }

    public String getClientId() {
        // Null when no client id has been saved.
        return sharedPreferences.getString(UserCacheKey.CLIENT_ID, null);
    }

    public void setFirstOpen() {
        // Only ever writes false, so getFirstOpen reports true until this has run once.
        mEditor.putBoolean(UserCacheKey.FIRST_OPEN, false);
        mEditor.commit();
    }

    public boolean getFirstOpen() {
        return sharedPreferences.getBoolean(UserCacheKey.FIRST_OPEN, true);
    }


}
