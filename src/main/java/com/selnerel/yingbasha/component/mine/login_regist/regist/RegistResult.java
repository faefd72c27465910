/*
 * Holds the parsed reply of the regist request: BaseResult supplies the shared reply fields, and
 * the nested Data carries the two strings uname and url.
 */
package com.selnerel.yingbasha.component.mine.login_regist.regist;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class RegistResult extends BaseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String uname;
        private String url;

        public String getUname() {
            return uname;
        }

        public String getUrl() {
            return url;
        }
    }
}
