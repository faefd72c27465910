/*
 * Callbacks the activity implements so the presenter can push user info, gender code, saved
 * address and baby status text into the screen.
 */
package com.selnerel.yingbasha.component.setting.personaldata;

public interface PersonalDataVew {


    void changeOperationStatusBtn(boolean visible, String text);

    void changeBabyStatusLayout(String text);

    void setSex(int sex);

    void savaAddress(String s);

    void setUserInfo(String name, String gender, String address, String avatarUrl);
}
