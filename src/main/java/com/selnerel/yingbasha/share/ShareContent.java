package com.selnerel.yingbasha.share;

import java.io.Serializable;

/**
 * Serializable holder for the text, link, title and image URL of something to share, with a getter
 * and setter per field and no checks on values.
 */
public class ShareContent implements Serializable {
    private String content;
    private String link;
    private String title;
    private String img_url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
