/*
 * Each constant pairs a tab label string resource, an icon selector drawable and the fragment
 * class to show; callers read these through the getters and instantiate the class themselves.
 */
package com.selnerel.yingbasha.component.menu;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.menu.bolanhuitab.BolanhuiFragment;
import com.selnerel.yingbasha.component.menu.hometab.HomeFragment;
import com.selnerel.yingbasha.component.menu.minetab.MineFragment;

/**
 * 首页底部的三个标签：首页、博览会、我的（顺序即标签顺序）
 */
public enum HomeTabView {

    HOME(R.string.main_tab_home, R.drawable.selector_tab_home, HomeFragment.class),
    BOLANHUI(R.string.main_tab_bolanhui, R.drawable.selector_tab_bolanhui, BolanhuiFragment.class),
    ME(R.string.main_tab_me, R.drawable.selector_tab_me, MineFragment.class);

    private int resName;
    private int resIcon;
    /**
     * Held as Class<?>, so nothing here checks that it is a Fragment; each constant passes a
     * fragment class.
     */
    private Class<?> clz;

    HomeTabView(int resName, int resIcon, Class<?> clz) {
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public int getResName() {
        return resName;
    }

    public int getResIcon() {
        return resIcon;
    }

    public Class<?> getClz() {
        return clz;
    }
}
