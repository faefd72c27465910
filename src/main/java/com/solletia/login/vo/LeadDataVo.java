/*
 * Lombok data holder for guide content: an image URL, a link and video fields.
 */
package com.solletia.login.vo;

import lombok.Data;

@Data
public class LeadDataVo {
    private String img_url;
    private String link;
    private String video_end_time;
    private String video_link;
    private String video_url;
}
