/*
 * Describes one main tab entry; the nested wrapper groups these entries in a list under the tabbar
 * field.
 */
package com.solletia.vo;

import java.util.List;

import lombok.Data;

@Data
public class MainTabInfo {

    private String title;
    private String imgDefault;
    private String imgHover;
    private String type;
    private String link;

    @Data
    public static class MainTabInfoList {
        private List<MainTabInfo> tabbar;
    }
}
