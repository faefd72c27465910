/*
 * Version check reply with update and _force flags, a message, the version string and a download
 * URL. The flags are primitives, so a missing value reads false; is_force is the getter for
 * _force.
 */
package com.selnerel.yingbasha.component.menu.hometab.result;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class NewestVersionResult extends BaseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private boolean update;
        private String msg;
        private String version;
        private boolean _force;
        private String down_url;

        public boolean isUpdate() {
            return update;
        }

        public String getMsg() {
            return msg;
        }

        public String getVersion() {
            return version;
        }

        public boolean is_force() {
            return _force;
        }

        public String getDown_url() {
            return down_url;
        }
    }
}
