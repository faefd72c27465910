/*
 * Callbacks that AboutUsActivity implements to render about-us data.
 */
package com.selnerel.yingbasha.component.setting.aboutus;

public interface AboutUsView {
    void showQRCode(String link);
    void showTips(String title);
    void shareToFriend(ShareContentVo contentVo);
}
