/*
 * An image URL paired with the link that a tap on the banner opens.
 */
package com.solletia.comment.mylist.model.entity;

import lombok.Data;

@Data
public class BannerVo {
    private String img_url;
    private String link;
}
