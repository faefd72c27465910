/*
 * Five String fields for sharing: image URL, link, title, description and content; Lombok
 * generates accessors.
 */
package com.solletia.comment.list.model.entity;

import lombok.Data;

@Data
public class ShareContent {


    /**
     * img_url :
     * link :
     * title :
     * desc :
     * content :
     */

    private String img_url;
    private String link;
    private String title;
    private String desc;
    private String content;
}
