/*
 * One badge entry, with read-only pos_id, type and text strings. MineLayoutItemVo carries a pos_id
 * field too.
 */
package com.selnerel.yingbasha.component.menu.minetab.vo;

import java.io.Serializable;

/**
 * 宫格角标：type 为 is_num 时显示数字，否则显示文字
 */
public class LayoutItmDataVo implements Serializable {
    private String pos_id;
    private String type;
    private String text;

    public String getPos_id() {
        return pos_id;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
