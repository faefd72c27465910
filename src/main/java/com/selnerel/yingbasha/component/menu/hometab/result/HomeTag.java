/*
 * One group entry made of a name and an id, both strings, read through getters only.
 */
package com.selnerel.yingbasha.component.menu.hometab.result;

import java.io.Serializable;

public class HomeTag implements Serializable {
    private String group_name;
    private String group_id;

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_id() {
        return group_id;
    }
}
