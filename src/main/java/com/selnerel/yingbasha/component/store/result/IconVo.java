/*
 * Pairs a text string with a color string, kept as given; it is the icon of
 * NewStoreDetailResult.DataBean.
 */
package com.selnerel.yingbasha.component.store.result;

import java.io.Serializable;

public class IconVo implements Serializable {
    private String text;
    private String color;

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }
}
