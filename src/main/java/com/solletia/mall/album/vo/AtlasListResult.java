/*
 * Carries an atlas listing: a total count, its items and selectable filter options, with
 * Lombok-generated accessors.
 */
package com.solletia.mall.album.vo;

import java.util.List;

import lombok.Data;

@Data
public class AtlasListResult {
    private int total;
    private List<AtlasListItemVo> list;
    private List<AtlasFilterItemVo> filter;

    @Data
    public class AtlasFilterItemVo {
        private String key;
        private String value;
        private String show_name;
        private boolean checked;

    }
}
