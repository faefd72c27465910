/*
 * Declares the home screen presenter's operations. Only getHomeData and appInstall take a
 * caller-supplied map; the rest take no arguments.
 */
package com.solletia.home.presenter;

import java.util.HashMap;

public interface HomeFragmentPresenter {
    void getHomeData(HashMap<String, Object> queryMap, boolean isShowDialog);

    /**
     * 获取用户签到状态
     */
    void getSignStatus();

    /**
     * 获取用户未读消息数
     */
    void getUnReadMessage();

    void appInstall(HashMap<String, Object> map);

    void getExpoInfo();

    void getLeadAdData();

    void getHome();
}
