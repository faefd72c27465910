/*
 * Contract that SettingActivity fulfils for SettingPresenter: the screen's navigation actions, a
 * cache-clear action, the version label, the push switch state and a share handler fed by the
 * about-us request.
 */
package com.selnerel.yingbasha.component.setting;

import com.selnerel.yingbasha.component.setting.aboutus.AboutUsResult;

public interface SettingView {
    /**
     * 跳转个人资料
     */
    void personalData();

    /**
     * 跳转到账户安全编辑
     */
    void accountSafe();

    /**
     * 提示退出账号的dialog
     */
    void exitLoginDialog();

    void clearCache();

    /**
     * 跳转 意见反馈
     */
    void adviceFeedback();
    void showVersionNumber(String versionNumber);


    void initSwichStatus(boolean isOpen);

    void shareToFriend(AboutUsResult result);
}
