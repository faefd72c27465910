/*
 * Immutable holder carrying one string, set in the constructor and read back through its getter.
 */
package com.selnerel.yingbasha.component.imagebrowse;

public class SingleFinish {

    private String singleOnClick;

    public SingleFinish(String singleOnClick) {
        this.singleOnClick = singleOnClick;
    }

    public String getSingleOnClick() {
        return singleOnClick;
    }
}
