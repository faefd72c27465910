/*
 * Copies the stored user's profile from the UserInfoPreference singleton into GrowingIO
 * custom-variable slots 1 to 7, with one key/value pair per slot, and translates the member level
 * into a label before writing the last slot.
 */
package com.obrirex.hunbasha.utils;

import com.growingio.android.sdk.collection.GrowingIO;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

public class GrowingIOUtils {

    /**
     * Fetched once when the class loads, so every setCS call writes to the same GrowingIO
     * instance.
     */
    private static GrowingIO mInstance=GrowingIO.getInstance();

    public static void setCS(){
        UserInfoPreference userInfoPreference=UserInfoPreference.getIntence();
        mInstance.setCS1("userId",userInfoPreference.getString("uid"));
        mInstance.setCS2("userName",userInfoPreference.getString("uname"));
        mInstance.setCS3("clientId",userInfoPreference.getClientId());
        mInstance.setCS4("createTime",userInfoPreference.getString("reg_time"));
        // Unlike the other slots, the login time is passed through DateUtil.getTime rather than
        // sent as stored.
        mInstance.setCS5("loginTime", DateUtil.getTime(userInfoPreference.get_time()));
        mInstance.setCS6("\u57ce\u5e02id",UserInfoPreference.getIntence().getString("city_id"));
        String level=userInfoPreference.getULevel();
        // Stays null when the level matches none of the four cases, so setCS7 then receives null;
        // a null level makes the String switch throw NullPointerException.
        String userLevel=null;
        // map the stored member level to its display label
        switch (level){
            case "new":
                userLevel="\u65b0\u4f1a\u5458";
                break;
            case "old":
                userLevel="\u8001\u4f1a\u5458";
                break;
            case  "vip":
                userLevel="vip";
                break;
            case "gold":
                userLevel="\u91d1\u5361";
                break;
        }
        mInstance.setCS7("\u4f1a\u5458\u8eab\u4efd",userLevel);
    }

}
