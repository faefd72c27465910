package com.selnerel.yingbasha.share;

import java.io.Serializable;

public class ShareResult implements Serializable {
    private String code;
    private String status;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }
}
