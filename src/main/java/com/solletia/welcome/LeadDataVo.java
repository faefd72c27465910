/*
 * Holds one lead ad entry: the image URL shown on the ad screen and its click-through link.
 */
package com.solletia.welcome;

import lombok.Data;
import lombok.Getter;

@Data
public class LeadDataVo {

    @Getter
    private String img_url;
    @Getter
    private String link;

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setLink(String link) {
        this.link = link;
    }
    
}
