/*
 * Serializable response type extending BaseResult. Its nested Data carries an error string and a
 * link string, both read-only, and callers reach them through getData(), which stays null unless
 * filled.
 */
package com.selnerel.yingbasha.component.cashdetails;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class CheckResult extends BaseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String error;
        private String link;

        public String getError() {
            return error;
        }

        public String getLink() {
            return link;
        }
    }
}
