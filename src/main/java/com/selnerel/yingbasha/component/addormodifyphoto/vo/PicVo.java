/*
 * Serializable, mutable pair of an image URL and an item id, both strings with a getter and a
 * setter each.
 */
package com.selnerel.yingbasha.component.addormodifyphoto.vo;

import java.io.Serializable;

public class PicVo implements Serializable {
    private String img_url;
    private String item_id;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
}
