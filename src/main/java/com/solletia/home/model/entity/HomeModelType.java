/*
 * String constants naming the home page's module types (banner, two home ads, exhibition,
 * background, activity and others), kept in one place so code matching a module's type can share
 * the same literals.
 */
package com.solletia.home.model.entity;

public class HomeModelType {
    public static final String BANNER = "banner";
    public static final String HOME_AD1 = "home_adv";
    public static final String HOME_AD2 = "home_adv2";
    public static final String HOME_EXPO = "exhibition";
    /** 背景图片 */
    public static final String BACKGROUND = "global";
    public static final String ACTIVITY = "activity";
    public static final String GENERIC = "generic";
    public static final String THEMATIC = "thematic";
    public static final String CHANNEL = "channel";
}
