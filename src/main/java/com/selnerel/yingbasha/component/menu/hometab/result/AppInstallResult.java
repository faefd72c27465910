/*
 * Reply holding data.client_id as a string; data is null when absent, so check getData() before
 * reading it.
 */
package com.selnerel.yingbasha.component.menu.hometab.result;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class AppInstallResult extends BaseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String client_id;

        public String getClient_id() {
            return client_id;
        }
    }
}
