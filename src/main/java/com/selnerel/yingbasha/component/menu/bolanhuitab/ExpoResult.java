/*
 * Expo tab response: data gives a wap_url and a Setting with two flags, need_params and
 * need_login. Both flags read false when the response omits them, and data or setting may be null.
 */
package com.selnerel.yingbasha.component.menu.bolanhuitab;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class ExpoResult extends BaseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private Setting setting;
        private String wap_url;

        public Setting getSetting() {
            return setting;
        }

        public String getWap_url() {
            return wap_url;
        }

        public static class Setting implements Serializable {
            private boolean need_params;
            private boolean need_login;

            public boolean isNeed_params() {
                return need_params;
            }

            public boolean isNeed_login() {
                return need_login;
            }
        }
    }
}
