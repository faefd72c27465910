/*
 * Holds one page of atlas results: a total count, the items and the filter options, with
 * Lombok-generated accessors.
 */
package com.solletia.channel.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class AtlasListResult {

    private int total;
    private List<AtlasListItemVo> list;
    private List<AtlasFilterItemVo> filter;

    /**
     * One filter option with key, value, display name and checked state; it is non-static, so it
     * is tied to an enclosing result.
     */
    @Data
    public class AtlasFilterItemVo {

        private String key;
        private String value;
        private String show_name;
        private boolean checked;
    }
}
