/*
 * Bean holding a single integer flag named open, read and set through accessors.
 */
package com.selnerel.yingbasha.bean;

public class JsLightScreen {
    private int open;

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }
}
