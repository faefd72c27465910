/*
 * A single list item whose title, link, description, image, price and position id are all strings.
 */
package com.solletia.mall.channel.model.entity;

import lombok.Data;

@Data
public class ListVo {
   
    private String title;
    private String link;
    private String desc;
    private String img_url;
    private String price;
    
    private String position_id;
}
