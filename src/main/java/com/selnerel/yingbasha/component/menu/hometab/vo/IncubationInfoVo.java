/*
 * Holds a baby's id, show status and stage type as plain strings, each null until set;
 * HomeFragmentIndexResult's BabyStatus carries the same two status fields without the id.
 */
package com.selnerel.yingbasha.component.menu.hometab.vo;

public class IncubationInfoVo {
    private String baby_id;
    private String baby_show_status;
    private String stage_type;

    public String getBaby_show_status() {
        return baby_show_status;
    }

    public void setBaby_show_status(String baby_show_status) {
        this.baby_show_status = baby_show_status;
    }

    public String getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(String baby_id) {
        this.baby_id = baby_id;
    }

    public String getStage_type() {
        return stage_type;
    }

    public void setStage_type(String stage_type) {
        this.stage_type = stage_type;
    }
}
