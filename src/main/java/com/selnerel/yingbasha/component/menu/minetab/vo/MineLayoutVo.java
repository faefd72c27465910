/*
 * One titled group of grid cells. MineFragment skips groups whose item list is null or empty, and
 * hides the title when it is empty.
 */
package com.selnerel.yingbasha.component.menu.minetab.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 一组宫格：line 为 "1" 时每格带边框
 */
public class MineLayoutVo implements Serializable {
    private String title;
    private String line;
    private List<MineLayoutItemVo> data;

    public String getTitle() {
        return title;
    }

    public String getLine() {
        return line;
    }

    public List<MineLayoutItemVo> getData() {
        return data;
    }
}
