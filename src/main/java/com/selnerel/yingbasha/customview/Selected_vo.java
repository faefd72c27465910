/*
 * One entry for ViewLeft: id and name go to OnSelectListener.getValue, and paramName, id and name
 * go to getParamValue; every field is null until set.
 */
package com.selnerel.yingbasha.customview;

import java.io.Serializable;

public class Selected_vo implements Serializable {
    private String id;
    private String name;
    private String paramName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }
}
