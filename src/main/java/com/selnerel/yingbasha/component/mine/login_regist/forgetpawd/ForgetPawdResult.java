/*
 * The forgot-password response: BaseResult status plus a nested Data holding uid and activation
 * strings. Both data and its fields are read-only.
 */
package com.selnerel.yingbasha.component.mine.login_regist.forgetpawd;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class ForgetPawdResult extends BaseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String uid;
        private String activation;

        public String getUid() {
            return uid;
        }

        public String getActivation() {
            return activation;
        }
    }
}
