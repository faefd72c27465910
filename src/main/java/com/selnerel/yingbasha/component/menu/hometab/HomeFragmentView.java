/*
 * Contract between HomeFragmentPresenter and the home screen: the presenter calls the header,
 * refresh, error, update, install-failure, pregnancy and birthday methods. The city, listener and
 * announcement methods are not called by that presenter.
 */
package com.selnerel.yingbasha.component.menu.hometab;

import com.selnerel.yingbasha.component.menu.hometab.result.HomeFragmentIndexResult;
import com.selnerel.yingbasha.component.menu.hometab.result.NewestVersionResult;
import com.selnerel.yingbasha.component.menu.hometab.vo.IncubationInfoVo;

public interface HomeFragmentView {
    void initHead(HomeFragmentIndexResult.Data data);
    void refreshComplete();
    void showNetErr();
    void showDataErr();
    void updataApp();
    void updataAppDialog(NewestVersionResult.Data data);
    void showInstallFaildDialog();
    void selectCity();
    void addLisener();
    void announceClick(String source, String url);
    void showCitySelectDialog();
    /**
     * 初始化孕期等信息
     */
    void initIncubationInfoLayout(IncubationInfoVo data);

    void showBirthdayPopLayer(String content);
}
