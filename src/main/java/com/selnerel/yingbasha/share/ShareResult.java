package com.selnerel.yingbasha.share;

import java.io.Serializable;

/**
 * Read-only serializable result with a string code and an int status; the class has no setters.
 */
public class ShareResult implements Serializable {
    private String code;
    private int status;

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }
}
