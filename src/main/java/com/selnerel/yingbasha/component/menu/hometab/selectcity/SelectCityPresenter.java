/*
 * Requests the city list from "/ybs/home/city/lists" and, on a response with a non-empty data
 * list, stores it through UserInfoPreference.saveCityList. The failure and success callbacks do
 * nothing, and initCityList on the view is not called here; the view is kept only as the
 * BaseActivity handed to HttpTask.
 */
package com.selnerel.yingbasha.component.menu.hometab.selectcity;

import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.CityResult;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

public class SelectCityPresenter {


    private String HttP_tag = "getcity";
    private GsonHttp<CityResult> gsonHttp;
    private BaseActivity mContext;

    public SelectCityPresenter(SelectCityView selectCityView) {
        gsonHttp = new GsonHttp<CityResult>(mContext, CityResult.class) {
            @Override
            protected void doNetFailed() {

            }

            @Override
            protected void doExecuteFailed(CityResult bean) {

            }

            @Override
            protected void doExecuteBackground(CityResult bean) {
                // Null or empty data leaves the cached list untouched.
                if (bean.getData() != null && bean.getData().size() > 0)
                UserInfoPreference.getIntence().saveCityList(bean.getData());
            }

            @Override
            protected void doExecuteSuccess(CityResult bean) {

            }
        };
        // The cast requires the view to be a BaseActivity; any other SelectCityView implementation
        // throws ClassCastException here.
        mContext = (BaseActivity) selectCityView;
    }

    public void doRequestCitys() {
        HttpBean httpBean = new HttpBean();
        httpBean.setBaseUrl("/ybs/home/city/lists");
        httpBean.setHttp_tag(HttP_tag);
        new HttpTask(httpBean, gsonHttp, mContext);
    }



}
