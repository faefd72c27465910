/*
 * Gson-mapped tab entry of a title and a type, built through its two-argument constructor.
 */
package com.solletia.mall.travel.model.entity;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class TableVo{

    /**
     * Gson reads the title from a title, menu_name or tagName key.
     */
    @SerializedName(value = "title",alternate = {"menu_name","tagName"})
    private String title;

    @SerializedName(value="type", alternate={"tagType"})
    private String type;

    public TableVo(String title, String type){
        this.title = title;
        this.type = type;
    }
}
