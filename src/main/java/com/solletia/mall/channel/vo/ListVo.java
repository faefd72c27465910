/*
 * Leaf item of a DataListVo list: six strings with Lombok-generated accessors.
 */
package com.solletia.mall.channel.vo;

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
