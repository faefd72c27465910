/*
 * Reads and writes user, city, location and app-state values in shared preferences through
 * AbSharedPreferencesUtil, keyed by UserCacheKey constants. The user profile is stored as Gson
 * JSON, Base64-encoded as UTF-8, and is mirrored in memory as BaseApplication.mUserInfoVo. Readers
 * check that in-memory copy before decoding storage. The profile setters change the in-memory copy
 * and hand it to BaseApplication.initUserInfo, so mUserInfoVo must be non-null before they, or
 * isLogin, are called.
 */
package com.solletia.componentservice.userinfo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.solletia.component.utils.AbBase64;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.componentservice.application.BaseApplication;

/**
 * 用户信息存储
 */
public class UserInfoPreference {

    private static UserInfoPreference mUserInfoPreference;

    /**
     * Created on the first call and reused by every later caller.
     */
    public static UserInfoPreference getInstance() {
        if (mUserInfoPreference == null) {
            mUserInfoPreference = new UserInfoPreference();
        }
        return mUserInfoPreference;
    }

    /**
     * 保存当前城市信息
     *
     * @param cityListVo
     */
    public void saveCurrentCity(CityListVo cityListVo) {
        AbSharedPreferencesUtil.putString(UserCacheKey.CITY_ID, cityListVo.getCitySiteId());
        AbSharedPreferencesUtil.putString(UserCacheKey.CITY_NAME, cityListVo.getCityName());
        AbSharedPreferencesUtil.putString(UserCacheKey.CITY_SNAME, cityListVo.getCityEname());
        AbSharedPreferencesUtil.putString(UserCacheKey.CITY_SHOW_NAME, cityListVo.getCityShowName());
        // The exhibition flag is an int, unlike the four string fields stored above it.
        AbSharedPreferencesUtil.putInt(UserCacheKey.IS_EXHIBITION_CITY, cityListVo.getExhibitionCity());
    }

    /**
     * 清除当前城市
     */
    public void clearCurrentCity() {
        AbSharedPreferencesUtil.putString(UserCacheKey.CITY_ID, null);
        AbSharedPreferencesUtil.putString(UserCacheKey.CITY_NAME, null);
        AbSharedPreferencesUtil.putString(UserCacheKey.CITY_SNAME, null);
        AbSharedPreferencesUtil.putString(UserCacheKey.CITY_SHOW_NAME, null);
        // After clearing, getExhibitionCity returns -1 rather than its default 0, so a cleared
        // city can be told apart from one that was never saved.
        AbSharedPreferencesUtil.putInt(UserCacheKey.IS_EXHIBITION_CITY, -1);
    }

    /**
     * 获取当前城市id
     *
     * @return
     */
    public String getCurrentCityId() {
        // Unlike the other string getters, this one defaults to null, so callers must check for
        // null rather than for an empty string.
        return AbSharedPreferencesUtil.getString(UserCacheKey.CITY_ID, null);
    }

    public String getClientId() {
        return AbSharedPreferencesUtil.getString(UserCacheKey.CLIENT_ID, "");
    }

    public void saveClientId(String clientId) {
        AbSharedPreferencesUtil.putString(UserCacheKey.CLIENT_ID, clientId);
    }

    /**
     * 获取当前城市名称
     *
     * @return 城市名称
     */
    public String getCityName() {
        return AbSharedPreferencesUtil.getString(UserCacheKey.CITY_NAME, "");
    }

    /**
     * 获取当前城市的显示名称
     * @return 城市显示名称
     */
    public String getCurrentCityShowName() {
        String currentCityShowName = AbSharedPreferencesUtil.getString(UserCacheKey.CITY_SHOW_NAME, "");
        // Falls back to the plain city name when no show name is stored; a non-empty show name is
        // read a second time and returned.
        return AbStringUtils.isNullOrEmpty(currentCityShowName) ? getCityName() : AbSharedPreferencesUtil.getString(UserCacheKey.CITY_SHOW_NAME, "");
    }

    /**
     * 获取推送状态，true为接受推送
     *
     * @return
     */
    public boolean getPushStatus() {
        // Defaults to true, so push is treated as on until savePushStatus(false) is called.
        return AbSharedPreferencesUtil.getBoolean(UserCacheKey.PUSH_STATUS, true);
    }

    public void savePushStatus(boolean status) {
        AbSharedPreferencesUtil.putBoolean(UserCacheKey.PUSH_STATUS, status);
    }

    public void saveServerTel(String serverTel) {
        AbSharedPreferencesUtil.putString(UserCacheKey.SERVER_TEL, serverTel);
    }

    public String getServerTel() {
        return AbSharedPreferencesUtil.getString(UserCacheKey.SERVER_TEL, "");
    }

