/*
 * Plain mutable holder for an event: type picks which meaning applies, index and callback can be
 * both set and read, and back_url and scanContent have only getters in this class.
 */
package com.selnerel.yingbasha.bean;

/**
 * EventBus 事件：type 1 登录成功，2 回调网页，3 删除图片
 */
public class EventBean {
    private int type;
    private int index;
    private String callback;
    private String back_url;
    private String scanContent;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getBack_url() {
        return back_url;
    }

    public String getScanContent() {
        return scanContent;
    }
}
