/*
 * Holds one private letter entry, with a getter and setter for each field: its id, its text, its
 * send date as a string, an unread count, a read flag and a PrivateLetterUserInfo.
 */
package com.selnerel.yingbasha.component.message.privateletter.vo;

public class PrivateLetterVo {

    private String letter_id;

    private String content;

    private String send_date;

    /**
     * Count of unread items for this entry; as an int it is 0 when never set.
     */
    private int unread_cnt;

    private boolean is_read;

    private PrivateLetterUserInfo user;

    public String getLetter_id() {
        return letter_id;
    }

    public void setLetter_id(String letter_id) {
        this.letter_id = letter_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSend_date() {
        return send_date;
    }

    public int getUnread_cnt() {
        return unread_cnt;
    }

    public void setUnread_cnt(int unread_cnt) {
        this.unread_cnt = unread_cnt;
    }

    public void setSend_date(String send_date) {
        this.send_date = send_date;
    }

    /**
     * The read flag's getter is named is_read(), matching the field, not isIs_read(); callers must
     * use this name.
     */
    public boolean is_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public PrivateLetterUserInfo getUser() {
        return user;
    }

    public void setUser(PrivateLetterUserInfo user) {
        this.user = user;
    }


}