    public void saveLatLng(double latitude, double longitude) {
        // The doubles are stored as floats, so about seven significant digits survive, and the
        // getters may return values that differ in the low digits from what was saved.
        AbSharedPreferencesUtil.putFloat(UserCacheKey.LONGITUDE, Float.valueOf(longitude + ""));
        AbSharedPreferencesUtil.putFloat(UserCacheKey.LATITUDE, Float.valueOf(latitude + ""));
    }

    public double getLat() {
        // Returns 0 when nothing has been saved, which callers cannot tell apart from a real
        // coordinate of 0.
        return Double.valueOf(AbSharedPreferencesUtil.getFloat(UserCacheKey.LATITUDE, 0f));
    }

    public double getLng() {
        return Double.valueOf(AbSharedPreferencesUtil.getFloat(UserCacheKey.LONGITUDE, 0f));
    }

    public void saveCurrentUserInfo(UserInfoVo userInfoVo) {
        AbSharedPreferencesUtil.putString(UserCacheKey.USER_INFO, AbBase64.encode(new Gson().toJson(userInfoVo), "utf-8"));
    }

    public void clearUserInfo() {
        AbSharedPreferencesUtil.putString(UserCacheKey.USER_INFO, "");
        // Resets to an empty object rather than null, so code that dereferences mUserInfoVo
        // directly keeps working after logout.
        BaseApplication.mUserInfoVo = new UserInfoVo();
    }

    public UserInfoVo initUserInfo() {
        String userInfoDes = AbBase64.decode(AbSharedPreferencesUtil.getString(UserCacheKey.USER_INFO, null), "utf-8");
        // If nothing is stored, or the stored text decodes to empty, a blank UserInfoVo is
        // returned; malformed JSON makes Gson throw instead.
        if (TextUtils.isEmpty(userInfoDes)) {
            return new UserInfoVo();
        }
        return new Gson().fromJson(userInfoDes, UserInfoVo.class);
    }

    public UserInfoVo getCurrentUserInfo() {
        // The in-memory copy wins; a profile decoded from storage is returned but is not assigned
        // back to mUserInfoVo.
        if (BaseApplication.mUserInfoVo != null) {
            return BaseApplication.mUserInfoVo;
        }
        String userInfoDes = AbBase64.decode(AbSharedPreferencesUtil.getString(UserCacheKey.USER_INFO, null), "utf-8");
        if (!TextUtils.isEmpty(userInfoDes)) {
            return new Gson().fromJson(userInfoDes, UserInfoVo.class);
        }
        return new UserInfoVo();
    }

    //存手机号
    public void savePhone(CharSequence phone) {
        // toString() fails on a null argument, and the call needs mUserInfoVo to be non-null.
        BaseApplication.mUserInfoVo.setPhone(phone.toString());
        BaseApplication.initUserInfo(BaseApplication.mUserInfoVo);
    }

    //存头像
    public void saveAvatar(CharSequence avatar) {
        BaseApplication.mUserInfoVo.setAvatar(avatar.toString());
        BaseApplication.initUserInfo(BaseApplication.mUserInfoVo);
    }

    //存昵称
    public void saveName(CharSequence name) {
        BaseApplication.mUserInfoVo.setUname(name.toString());
        BaseApplication.initUserInfo(BaseApplication.mUserInfoVo);
    }

    //存是否已设置密码
    public void savePwd(boolean isSetPwd) {
        BaseApplication.mUserInfoVo.setIs_set_pwd(isSetPwd);
        BaseApplication.initUserInfo(BaseApplication.mUserInfoVo);
    }

    //存 token 过期时间
    public void saveTokenExpireTime(long expire) {
        BaseApplication.mUserInfoVo.setToken_expire_time(expire);
        BaseApplication.initUserInfo(BaseApplication.mUserInfoVo);
    }

    //存 token
    public void saveAccessToken(String access_token) {
        BaseApplication.mUserInfoVo.setAccess_token(access_token);
        BaseApplication.initUserInfo(BaseApplication.mUserInfoVo);
    }

    /**
     * 获取当前的token
     * @return 当前的token
     */
    public String getCurrentToken() {
        // Same order as getCurrentUserInfo: the memory copy first, then the decoded stored
        // profile.
        if (BaseApplication.mUserInfoVo != null) {
            return BaseApplication.mUserInfoVo.getAccess_token();
        }
        return getCurrentUserInfo().getAccess_token();
    }

    /**
     * 获取当前的userId
     * @return 当前的userId
     */
    public String getUserId() {
        if (BaseApplication.mUserInfoVo != null) {
            return BaseApplication.mUserInfoVo.getUid() + "";
        }
        return getCurrentUserInfo().getUid() + "";
    }

    /**
     * 是否登录
     * @return true: 登录状态
     */
    public boolean isLogin() {
        // Reads mUserInfoVo with no storage fallback, so it relies on the in-memory profile being
        // set; a non-empty access token counts as logged in.
        return !TextUtils.isEmpty(BaseApplication.mUserInfoVo.getAccess_token());
    }

