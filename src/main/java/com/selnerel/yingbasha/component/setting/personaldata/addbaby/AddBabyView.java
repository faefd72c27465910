/*
 * Callbacks the presenter uses to push baby data, picker results and edit completion to the
 * screen.
 */
package com.selnerel.yingbasha.component.setting.personaldata.addbaby;

public interface AddBabyView {
    void showBabyBrithday(String birthday);

    void showBabyAge(String age);

    void showBabyImage(String imagePath);

    void setSex(int s);

    void showBabyInfo(MyBabyInfoResult result);

    void editOk();
}
