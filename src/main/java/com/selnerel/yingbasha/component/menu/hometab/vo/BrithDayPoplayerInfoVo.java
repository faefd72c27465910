/*
 * A Serializable holder for one popup content string, exposed only through a getter.
 */
package com.selnerel.yingbasha.component.menu.hometab.vo;

import java.io.Serializable;

public class BrithDayPoplayerInfoVo implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
