/*
 * Gson-mapped tab entry whose title and type fields accept several JSON key names, with accessors
 * generated by Lombok.
 */
package com.solletia.mall.channel.model.entity;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class TableVo {

    @SerializedName(value = "title", alternate = {"menu_name", "tagName"})
    private String title;
    @SerializedName(value = "type", alternate = "tagType")
    private String type;

    /**
     * There is no annotation here, so Gson fills this only from the exact key cate_id, and the
     * constructor leaves it null.
     */
    private String cate_id;

    public TableVo(String title,String type) {
        this.title = title;
        this.type = type;
    }
}
