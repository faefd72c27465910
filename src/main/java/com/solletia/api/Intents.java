/*
 * Holds a shared key string and integer codes for kinds of followed items.
 */
package com.solletia.api;

public class Intents {
    public static final String SCHEME_ACTION ="scheme_action";

    /**
     * Codes 2, 3 and 4 match the type values that postCollection documents for store, product and
     * example.
     */
    private static int FOLLOW_TYPE_USER = 1;
    private static int FOLLOW_TYPE_STORE = 2;
    private static int FOLLOW_TYPE_PRODUCT = 3;
    private static int FOLLOW_TYPE_EXAMPLE = 4;
    private static int FOLLOW_TYPE_SCHOOL = 5;
    private static int FOLLOW_TYPE_CAR = 6;
    private static int FOLLOW_TYPE_SHUO = 7;
    private static int FOLLOW_TYPE_COMMUNITY = 8;
    private static int FOLLOW_TYPE_ALBUM = 9; // 套系
    private static int FOLLOW_TYPE_YBSSTORE = 10; // 婚宴店铺
    private static int FOLLOW_TYPE_YBSACTIVE = 11; // 婚宴活动
    private static int FOLLOW_TYPE_SPECIAL = 12; // 婚宴专场

    private static int FOLLOW_TYPE_HALL = 13;
    private static int FOLLOW_TYPE_COMMACT = 14;
    private static int FOLLOW_TYPE_REPLY = 15;
}
