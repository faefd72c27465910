/*
 * Holds permission name strings as constants so code can use them without repeating the literals.
 */
package com.selnerel.yingbasha;

public final class Manifest {
    public static final class permission {
        public static final String demo = "getui.permission.GetuiService.com.getui.demo";
        public static final String C2D_MESSAGE = "com.selnerel.yingbasha.permission.C2D_MESSAGE";
    }
}
