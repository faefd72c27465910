/*
 * Builds the check string sent with an SMS-code request. Two fixed strings, the stored client id
 * and the phone number are joined with '+' separators and then MD5-hashed through AbMD5.
 */
package com.solletia.login.api;

import com.solletia.component.utils.AbMD5;
import com.solletia.componentservice.userinfo.UserInfoPreference;

public class SendCodeParam {

    /**
     * 生成发送验证码用的 MD5 校验串
     */
    public static String getSecurityCode(String phone) {
        // The order of the parts matters: moving any part or separator changes the hash.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("YOUR_APP_KEY");
        stringBuffer.append("+");
        stringBuffer.append("YOUR_APP_ID");
        stringBuffer.append("+");
        stringBuffer.append(UserInfoPreference.getInstance().getClientId());
        stringBuffer.append("+");
        stringBuffer.append(phone);
        return AbMD5.stringToMD5(stringBuffer.toString());
    }
}
