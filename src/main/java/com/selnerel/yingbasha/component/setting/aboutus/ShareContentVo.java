/*
 * Serializable holder of four strings (img_url, content, link and title), carried in
 * AboutUsResult.DataBean as share_content.
 */
package com.selnerel.yingbasha.component.setting.aboutus;

import java.io.Serializable;

public class ShareContentVo implements Serializable {
    private String img_url;
    private String content;
    private String link;
    private String title;

    public String getImg_url() {
        return img_url;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
