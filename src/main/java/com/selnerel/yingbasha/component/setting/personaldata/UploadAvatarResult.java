/*
 * Response for an avatar upload: the base result plus a data block holding three size variants
 * (small, medium, origin) as strings, filled by field name during JSON parsing.
 */
package com.selnerel.yingbasha.component.setting.personaldata;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class UploadAvatarResult extends BaseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String small;
        private String medium;
        private String origin;

        public String getSmall() {
            return small;
        }

        public String getMedium() {
            return medium;
        }

        public String getOrigin() {
            return origin;
        }
    }
}
