/*
 * Holds custom Android permission names as string constants inside a nested permission class, so
 * other code can refer to each permission without repeating its literal text.
 */
package com.solletia;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE = "com.selnerel.yingbasha.permission.C2D_MESSAGE";
    public static final java.lang.String MESSAGE = "com.selnerel.yingbasha.push.permission.MESSAGE";
    public static final java.lang.String MIPUSH_RECEIVE = "com.selnerel.yingbasha.permission.MIPUSH_RECEIVE";
    public static final java.lang.String yingbasha = "getui.permission.GetuiService.com.selnerel.yingbasha";
  }
}
