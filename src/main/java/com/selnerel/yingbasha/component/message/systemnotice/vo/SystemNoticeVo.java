/*
 * One system notice: its id, its send date and the body in two forms, plain content and
 * html_content, each a read-only string.
 */
package com.selnerel.yingbasha.component.message.systemnotice.vo;

import java.io.Serializable;

public class SystemNoticeVo implements Serializable {
    private String html_content;
    private String notice_id;
    private String send_date;
    private String content;

    public String getHtml_content() {
        return html_content;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public String getSend_date() {
        return send_date;
    }

    public String getContent() {
        return content;
    }
}
