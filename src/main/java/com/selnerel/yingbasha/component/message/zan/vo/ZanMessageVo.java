/*
 * Data holder for one message. It has string fields for notice id, sender name, date, read state,
 * link and content, plus a list of ZanImageVo images, each with a getter and setter.
 */
package com.selnerel.yingbasha.component.message.zan.vo;

import java.util.List;

public class ZanMessageVo {

    private String notice_id;
    private String send_uname;
    private String send_date;
    /**
     * The read state is kept as text, so any check of it has to compare strings.
     */
    private String is_read;
    private String link;
    private String content;
    /**
     * This list is null until set, and it is the same element type that ImageListAdapter displays.
     */
    private List<ZanImageVo> img_lists;

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getSend_uname() {
        return send_uname;
    }

    public void setSend_uname(String send_uname) {
        this.send_uname = send_uname;
    }

    public String getSend_date() {
        return send_date;
    }

    public void setSend_date(String send_date) {
        this.send_date = send_date;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ZanImageVo> getImg_lists() {
        return img_lists;
    }

    public void setImg_lists(List<ZanImageVo> img_lists) {
        this.img_lists = img_lists;
    }
}
