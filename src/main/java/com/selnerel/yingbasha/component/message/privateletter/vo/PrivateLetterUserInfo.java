/*
 * Describes a letter participant by name, uid and a nested Avatar. Every field is read-only, and
 * avatar may be null when absent.
 */
package com.selnerel.yingbasha.component.message.privateletter.vo;

import java.io.Serializable;

public class PrivateLetterUserInfo implements Serializable {
    private String uname;
    private Avatar avatar;
    private String uid;

    public String getUname() {
        return uname;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Holds three avatar URL strings named small, medium and origin. It is a static nested class,
     * so it can be created without an outer instance.
     */
    public static class Avatar implements Serializable {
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
