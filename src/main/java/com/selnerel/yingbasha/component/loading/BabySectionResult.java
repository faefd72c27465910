/*
 * Mutable holder with a setter for each field, unlike the response types. When unset, sex reads 0
 * and the two strings read null; birthday is kept as an unparsed string.
 */
package com.selnerel.yingbasha.component.loading;

import java.io.Serializable;

/**
 * 离线保存的宝宝阶段
 */
public class BabySectionResult implements Serializable {
    private String stage_type;
    private int sex;
    private String birthday;

    public String getStage_type() {
        return stage_type;
    }

    public void setStage_type(String stage_type) {
        this.stage_type = stage_type;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