    /**
     * 保存位置城市
     *
     * @param cityName 城市名称
     */
    public void saveLocalCity(String cityName) {
        AbSharedPreferencesUtil.putString(UserCacheKey.LOCAL_CITY, cityName);
    }

    /**
     * 获取位置城市
     * @return 城市名称
     */
    public String getLocalCity() {
        return AbSharedPreferencesUtil.getString(UserCacheKey.LOCAL_CITY, "");
    }

    /**
     * 是否第一次打开
     * @return
     */
    public boolean isFirst() {
        // Defaults to true, so a fresh install reports its first open until setFirst() stores
        // false.
        return AbSharedPreferencesUtil.getBoolean(UserCacheKey.IS_FIRST_OPEN, true);
    }

    /**
     * 标记已不是第一次打开
     */
    public void setFirst() {
        AbSharedPreferencesUtil.putBoolean(UserCacheKey.IS_FIRST_OPEN, false);
    }

    public String getLastVersion() {
        return AbSharedPreferencesUtil.getString(UserCacheKey.LAST_VERSION, "");
    }

    public void saveLastVersion(String version) {
        AbSharedPreferencesUtil.putString(UserCacheKey.LAST_VERSION, version);
    }

    /**
     * 保存城市信息列表
     */
    public void saveCityList(String oriCityJson) {
        AbSharedPreferencesUtil.putString(UserCacheKey.CITY_LIST, oriCityJson);
    }


    public String getCityList() {
        return AbSharedPreferencesUtil.getString(UserCacheKey.CITY_LIST, "");
    }

    /**
     * 获取是否展会城市
     */

    public int getExhibitionCity() {
        return AbSharedPreferencesUtil.getInt(UserCacheKey.IS_EXHIBITION_CITY,0);

    }

    /**
     * 保存城市中心经纬度
     *
     * @param cityCenterLongitude 经度
     * @param cityCenterLatitude  纬度
     */
    public void saveCityCenterLatLng(String cityCenterLongitude, String cityCenterLatitude) {
        // Longitude comes first in both the arguments and the writes; each string is parsed to a
        // float by ParseUtil.
        AbSharedPreferencesUtil.putFloat(UserCacheKey.CITY_CENTER_LONGITUDE, ParseUtil.parseFloat(cityCenterLongitude));
        AbSharedPreferencesUtil.putFloat(UserCacheKey.CITY_CENTER_LATITUDE, ParseUtil.parseFloat(cityCenterLatitude));
    }


    /**
     * 获取城市中心纬度
     */
    public double getCityCenterLat() {
        return Double.valueOf(AbSharedPreferencesUtil.getFloat(UserCacheKey.CITY_CENTER_LATITUDE, 0f));
    }

    /**
     * 获取城市中心经度
     */
    public double getCityCenterLng() {
        return Double.valueOf(AbSharedPreferencesUtil.getFloat(UserCacheKey.CITY_CENTER_LONGITUDE, 0f));
    }

    /**
     * 保存最后一次使用时间
     *
     * @param time
     */
    public void saveLastUseTime(long time) {
        AbSharedPreferencesUtil.putLong(UserCacheKey.USER_LAST_USETIME, time);
    }


    /**
     * 获取最后一次使用时间
     */

    public long getLastUseTime() {
        // Returns 0 if no use time has ever been saved.
        return AbSharedPreferencesUtil.getLong(UserCacheKey.USER_LAST_USETIME, 0);
    }

    /**
     * 广告弹窗（图片地址+链接）是否还没弹过
     */
    public boolean isNotContainAdDialogInfo(String dialogInfo) {
        String shown = AbSharedPreferencesUtil.getString(UserCacheKey.AD_DIALOG_INFO, "");
        // Shown entries are joined by newlines. For example, with "a\nb" stored, the query "b"
        // finds an exact match and returns false. An empty store splits into a single "", so only
        // an empty query matches it.
        for (String info : shown.split("\n")) {
            if (info.equals(dialogInfo)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 记下已弹过的广告弹窗（图片地址+链接），同一广告只弹一次
     */
    public void saveAdDialogInfo(String dialogInfo) {
        String shown = AbSharedPreferencesUtil.getString(UserCacheKey.AD_DIALOG_INFO, "");
        // Appends without checking for duplicates; starting from "", saving "a" and then "b"
        // stores "a\nb", with no leading separator.
        AbSharedPreferencesUtil.putString(UserCacheKey.AD_DIALOG_INFO, shown.isEmpty() ? dialogInfo : shown + "\n" + dialogInfo);
    }

    /**
     * 保存即时通讯登录成功的账号与 token
     */
    public void saveIMData(String account, String token) {
        AbSharedPreferencesUtil.putString(UserCacheKey.IM_ACCOUNT, account);
        AbSharedPreferencesUtil.putString(UserCacheKey.IM_TOKEN, token);
    }
}
