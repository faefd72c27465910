/*
 * Mutable filter group with param_name, group_name, select_type and a list of AddressItemVo
 * options, the same four fields a StoreListResult filter option carries.
 */
package com.selnerel.yingbasha.customview;

import java.io.Serializable;
import java.util.List;

public class DiyVo implements Serializable {
    private String param_name;
    private String group_name;
    private String select_type;
    private List<AddressItemVo> data;

    public String getParam_name() {
        return param_name;
    }

    public void setParam_name(String param_name) {
        this.param_name = param_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getSelect_type() {
        return select_type;
    }

    public void setSelect_type(String select_type) {
        this.select_type = select_type;
    }

    public List<AddressItemVo> getData() {
        return data;
    }

    /**
     * Stores the given list itself, so later changes to it show through getData.
     */
    public void setData(List<AddressItemVo> data) {
        this.data = data;
    }
}
