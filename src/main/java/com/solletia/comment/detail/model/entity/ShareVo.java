/*
 * Plain Lombok data holder for the text, link and image of a share.
 */
package com.solletia.comment.detail.model.entity;

import lombok.Data;

@Data
public class ShareVo {
    private String title;
    private String desc;
    private String content;
    private String link;
    private String img_url;
}
