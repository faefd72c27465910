/*
 * Holds the store filter payload: areas with their trading areas, typed filter options, and
 * name/value sort orders, with Lombok @Data generating the accessors.
 */
package com.solletia.storelist.vo;

import java.util.List;

import lombok.Data;

@Data
public class StoreFilterVo {
    private List<Area> area;
    private List<Filter> filter;
    private List<Order> order;

    @Data
    public class Area{
        private String areaName;
        private List<String> tradingArea;
    }

    @Data
    public class Filter{
        private String name;
        private List<String> option;
        private int type;
    }

    @Data
    public class Order{
        private String name, value;
    }
}
