/*
 * Holds one entry of a three-level category channel list, with its display text, time range, price
 * and a nested list of ListVo items; Lombok supplies setters, equals, hashCode and toString.
 */
package com.solletia.mall.channel.model.entity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 分类频道三级列表返回的vo
 */
@Data
@EqualsAndHashCode()
@ToString()
public class DataListVo {
    /**
     * Prices, counts and times are kept as strings, so no format is enforced here.
     */
    private String title,link,desc,img_url,total,views,start_time,end_time,type,icon,price;
    private List<ListVo> list;
    private String position_id;
    /**
     * Because cate_id is a primitive long, it reads 0 rather than null when never set, so 0 cannot
     * be told apart from a missing id.
     */
    private long cate_id;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getTotal() {
        return total;
    }

    public String getViews() {
        return views;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    public List<ListVo> getList() {
        return list;
    }

    public String getPosition_id() {
        return position_id;
    }

    public long getCate_id() {
        return cate_id;
    }
}
