/*
 * Callback through which a screen receives the city list to display.
 */
package com.selnerel.yingbasha.component.menu.hometab.selectcity;

import com.obrirex.hunbasha.sharepreference.CityVo;

import java.util.List;

public interface SelectCityView {

    void initCityList(List<CityVo> cityList);
}
